/*
 * Answers two yes/no questions about connectivity using the system ConnectivityManager.
 * isNetworkAvailable, on API 23 and later, reads the capabilities of the active network and
 * accepts Wi-Fi, cellular or Ethernet transport. On older releases it reads the active NetworkInfo
 * and accepts only the Wi-Fi or mobile type. isWifiConnected checks only whether the active
 * NetworkInfo has the Wi-Fi type, on every API level.
 */
package com.zenvetra.driver.common.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtil {
    /**
     * 判断手机是否有网络
     *
     * @param context Context，上下文
     * @return boolean，true有网，false为无网络.
     */
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {

        // The nullable cast means a missing service yields false in both branches rather than a
        // cast failure.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 新的方法，必须是API 23才能使用。所以Build版本给个判断
            // NetworkCapabilities的作用等于 老方法里面的NetworkInfo
            if (connectivityManager == null) {
                return false
            }
            // A null result, for example when nothing is connected, falls through to the final
            // false.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // 判断网络是否有效
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                return true
            }
        } else {// 使用老方式判断
            if (connectivityManager == null) {
                return false
            }
            // 老方式只判断WIFI和移动网络
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
        }
        // Reached only on API 23 and later when capabilities are missing or none of the three
        // transports is present, such as a network reporting only Bluetooth.
        return false
    }

    /**
     * 判断当前WIFI是否已连接
     *
     * @param context Context，上下文
     * @return boolean，true已连接，false为无连接.
     * @link ConnectivityManager 网络连接管理者
     */
    @SuppressLint("MissingPermission")
    fun isWifiConnected(context: Context): Boolean {
        // 获取网络连接服务
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取WiFi状态信息
        val wifiNetworkInfo = connectivityManager.activeNetworkInfo
        // A mobile network or no active network both give false.
        return wifiNetworkInfo != null && wifiNetworkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
