/*
 * Shows a PDF as a vertical list of pages. initData hands the web_pdf_url argument to
 * PdfViewModel.loadPdf, and each list the pages LiveData emits replaces the adapter's contents. A
 * missing argument passes null to loadPdf.
 */
package com.zenvetra.driver.module.web.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.module.web.R
import com.zenvetra.driver.module.web.adapter.PdfPageAdapter
import com.zenvetra.driver.module.web.databinding.FragmentRevealPdfBinding
import com.zenvetra.driver.module.web.pdf.PdfViewModel

/**
 * Describe:pdf 预览
 */
class RevealPdfFragment : BaseFragment<PdfViewModel, FragmentRevealPdfBinding>() {

    /**
     * Created on first use, when initView attaches it to the list.
     */
    private val adapter by lazy {
        PdfPageAdapter()
    }

    override fun initView() {
        //绑定数据
        mDataBinding.model = mViewModel
        //初始化rv
        mDataBinding.rcPdf.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
    }

    override fun initData() {
        val url = arguments?.getString("web_pdf_url")
        DriverLogger.debug("url = $url")
        mViewModel.loadPdf(arguments?.getString("web_pdf_url"))
    }

    override fun layoutId(): Int = R.layout.fragment_reveal_pdf

    override fun createObserver() {
        mViewModel.pages.observe(this) {
            // Replaces the whole list on each emission rather than merging pages.
            adapter.setList(it)
        }
    }
}
