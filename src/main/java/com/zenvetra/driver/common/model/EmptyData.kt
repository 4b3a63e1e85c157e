/*
 * Declares a class with no members and an empty body.
 */
package com.zenvetra.driver.common.model

class EmptyData {

}
