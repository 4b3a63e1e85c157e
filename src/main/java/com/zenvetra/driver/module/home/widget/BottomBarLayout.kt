/*
 * Inflates a bottom bar with four radio tabs and a separate scan entry, and reports selections to
 * one OnTabSelectedListener as indices 0 to 4. Checking a radio button maps its id to an index.
 * Clicking the scan layout reports 2 and leaves the checked tab unchanged. setCurrentIndex checks
 * a button in code, so it goes through the same reporting path. When the parent gives an AT_MOST
 * height, the bar fixes its own height at 77 dp.
 */
package com.zenvetra.driver.module.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.zenvetra.driver.module.home.R
import me.jessyan.autosize.utils.AutoSizeUtils

class BottomBarLayout : RelativeLayout {
    private var radioGroup: RadioGroup? = null
    private var orderButton: RadioButton? = null
    private var goodsButton: RadioButton? = null
    private var serviceButton: RadioButton? = null
    private var mineButton: RadioButton? = null
    private var scanLayout: LinearLayout? = null

    private var listener: OnTabSelectedListener? = null
    /**
     * The value -1 means no tab is selected yet, so the first selectIndex(0) is not skipped.
     */
    private var currentIndex = -1

    private fun initView(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_main_bottom, this)
        setBackgroundColor(Color.TRANSPARENT)
        radioGroup = findViewById(R.id.rg_menu)

        orderButton = findViewById(R.id.rb_order)
        goodsButton = findViewById(R.id.rb_goods)
        scanLayout = findViewById(R.id.ll_scan_qrcode)
        serviceButton = findViewById(R.id.rb_service)
        mineButton = findViewById(R.id.rb_mine)

        setupListeners()
        // This runs during construction, before setListener can be called, so the initial check of
        // the order tab reports nothing.
        selectIndex(0)
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0) {
        initView(context, attributeSet)
    }

    private fun setupListeners() {
        // Any id other than goods, service or mine, including the order button, reports index 0.
        radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_goods) {
                listener?.onTabSelected(1)
            } else if (checkedId == R.id.rb_service) {
                listener?.onTabSelected(3)
            } else if (checkedId == R.id.rb_mine) {
                listener?.onTabSelected(4)
            } else {
                listener?.onTabSelected(0)
            }
        }

        // The scan entry is not a tab; it only reports index 2
        scanLayout?.setOnClickListener {
            listener?.onTabSelected(2)
        }
    }

    private fun selectIndex(index: Int) {
        // Index 2 has no button, so it is ignored here. Repeating the current index returns early,
        // which avoids a duplicate report.
        if (currentIndex == index || index == 2) {
            return
        }
        if (currentIndex < 0 || currentIndex > 4) {
            currentIndex = index
        }
        when (index) {
            0 -> orderButton?.isChecked = true
            1 -> goodsButton?.isChecked = true
            3 -> serviceButton?.isChecked = true
            4 -> mineButton?.isChecked = true
        }
        currentIndex = index
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only an AT_MOST height, as wrap_content usually gives, becomes an exact 77 dp. EXACTLY
        // and UNSPECIFIED specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(context, 77f), View.MeasureSpec.EXACTLY) else heightMeasureSpec)
    }

    fun setCurrentIndex(position: Int) {
        selectIndex(position)
    }

    fun setListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }
}
