/*
 * Supplies the four waybill list pages and their tab titles to a pager. All four list fragments
 * are built eagerly when the adapter is constructed, with page i getting waybillStatus i plus the
 * shared enabled flag and empty layout. getItem hands back those same instances rather than
 * creating new ones.
 */
package com.zenvetra.driver.module.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * titles and fragments must keep the same length and order. getCount counts titles, while getItem indexes
 * fragments.
 */
class WaybillPagerAdapter(
    fm: FragmentManager,
    enabled: Boolean,
    emptyId: Int
) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("全部", "待运输", "运输中", "已完成")

    /**
     * Position and waybillStatus match, 0 to 3. Every page gets the same enabled and emptyId
     * captured at construction.
     */
    private val fragments = arrayOf(
        WaybillListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putInt("waybillStatus", 0)
                bundle.putBoolean("enable", enabled)
                bundle.putInt("emptyViewId", emptyId)
            }
        },
        WaybillListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putInt("waybillStatus", 1)
                bundle.putBoolean("enable", enabled)
                bundle.putInt("emptyViewId", emptyId)
            }
        },
        WaybillListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putInt("waybillStatus", 2)
                bundle.putBoolean("enable", enabled)
                bundle.putInt("emptyViewId", emptyId)
            }
        },
        WaybillListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putInt("waybillStatus", 3)
                bundle.putBoolean("enable", enabled)
                bundle.putInt("emptyViewId", emptyId)
            }
        }
    )

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Returns the stored instance, which lets the host call reload on the page it switches to.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
