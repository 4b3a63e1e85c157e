/*
 * Hosts the service module's navigation by finding its NavHostFragment, inflating the service
 * graph, setting its start destination and installing it with the activity's bundle as start
 * arguments.
 */
package com.zenvetra.driver.module.service.activity

import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.module.service.R

@Route(path = "/serve/ServiceHomeActivity")
class ServiceHomeActivity : BaseActivity() {

    override fun isImmersionBarEnable(): Boolean = false

    override fun layoutId(): Int = R.layout.activity_service_home

    override fun initView() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val navGraph =
            navController.navInflater.inflate(R.navigation.service_navigation)
        // The start destination is set before setGraph, since installing the graph is what opens
        // it.
        navGraph.setStartDestination(R.id.service_start_destination)
        navController.setGraph(navGraph, bundle)
    }

}
