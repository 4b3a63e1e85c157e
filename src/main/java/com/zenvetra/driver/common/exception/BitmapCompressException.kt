/*
 * Exception for a failed bitmap compression, with a default message when none is given.
 */
package com.zenvetra.driver.common.exception

class BitmapCompressException(msg: String = "bitmap compress fail"):Exception(msg) {
}
