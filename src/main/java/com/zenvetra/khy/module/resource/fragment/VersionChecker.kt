package com.zenvetra.khy.module.resource.fragment

import android.text.TextUtils

object VersionChecker {
    /**
     * An empty remote always counts as up to date. Segments are compared as integers, and a
     * non-numeric segment throws NumberFormatException. For example, "1.2" vs "1.3" gives false,
     * "1.2" vs "1.2.1" gives false, and "1.2.1" vs "1.2" and "2.0" vs "1.5.1" give true.
     */
    fun isVersionUpToDate(local: String, remote: String): Boolean {
        if (TextUtils.isEmpty(remote)) {
            return true
        }
        val localParts = local.split(".")
        val remoteParts = remote.split(".")
        val v2Long = remoteParts.size > localParts.size
        val length = if (v2Long) localParts.size else remoteParts.size
        var isSame = true
        for (i in 0 until length) {
            val needAssets = localParts[i].toInt()
            val existedVersion = remoteParts[i].toInt()
            // A newer local segment decides: the remote one is older, so no downgrade is offered.
            if (needAssets > existedVersion) {
                return true
            }
            if (needAssets < existedVersion) {
                isSame = false
                break
            }
        }
        if (isSame && v2Long) {
            // 版本号长比短的好
            return false
        }
        return isSame
    }
}
