/*
 * Binds the default my-center row: a name label with its icon, and a status label whose text,
 * colour and compound icons depend on the item's nameId and statusName. convert first calls the
 * applyShape hook, which does nothing here and is overridden by the corner subclasses, then resets
 * and styles the status label, then sets the name. Because rows are recycled, the status label
 * goes back to its original colours and no icons on every bind before any styling. Every drawable
 * gets explicit bounds because setCompoundDrawables draws with the drawable's current bounds.
 */
package com.zenvetra.driver.module.home.mycenter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.allen.library.shape.ShapeRelativeLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetra.driver.common.router.AppContextProvider
import com.zenvetra.driver.module.home.R
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

/**
 * Open so the corner subclasses can reuse the layout and binding and change only applyShape and
 * the view type.
 */
open class MyCenterCommonProvider: BaseItemProvider<MyCenterEntity>() {
    /**
     * 应用圆角
     */
    open fun applyShape(shapeRelativeLayout: ShapeRelativeLayout, item: MyCenterEntity) {

    }

    /**
     * Matches statusName against the localized unverified, failed and awaiting strings; every
     * branch keeps the forward arrow on the right, failure and awaiting add a warning or loading
     * icon on the left, and anything else gets grey text.
     */
    private fun applyStatusStyle(tv: TextView, item: MyCenterEntity) {
        val goForwardIcon = context.getDrawable(R.mipmap.icon_arrow_right_grey)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        when (item.statusName) {
            context.getString(R.string.unverified) -> {
                tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.dodger_blue))
                tv.setCompoundDrawables(null, null, goForwardIcon, null)
            }
            context.getString(R.string.verified_fail) -> {
                tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.pink_a200))
                val warningIcon = context.getDrawable(R.mipmap.icon_verifition_fail)?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                tv.setCompoundDrawables(warningIcon, null, goForwardIcon, null)
            }
            context.getString(R.string.verified_await) -> {
                tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.orange_a400))
                val loadingIcon = context.getDrawable(R.mipmap.icon_verifition_loading)?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                tv.setCompoundDrawables(loadingIcon, null, goForwardIcon, null)
            }
            else -> {
                tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.grey_600))
                tv.setCompoundDrawables(null, null, goForwardIcon, null)
            }
        }
    }

    private fun bindStatusName(tv: TextView, item: MyCenterEntity) {
        // Cleared first so a recycled view does not keep the previous row's status text, colour or icons.
        tv.text = ""
        // The original colours are saved in a view tag on the first bind and reused later, so
        // restoring them never picks up a colour a previous row applied.
        val defaultColors = (tv.getTag(R.id.txt_status_name) as? ColorStateList)
            ?: tv.textColors.also { tv.setTag(R.id.txt_status_name, it) }
        tv.setTextColor(defaultColors)
        tv.setCompoundDrawables(null, null, null, null)
        val statusName = item.statusName
        // A null or blank status leaves the label empty with default styling.
        if (statusName.isNullOrBlank()) return
        tv.text = statusName
        // Only the certification, contract, car and bank-card rows get special colours; other rows
        // keep the default.
        when (item.nameId) {
            R.string.driver_certified -> applyStatusStyle(tv, item)
            R.string.my_contract -> tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.dodger_blue))
            R.string.my_car, R.string.my_bank_card -> {
                // The regex matches one digit only, so "3" keeps the default colour while "12" or
                // a word turns blue.
                if (statusName.isBlank() || !statusName.matches(Regex("[0-9]"))) {
                    tv.setTextColor(ContextCompat.getColor(AppContextProvider.context,R.color.dodger_blue))
                }
            }
        }
    }

    /**
     * View type 1 covers the plain row; each corner subclass overrides it.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_provider_my_center_common

    override fun convert(helper: BaseViewHolder, item: MyCenterEntity) {
        applyShape(helper.getView(R.id.ry_root), item)
        bindStatusName(helper.getView(R.id.txt_status_name), item)
        helper.getView<TextView>(R.id.txt_name).apply {
            text = context.getString(item.nameId)
            // Bounds are set to the drawable's minimum size so the icon shows at its natural size
            // left of the name.
            val d = context.getDrawable(item.iconId)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            setCompoundDrawables(d, null, null, null)
        }
    }
}
