/*
 * A click handler that opens the "/search/SearchCenterActivity" route through Router, passing a
 * Bundle with search_type set to 1.
 */
package com.zenvetra.driver.module.home.fragment

import android.os.Bundle
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.router.Router

class SearchClickListener : SingleClickListener() {

    override fun singleClick(id: Int) {
        val bundle = Bundle()
        bundle.putInt("search_type", 1)
        Router.navigate("/search/SearchCenterActivity", bundle)
    }
}
