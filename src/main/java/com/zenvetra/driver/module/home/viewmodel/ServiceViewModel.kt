/*
 * Builds the service tab list from an icon array and a string-array resource, publishes it through
 * serviceList, and supplies the title bar data and an item click handler. Each icon is paired with
 * the tab name at the same index, and tapping any item opens the same service home screen.
 */
package com.zenvetra.driver.module.home.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zenvetra.driver.common.base.BaseViewModel
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.router.Router
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.model.ServiceData
import com.zenvetra.khy.module.resource.listener.ItemClickListener
import com.zenvetra.khy.module.resource.model.MainTitleData

class ServiceViewModel : BaseViewModel() {
    /**
     * Only icons.size drives the loop in loadServices, so tabNames needs at least as many entries
     * or the indexing throws.
     */
    private val icons = arrayOf<Int>(R.mipmap.icon_refuel)
    private val tabNames = context.resources.getStringArray(R.array.service_tab_names)
    val serviceList = MutableLiveData<List<ServiceData>>()
    val title: MainTitleData  = MainTitleData(
        title = getString(R.string.title_service),
        startShow = View.GONE,
        endShow = View.GONE,
        listener = TitleClickListener())
    class TitleClickListener : SingleClickListener() {
        override fun singleClick(id: Int) {
            when (id) {
                R.id.img_logo_start -> {
                    ToastUtils.showShortToast("img_logo_start")
                }
                R.id.img_logo_end -> {
                    ToastUtils.showShortToast("img_logo_end")
                }
                else -> {

                }
            }
        }
    }

    fun loadServices() {
        val services = arrayListOf<ServiceData>()
        for (i in icons.indices) {
            // The loop index doubles as the item id, so the first entry gets id 0.
            services.add(ServiceData(i.toLong(), icons[i], tabNames[i]))
        }
        serviceList.value = services
    }

    val itemClickListener: ItemClickListener<ServiceData> = ServiceItemClickListener()
    class ServiceItemClickListener : ItemClickListener<ServiceData>() {
        override fun onItemClick(list: List<ServiceData>, position: Int) {
            // The list and position are ignored, so every item routes to the same screen.
            Router.navigate("/serve/ServiceHomeActivity")
        }
    }
}
