/*
 * Tests the search centre and its waybill and supply pages under Robolectric. openSearch routes
 * with a search_type (0 opens the waybill page, 1 the supply page) and builds SearchCenterActivity
 * from the started intent; page() then picks its single fragment of the wanted type. The rows
 * helpers wait for the adapter's data and then lay the list out, so row() can click real item
 * views; opened() reads web_url from the next started screen. setUp does not sign in; each test
 * does, because the last test switches to a second driver partway through.
 */
package com.zenvetra.driver.module.search

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvetra.driver.common.router.Router
import com.zenvetra.khy.module.resource.response.commoditysupply.CommoditySupplyData
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.search.activity.SearchCenterActivity
import com.zenvetra.driver.module.search.commodity.CommoditySupplySearchActivity
import com.zenvetra.driver.module.search.fragment.SearchCommoditySupplyFragment
import com.zenvetra.driver.module.search.fragment.SearchWayBillFragment
import com.zenvetra.driver.module.web.nextStarted
import com.zenvetra.driver.module.web.routeFromThisApp
import com.zenvetra.driver.module.web.waitFor
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MmkvStore.clearAll()
        routeFromThisApp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        AMapLocationClient.setTestLocation(30.25, 120.13)
    }

    private fun openSearch(type: Int): SearchCenterActivity {
        Router.navigate("/search/SearchCenterActivity", Bundle().apply { putInt("search_type", type) })
        return Robolectric.buildActivity(SearchCenterActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * single() fails when the activity holds no fragment of type F or more than one.
     */
    private inline fun <reified F : Fragment> SearchCenterActivity.page() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Waits until the list holds rows matching [ready] and lays them out. */
    private fun rows(list: RecyclerView, ready: (List<Any?>) -> Boolean): RecyclerView {
        // waitFor only returns once takeIf yields the data, that is once ready accepts the
        // adapter's current rows.
        waitFor("the rows") { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf(ready) }
        // A RecyclerView creates view holders only during layout. Measuring at 1080 by 4000 px
        // exactly and laying out at that size lets row() find holders for the visible positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * With count 0 this waits for an emptied list, as the supply test does after a search with no
     * match.
     */
    private fun rows(list: RecyclerView, count: Int) = rows(list) { it.size == count }

    /**
     * The !! fails when the position has no holder, for example a row below the 4000 px laid out.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the next started intent, so each call consumes one started screen.
     */
    private fun opened(): String = nextStarted().getStringExtra("web_url")!!

    @Test
    fun searchCentreOpensTheSearchOfItsType() {
        signIn()
        assertTrue(openSearch(0).supportFragmentManager.fragments.any { it is SearchWayBillFragment })
        assertTrue(openSearch(1).supportFragmentManager.fragments.any { it is SearchCommoditySupplyFragment })
    }

    @Test
    fun waybillSearchFindsByKeywordLoadsMoreAndOpensRowsAndPickUp() {
        signIn()
        val search = openSearch(0)
        val root = search.page<SearchWayBillFragment>().requireView()
        // This page's input has no id of its own here; it is the second child of the parent that
        // holds tv_search.
        val input = (root.requireViewById<View>(R.id.tv_search).parent as ViewGroup).getChildAt(1) as EditText
        val list = root.requireViewById<RecyclerView>(R.id.rc)
        // The keyword is padded with spaces and must still yield four rows.
        input.setText("  杭州 ")
        root.requireViewById<View>(R.id.tv_search).performClick()
        rows(list, 4)
        // a search with no result after one with rows: the empty layout, not a blank list
        input.setText("无此运单")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for both no data and an empty view set on the adapter, so a list that is merely
        // blank does not pass.
        waitFor("the empty layout") { (list.adapter as BaseQuickAdapter<*, *>).takeIf { it.data.isEmpty() && it.hasEmptyView() } }
        input.setText("宁波")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rows(list, 1)
        input.setText("杭州")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Calls the view model's load-more listener directly, as scrolling to the end would.
        ViewModelProvider(search.page<SearchWayBillFragment>())[com.zenvetra.driver.module.search.commodity.WayBillSearchViewModel::class.java]
            .refreshListener.onLoadMore()
        // After the new search and the extra page together, the list must hold four rows again.
        rows(list, 4)

        row(list, 0).performClick()
        assertTrue(opened().contains("driver/waybill/detail?") )
        row(list, 0).requireViewById<View>(R.id.txt_pick_up_order).performClick()
        val goods = opened()
        // The pick-up button in the first row opens goodsInfo for bill 7001 with type=0; the URL
        // is the assertion's message if it fails.
        assertTrue(goods, goods.contains("driver/waybill/goodsInfo?") && goods.contains("&id=7001") && goods.contains("&type=0"))
    }

    @Test
    fun supplySearchShowsResultsAtTheFixOpensRowsAndAnEmptySearchClearsThem() {
        signIn()
        val root = openSearch(1).page<SearchCommoditySupplyFragment>().requireView()
        val input = root.requireViewById<EditText>(R.id.et_search)
        val list = root.requireViewById<RecyclerView>(R.id.rc)
        input.setText("螺纹钢")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        rows(list, 1)
        row(list, 0).performClick()
        val detail = opened()
        // The detail link carries the driver's latitude, 30.25 from setUp, alongside bill 8001.
        assertTrue(detail, detail.contains("driver/source/detail?") && detail.contains("&id=8001") && detail.contains("userLat=30.25"))

        input.setText("没有这种货")
        root.requireViewById<View>(R.id.tv_search).performClick()
        // A search with no match must clear the old row, leaving zero.
        rows(list, 0)
    }

    /** Waits until the popup window shown last holds [text], and closes it. */
    private fun popupShows(text: String) {
        // Flattens every TextView below v into one string joined by "|", so a text split over
        // several views is still found by a substring test.
        fun texts(v: View): String = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).joinToString("|") { texts(v.getChildAt(it)) }
            else -> ""
        }
        // The latest popup is remembered even after it closes, so it must also be showing; it is
        // dismissed afterwards so the next check needs a new popup.
        waitFor("a popup with $text") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && text in texts(it.contentView) } }.dismiss()
    }

    @Test
    fun acceptingAnOrderRunsTheSupplyHallChecks() {
        signIn()
        // A var because the page is opened again after signing in as the second driver.
        var page = openSearch(1).page<SearchCommoditySupplyFragment>()
        fun pickUp(keyword: String, id: Long) {
            val input = page.requireView().requireViewById<EditText>(R.id.et_search)
            input.setText(keyword)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Waits for exactly one row whose id is the wanted bill, so a row left over from the
            // previous search is never tapped.
            val list = rows(page.requireView().requireViewById(R.id.rc)) { (it.singleOrNull() as? CommoditySupplyData)?.id == id }
            Thread.sleep(500) // the lists take one tap per half second
            row(list, 0).requireViewById<View>(R.id.txt_pick_up_order).performClick()
        }
        // taken already by this driver: a message; a payee set on the bill: its page opens at once
        pickUp("螺纹钢", 8001)
        // The toast must equal the can_not_get_order_again string.
        waitFor("the taken message") { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it == app.getString(R.string.can_not_get_order_again) } }
        pickUp("散装水泥", 8002)
        // Bill 8002 opens its information page straight away.
        assertTrue(opened().contains("driver/source/information?"))

        // a driver without trucks, then without certification: the popups that lead to those pages
        signIn("13900000002", "654321")
        page = openSearch(1).page<SearchCommoditySupplyFragment>()
        pickUp("螺纹钢", 8001)
        popupShows(app.getString(R.string.driver_car_certification_fail_accept_order))
        // Rewrites the stored login data with driverId 0, so the next pick-up fails the driver
        // check instead of the truck check.
        MmkvStore.put("user_login_data", UserInfoStore.getUserLoginData()!!.apply { driverId = 0 })
        pickUp("螺纹钢", 8001)
        popupShows(app.getString(R.string.driver_certification_fail_accept_order))
        // with a truck but no account for the bill's tax source: the account popup, no page
        MmkvStore.put("user_login_data", UserInfoStore.getUserLoginData()!!.apply { driverId = 2002; driverCarNum = 1 })
        pickUp("螺纹钢", 8001)
        popupShows("正在校验账号")
        // The account popup must not be followed by any started screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
