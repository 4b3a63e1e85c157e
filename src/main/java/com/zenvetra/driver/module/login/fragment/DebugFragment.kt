/*
 * Debug screen for picking server addresses. Two dropdowns each start with the address currently
 * held in ApiConfig. When the user picks an entry, the screen writes it into the DebugViewModel's
 * baseUrl or webUrl field, and what happens to those fields after that is up to the view model.
 */
package com.zenvetra.driver.module.login.fragment

import android.view.View
import android.widget.AdapterView
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.module.login.R
import com.zenvetra.driver.module.login.databinding.FragmentDebugBinding
import com.zenvetra.driver.module.login.viewmodel.DebugViewModel
import com.zenvetra.khy.module.resource.http.ApiConfig

class DebugFragment: BaseFragment<DebugViewModel, FragmentDebugBinding>() {

    override fun initData() {
        mDataBinding.viewModel = mViewModel

        // Candidate API base addresses. The same list feeds both the dropdown and the click
        // lookup, so its order decides which entry each position maps to.
        val urls = mutableListOf(
            "https://gateway.dev.example/",
            "http://p41.app.test.example/api/",
            "http://p40.app.test.example/api/",
            "http://p31.app.test.example/api/",
            "http://p30.app.test.example/api/",
            "https://p1.app.example/api/"
        )

        // Candidate web page addresses, kept separate from the API list and shown in the second
        // dropdown.
        val webUrls = mutableListOf(
            "http://192.168.7.225:3600/",
            "http://192.168.5.221:3600/",
            "http://192.168.7.246:3600/",
            "http://192.168.4.190:3600/",
            "https://p1.app.dev.example/",
            "https://p9.app.dev.example/",
            "http://p41.app.test.example/",
            "http://p40.app.test.example/",
            "http://p31.app.test.example/",
            "http://p30.app.test.example/",
            "https://p1.app.example/"
        )

        val spinnerUrl = mDataBinding.urlSpinner
        spinnerUrl.apply {
            // The starting text is the live ApiConfig value, which does not have to be one of the
            // listed entries.
            setText(ApiConfig.baseUrl)
            setItemData(urls)
            setOnItemClickListener(object : AdapterView.OnItemClickListener{
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes into urls, the same list passed to setItemData; picking the
                    // third row, for example, stores the third string.
                    mViewModel.baseUrl.set(urls[position])
                }

            })
        }

        val spinnerWebUrl = mDataBinding.webUrlSpinner
        spinnerWebUrl.apply {
            setText(ApiConfig.webUrl)
            setItemData(webUrls)
            setOnItemClickListener(object : AdapterView.OnItemClickListener{
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    mViewModel.webUrl.set(webUrls[position])
                }

            })
        }
    }

    override fun layoutId(): Int = R.layout.fragment_debug

    //是否使用沉浸式状态栏，由子类重写实现，默认使用
    override fun isImmersionBarEnable(): Boolean = true
}
