/*
 * Carries one mutable flag for whether the network is connected, defaulting to true.
 */
package com.zenvetra.driver.common.network

class NetworkState(

    var isSuccess : Boolean = true
)
