/*
 * Declares a provider contract with one no-argument logout operation.
 */
package com.zenvetra.driver.arouter.loginManager

import com.zenvetra.driver.arouter.base.IBaseProvider

interface ILoginManagerProvider : IBaseProvider {
    fun logout()
}
