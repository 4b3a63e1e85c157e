/*
 * Runs the driver app's home tabs under Robolectric against TestServer. It covers the waybill list
 * with its status tabs, the supply hall with its position and region filters and its accept
 * checks, the fleet variants with the service tab, and the personal centre. Each test signs in
 * with an identity number and an account, starts the main screen and switches tabs. It reads rows
 * back through helpers that lay a RecyclerView out fully and collect row texts, and polls with
 * waitFor where data arrives asynchronously. Opened pages are checked as started intents, reduced
 * to the web path after ApiConfig.webUrl plus chosen query parameters.
 */
package com.zenvetra.driver.module.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.home.fragment.CommoditySupplyFragment
import com.zenvetra.driver.module.home.fragment.ServiceFragment
import com.zenvetra.driver.module.home.fragment.WaybillFragment
import com.zenvetra.driver.module.home.fragment.WaybillListFragment
import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel
import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the Android framework on the JVM, so views, looper, permissions and started
 * intents can be driven and inspected here.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * JUnit runs this after every test, failing ones included, so the next test's startMain does
     * not find this test's activities still open.
     */
    @After
    fun tearDown() = closeActivities()

    /** The rows of a list, laid out tall enough to hold them all. */
    private fun RecyclerView.rows(): List<View> {
        // Both sizes are EXACTLY, and the height of 30000 px is far beyond a screen, so the
        // RecyclerView binds every row that fits instead of only the first screenful; childCount
        // then matches the list for the short lists used here, e.g. the hall's three rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 30000)
        // Children are returned in layout order, which is the list order the tests compare
        // against.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * The pager holds one WaybillListFragment per status; single throws if none or more than one
     * has the status. As used below, 0 is the list of all bills, 1 the list after the 待运输 tab and
     * 3 the list after the 已完成 tab.
     */
    private fun WaybillFragment<*>.list(status: Int) =
        childFragmentManager.fragments.filterIsInstance<WaybillListFragment>().single { it.waybillStatus == status }

    /**
     * Flattens every row's texts, keeps the waybill labels and strips their prefix, so "运单号:
     * YD7001" becomes "YD7001", in row order.
     */
    private fun WaybillListFragment.numbers() =
        requireView().find<RecyclerView>(R.id.rc).rows().flatMap { it.texts() }.filter { it.startsWith("运单号: ") }.map { it.removePrefix("运单号: ") }

    /**
     * Matches the whole label text, so single fails if the bill is missing or shown in two rows.
     */
    private fun WaybillListFragment.row(number: String) =
        requireView().find<RecyclerView>(R.id.rc).rows().single { "运单号: $number" in it.texts() }

    /**
     * currentTextColor is an ARGB int, which is why the assertions below compare it with
     * 0xFF…toInt() values.
     */
    private fun View.textColor(text: String) = views().filterIsInstance<TextView>().single { it.text.toString() == text }.currentTextColor

    /** A newly registered account (password pw1234), with no certification at all. */
    private fun newAccount(): String = ("13" + (100_000_000..999_999_999).random()).also {
        // The number is "13" followed by nine random digits, e.g. 123456789 gives 13123456789, an
        // 11-digit phone; also returns it only after registering.
        TestServer.connect()
        // runBlocking holds the caller until registration has finished, so the account exists when
        // signedIn uses it.
        runBlocking { LoginRepository().registerWithPassword(it, "pw1234") }
    }

    /** The supply hall tab at the test position in Hangzhou, once it lists its three rows and has its regions. */
    private fun hall(): Pair<CommoditySupplyFragment<*>, RecyclerView> {
        // Permission and test location are set before startMain so the hall started afterwards can
        // query by this position (latitude 30.259, longitude 120.130).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AMapLocationClient.setTestLocation(30.259, 120.130)
        val main = startMain()
        main.tab(R.id.rb_goods)
        // The cast throws if the goods tab shows any other page, e.g. the fleet variant's empty
        // view.
        val hall = main.page() as CommoditySupplyFragment<*>
        val list = hall.requireView().find<RecyclerView>(R.id.rc)
        // Both conditions are needed: the rows show the list has loaded, and the region popups
        // opened by later steps need cityIdsByProvince filled.
        waitFor("hall") { list.rows().size == 3 && hall.regionPresenter.cityIdsByProvince.isNotEmpty() }
        return hall to list
    }

    /**
     * Joins path, id and transportBillOperateSource with spaces; a missing parameter prints as
     * "null". For example a detail page with id 8003 and source 5 gives "driver/source/detail 8003
     * 5".
     */
    private fun Intent.page() = Uri.parse(webPath()).let { "${it.path} ${it.getQueryParameter("id")} ${it.getQueryParameter("transportBillOperateSource")}" }

    /**
     * A missing web_url extra becomes "" through orEmpty; a URL outside ApiConfig.webUrl keeps its
     * full text.
     */
    private fun Intent.webPath() = getStringExtra("web_url").orEmpty().removePrefix(com.zenvetra.khy.module.resource.http.ApiConfig.webUrl)

    @Test
    fun waybillListTabsRowsTapsSearchRefreshAndPaging() {
        // Identity 1 is the driver identity used throughout; the fleet tests below sign in with 2.
        signedIn(1)
        val main = startMain()
        val waybills = main.page() as WaybillFragment<*>
        // The "all" list must hold exactly these five bills in this order; the tabs below show
        // subsets of them.
        waitFor("all waybills") { waybills.list(0).numbers() == listOf("YD7001", "YD7002", "YD7003", "YD7004", "YD7005") }
        val tabs = waybills.requireView().find<View>(R.id.tab_layout)
        tabs.clickText("已完成")
        waitFor("finished") { waybills.list(3).numbers() == listOf("YD7003", "YD7004") }
        tabs.clickText("待运输")
        waitFor("to transport") { waybills.list(1).numbers() == listOf("YD7001", "YD7005") }
        // status text and colour: waiting for loading in orange, a discarded bill in grey
        val waiting = waybills.list(1).row("YD7001")
        // Both colours are full-alpha ARGB: orange for the waiting status, grey for the discarded
        // one.
        assertEquals(0xFFFF8A00.toInt(), waiting.textColor("待装货"))
        assertEquals(0xFFBDBDBD.toInt(), waybills.list(1).row("YD7005").textColor("已作废"))

        // The result is discarded; the started() below is compared with exactly the two pages
        // opened by the tap and the button.
        started()
        waiting.tap()
        waiting.click(R.id.txt_pick_up_order)
        // This mapping reads the "type" parameter rather than the operate source that Intent.page
        // reads.
        val pages = started().map { Uri.parse(it.webPath()).let { u -> "${u.path} ${u.getQueryParameter("id")} ${u.getQueryParameter("type")}" } }
        assertEquals(listOf("driver/waybill/detail 7001 null", "driver/waybill/goodsInfo 7001 0"), pages)

        waybills.requireView().click(R.id.tv_search)
        // single fails unless the search button started exactly one activity.
        val search = started().single()
        // The status extra follows the selected page, 1 here after the 待运输 tab; -1 as default
        // makes a missing extra fail the comparison.
        assertEquals(listOf("SearchCenterActivity", 0, 1),
            listOf(search.component?.className?.substringAfterLast('.'), search.getIntExtra("search_type", -1), search.getIntExtra("transportCollectionStatus", -1)))
        // a swiped-to page counts as much as a tapped tab
        waybills.requireView().find<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 3
        // The search is started again after the pager moved to index 3 without a tab tap.
        waybills.requireView().click(R.id.tv_search)
        assertEquals(3, started().single().getIntExtra("transportCollectionStatus", -1))

        // one page holds them all: no further page is asked for
        assertFalse(waybills.list(0).requireView().find<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore())

        // refresh: a bill taken meanwhile (by the H5 page) shows up
        signedIn(1, "13900000002", "654321")
        // A second account's main screen; its list holds only its own bill YD7006.
        val other = startMain().page() as WaybillFragment<*>
        waitFor("own waybill") { other.list(0).numbers() == listOf("YD7006") }
        // acceptShippingBill returns the number of the waybill created for this account from
        // source 8003.
        val taken = TestServer.server.acceptShippingBill("13900000002", 8003)
        // autoRefresh starts the pull-to-refresh from code; the new bill must then come first,
        // ahead of YD7006.
        other.list(0).requireView().find<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        waitFor("refreshed") { other.list(0).numbers() == listOf("YD$taken", "YD7006") }
    }

    @Test
    fun supplyHallListsByPositionAndRegionsAcceptsThroughItsChecksDialsAndOpensDetail() {
        // Identity 1 with the default account, the driver whose waybill 7002 makes the accept
        // below refuse.
        signedIn(1)
        val (hall, list) = hall()
        // The regex matches exactly two characters, a dash and two characters, e.g. "杭州-南京";
        // longer or shorter row texts are dropped.
        fun routes() = list.rows().flatMap { it.texts() }.filter { Regex("..-..").matches(it) }
        // nearest first from the test position in Hangzhou
        waitFor("hall") { routes() == listOf("杭州-南京", "宁波-苏州", "南京-杭州") }

        // sender region: Jiangsu / whole province
        hall.requireView().click(R.id.tv_start)
        // popups().last() is the most recently shown popup, the region list opened by the tap
        // above.
        popups().last().clickText("江苏省")
        popups().last().clickText("全省")
        waitFor("filtered") { routes() == listOf("南京-杭州") }
        // After choosing the whole province, the label shows the province name, not "全省".
        assertEquals("江苏省", hall.requireView().find<TextView>(R.id.tv_start).text.toString())

        started()
        // Only one row is left after the Jiangsu filter, the Nanjing to Hangzhou bill.
        val row = list.rows().single()
        row.tap()
        // The row opens source 8003 with operate source 5.
        assertEquals("driver/source/detail 8003 5", started().single().page())
        row.click(R.id.img_phone)
        // The phone button starts an intent whose data is a tel: URI built from the bill's number.
        assertEquals("tel:02588880003", started().single().data.toString())
        // already taken by this driver (waybill 7002)
        row.click(R.id.txt_pick_up_order)
        waitFor("taken") { lastToast() == "您已有进行中的运单，不能重复接单" }

        // any sender, receiver Suzhou: the bill with a payee opens its page at once
        hall.requireView().click(R.id.tv_start)
        popups().last().clickText("江苏省") // back to the province level
        popups().last().clickText("全国")
        hall.requireView().click(R.id.tv_end)
        popups().last().clickText("江苏省")
        popups().last().clickText("苏州市")
        popups().last().clickText("全市")
        waitFor("to Suzhou") { routes() == listOf("宁波-苏州") }
        list.rows().single().click(R.id.txt_pick_up_order)
        // The accept goes through the server first, so the test waits; peekNextStartedActivity
        // does not consume the intent, so started() still returns it.
        waitFor("accepted") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("driver/source/information 8002 5", started().single().page())
    }

    @Test
    fun supplyHallAcceptRefusesUncertifiedDriversDriversWithoutTrucksAndUnverifiedAccounts() {
        // Taps accept on the single row containing the route; single fails if the route is missing
        // or repeated.
        fun RecyclerView.accept(route: String) = rows().single { route in it.texts() }.click(R.id.txt_pick_up_order)

        // a new account without any certification
        signedIn(1, newAccount(), "pw1234")
        // second is the hall's RecyclerView.
        hall().second.accept("杭州-南京")
        waitFor("certification prompt") { popups().any { "您还没有完成司机认证，认证通过后才能接单" in it.texts() } }

        // the fleet seed as a driver: certified but without a certified truck
        closeActivities()
        // The account certified as a driver but with no certified truck.
        signedIn(1, "13900000002", "654321")
        val (hall, list) = hall()
        list.accept("杭州-南京")
        waitFor("truck prompt") { popups().any { "您的车辆未认证，认证通过后才能接单" in it.texts() } }
        popups().last().clickText("确定")
        // The confirm button leads to the car page, and startsWith requires a query string after
        // "mine/car".
        assertTrue(started().last().webPath().startsWith("mine/car?"))

        // with a truck counted, the account check for the bill's tax source fails (no virtual account)
        (BaseFragment::class.java.getDeclaredMethod("getMViewModel").apply { isAccessible = true }
            .invoke(hall) as CommoditySupplyViewModel).carCount = 1
        // carCount was set to 1 through the view model reached by reflection on getMViewModel, so
        // the truck check passes and the account check for the tax source is reached.
        list.accept("杭州-南京")
        waitFor("account prompt") { popups().any { "正在校验账号" in it.texts() } }
    }

    @Test
    fun fleetVariantsShowTheirEmptyViewsAndServicesOpenTheServiceHome() {
        // Identity 2 signs this account in as a fleet.
        signedIn(2, "13900000002", "654321")
        val main = startMain()
        // The first tab must show some text for a fleet.
        assertTrue(main.page()!!.requireView().texts().isNotEmpty())
        main.tab(R.id.rb_goods)
        // The goods tab shows only its unsupported-for-fleets text.
        assertTrue(main.page()!!.requireView().texts().contains("车队长暂不支持此功能"))
        main.tab(R.id.rb_service)
        val services = main.page() as ServiceFragment
        val row = services.requireView().find<RecyclerView>(R.id.rc_service).rows().single { "加油服务" in it.texts() }
        started()
        row.tap()
        // Tapping the fuel service row opens the service home as a native activity.
        assertEquals(listOf("ServiceHomeActivity"), started().classes())
        main.tab(R.id.ll_scan_qrcode)
        // For a fleet the scan button only shows this toast.
        assertEquals("车队长不支持扫码", lastToast())
        // No activity is started by the scan button for a fleet.
        assertTrue(started().isEmpty())
    }

    @Test
    fun myCenterDriverShowsProfileAndOpensItsPages() {
        signedIn(1)
        val main = startMain()
        main.tab(R.id.rb_mine)
        val center = main.page()!!.requireView()
        // containsAll ignores order, so the profile values may appear anywhere in the centre.
        waitFor("profile") { center.texts().containsAll(listOf("张三", "13800000001", "12345", "1", "待审核", "已签署", "2", "0")) }
        started()
        // The items are clicked in order, and the asserted list below follows that order.
        for (item in listOf("司机认证", "我的合同", "我的车辆", "我的车队", "客服中心")) center.clickText(item)
        center.click(R.id.tv_balance)
        center.click(R.id.tv_bank_card_num)
        center.click(R.id.tv_name)
        // substringBefore('?') drops query strings, so only the path of each opened page is
        // compared.
        assertEquals(listOf("driver/driververfied/result", "mine/contract/online", "mine/car", "driver/fleet", "customer", "balance", "bank", "autonym/detail"),
            started().map { it.webPath().substringBefore('?') })
        for (item in listOf("设置密码", "更换手机号", "设置")) center.clickText(item)
        val settings = started()
        assertEquals(listOf("RevisePasswordActivity", "ReplaceBindPhoneActivity", "SettingActivity"), settings.classes())
        // Every one of the three settings screens receives the signed-in phone number.
        assertTrue(settings.all { it.getStringExtra("phone_number") == "13800000001" })
    }

    @Test
    fun myCenterFleetAndTheAuthenticationPrompts() {
        signedIn(2, "13900000002", "654321")
        val main = startMain()
        main.tab(R.id.rb_mine)
        val center = main.page()!!.requireView()
        waitFor("fleet center") { center.texts().containsAll(listOf("李四", "个人司机", "我的车队", "对账单")) }
        started()
        center.clickText("我的车队")
        center.clickText("对账单")
        center.clickText("设置密码")
        val opened = started()
        // The first two entries open web pages; the third opens a native activity and is checked
        // by class name.
        assertEquals(listOf("carrier/fleet", "statement"), opened.take(2).map { it.webPath().substringBefore('?') })
        assertEquals("RevisePasswordActivity", opened[2].component?.className?.substringAfterLast('.'))

        // the same account as a driver: certified, no truck → the truck prompt, once
        closeActivities()
        signedIn(1, "13900000002", "654321")
        startMain().tab(R.id.rb_mine)
        waitFor("truck prompt") { popups().any { "请先进行车辆认证" in it.texts() } }
        // The count must be exactly one, so the prompt is not shown twice.
        assertEquals(1, popups().count { "请先进行车辆认证" in it.texts() })
        popups().last().clickText("确定")
        assertEquals("mine/car", started().last().webPath().substringBefore('?'))

        // a new account: the driver certification prompt
        closeActivities()
        signedIn(1, newAccount(), "pw1234")
        startMain().tab(R.id.rb_mine)
        waitFor("driver prompt") { popups().any { "请先进行司机认证" in it.texts() } }
        popups().last().clickText("确定")
        assertEquals("driver/driververfied", started().last().webPath().substringBefore('?'))
        // A new account has no user name saved after login.
        assertEquals(null, UserInfoStore.getUserLoginData()?.userName)
    }
}
