/*
 * Result callback: onSuccess carries no data, and onFailure gets a nullable error code and
 * message.
 */
package com.zenvetra.khy.module.resource.listener

interface RequestCallback {
    fun onSuccess()
    fun onFailure(errorCode: String?, errorMsg: String?)
}
