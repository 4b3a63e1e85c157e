/*
 * Runs one end-to-end test of the fuel card list on the service home screen, with all its setup in
 * the test body. It clears stored settings, signs in, grants location and sets a fixed position,
 * then routes to ServiceHomeActivity. It finds RefuelServiceFragment among the nav host's child
 * fragments and waits for the two providers to load. It then pulls to refresh, waits for new
 * items, and taps the second provider to check the station page's extras, including the position
 * passed along.
 */
package com.zenvetra.driver.module.service

import android.Manifest
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.service.activity.ServiceHomeActivity
import com.zenvetra.driver.module.service.fragment.RefuelServiceFragment
import com.zenvetra.driver.module.web.nextStarted
import com.zenvetra.driver.module.web.routeFromThisApp
import com.zenvetra.driver.module.web.waitFor
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.driver.signIn
import com.zenvetra.khy.module.resource.model.GetLocationData
import com.zenvetra.khy.module.resource.model.RefuelServiceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceHomeTest {

    @Test
    fun fuelCardListFetchesItsTokenRefreshesAtTheRealFixAndOpensAStationPage() {
        MmkvStore.clearAll()
        routeFromThisApp()
        signIn()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        AMapLocationClient.setTestLocation(30.25, 120.13)

        Router.navigate("/serve/ServiceHomeActivity")
        val home = Robolectric.buildActivity(ServiceHomeActivity::class.java, nextStarted()).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The list fragment belongs to the NavHostFragment's child manager, not the activity's,
        // and it appears only after navigation has run, hence the wait.
        val page = waitFor("the fuel list") { host.childFragmentManager.fragments.filterIsInstance<RefuelServiceFragment>().firstOrNull() }
        val list = page.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        waitFor("the providers") { adapter.data.takeIf { it.size == 2 } }
        // The providers must arrive in this order.
        assertEquals(listOf("万金油", "找油"), adapter.data.map { (it as RefuelServiceData).company_name })

        // pull to refresh: the list comes again and the stations still get the real position
        val first = adapter.data[0]
        page.requireView().requireViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // The size alone would already be 2 before the refresh; the !== check on item 0 waits
        // until the adapter holds new objects.
        waitFor("the list again") { adapter.data.takeIf { it.size == 2 && it[0] !== first } }
        // Lays the list out so that position 1, the second provider, has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val station = nextStarted()
        // The station page is started with request code 1004 and with its title hidden.
        assertEquals(1004, station.getIntExtra("third_h5_request_code", 0))
        assertFalse(station.getBooleanExtra("show_title", true))
        val url = station.getStringExtra("web_url")!!
        // The gateway address followed by lng then lat from the fixed position, so 120.13 and
        // 30.25 must end the URL; the URL is the failure message.
        assertTrue(url, url.startsWith(TestServer.server.gatewayUrl + "h5/zhaoyou/index.html?from=driver") && url.endsWith("&lng=120.13&lat=30.25"))
        // The GetLocationData parcel must carry the same latitude, compared within 1e-9.
        assertEquals(30.25, station.getParcelableExtra<GetLocationData>("location")!!.userLat, 1e-9)
    }
}
