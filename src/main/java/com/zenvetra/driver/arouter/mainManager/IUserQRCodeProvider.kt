/*
 * Declares a provider contract that takes string data for a QR code.
 */
package com.zenvetra.driver.arouter.mainManager

import com.zenvetra.driver.arouter.base.IBaseProvider

interface IUserQRCodeProvider : IBaseProvider {
    fun showQrCode(data: String)
}
