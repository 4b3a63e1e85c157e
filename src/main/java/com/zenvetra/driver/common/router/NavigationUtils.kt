package com.zenvetra.driver.common.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation with a guard against double taps: a second navigate within the interval is dropped.
 */
object NavigationUtils {
    private var lastNavigateTime = 0L

    fun navigate(navController: NavController, resId: Int, bundle: Bundle?, interval: Long) {
        val now = System.currentTimeMillis()
        if (now - lastNavigateTime < interval) return
        lastNavigateTime = now
        navController.navigate(resId, bundle)
    }

    fun nav(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
