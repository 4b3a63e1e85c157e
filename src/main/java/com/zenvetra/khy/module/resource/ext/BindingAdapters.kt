/*
 * Supplies static data binding adapters that layouts call through custom XML attributes to set
 * images, listeners, colors, visibility and formatted text on views. Each adapter is stateless and
 * writes straight to the view it receives, and listeners go directly to the view's own setter. The
 * phone masking rule is repeated in three adapters with identical logic, so a change to one needs
 * the same change in the other two.
 */
package com.zenvetra.khy.module.resource.ext

import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.allen.library.SuperTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.callback.databind.StringObservableField
import com.zenvetra.driver.common.router.AppContextProvider
import com.zenvetra.driver.common.util.DateTimeFormatUtil
import com.zenvetra.driver.common.util.NumberUtils
import com.zenvetra.khy.module.resource.fragment.ImageFileLoader
import com.zenvetra.khy.module.resource.listener.EditorActionListener
import com.zenvetra.khy.module.resource.listener.OnRadioCheckedListener
import com.zenvetra.khy.module.resource.listener.OnRefreshListener
import com.zenvetra.khy.module.resource.listener.RefreshListener

object BindingAdapters {

    /**
     * ImageView 通过resId设置SrcCompat
     */
    @BindingAdapter(value = ["imageResId"])
    @JvmStatic
    fun setImageResource(imageView: ImageView, resId: Int) {
        // Zero or negative ids are ignored, so the image already shown stays in place.
        if (resId > 0) {
            imageView.setImageResource(resId)
        }
    }

    /**
     * ImageView 通过url加载网络图片
     */
    @BindingAdapter(value = ["imageUrl", "errorResId"],requireAll = false)
    @JvmStatic
    fun setImageUrl(imageView: ImageView,url: String?,errorResId:Int) {
        // With requireAll = false either attribute may be left out of the layout; an omitted
        // errorResId arrives as 0 and an omitted url as null.
        ImageFileLoader.loadImageWithError(BaseApplication.context,imageView, url, errorResId)
    }

    /**
     * EditText 设置 OnEditorActionListener
     */
    @BindingAdapter(value = ["setEditorActionListener"])
    @JvmStatic
    fun setEditorActionListener(edit: EditText, onSafeEditorListener: EditorActionListener) {
        edit.setOnEditorActionListener(onSafeEditorListener)
    }

    /**
     * SmartRefreshLayout 设置 OnRefreshListener
     */
    @BindingAdapter(value = ["smartRefreshListener"])
    @JvmStatic
    fun setRefreshListener(smartRefreshLayout: SmartRefreshLayout,listener: OnRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(listener)
    }

    /**
     * SmartRefreshLayout 设置 OnLoadMoreListener
     */
    @BindingAdapter(value = ["smartRefreshLoadMoreListener"])
    @JvmStatic
    fun setLoadMoreListener(smartRefreshLayout: SmartRefreshLayout,listener: RefreshListener) {
        smartRefreshLayout.setOnRefreshLoadMoreListener(listener)
    }

    /**
     * RadioGroup 通过DataBinding 使用 OnRadioCheckedListener 监听事件
     */
    @BindingAdapter("radioGroupListener")
    @JvmStatic
    fun setRadioGroupListener(radioGroup: RadioGroup, listener: OnRadioCheckedListener) {
        radioGroup.setOnCheckedChangeListener(listener)
    }


    @JvmStatic
    @BindingAdapter("superTvRightField")
    fun setMaskedRightField(
        textView: SuperTextView,
        field: StringObservableField
    ) {
        // Masks the text by keeping the first three characters and everything from index 7 on, so
        // 13812345678 becomes 138****5678; blank text or text shorter than 7 characters is passed
        // on unchanged.
        textView.m1(field.get()?.let { phoneNumber ->
            if (phoneNumber.isNotBlank() && phoneNumber.length >= 7) {
                val prefix = phoneNumber.substring(0, 3)
                val suffix = phoneNumber.substring(7)
                "${prefix}****$suffix"
            } else {
                phoneNumber
            }
        }.toString())
    }

    @JvmStatic
    @BindingAdapter("superTvRightString")
    fun setRightString(
        textView: SuperTextView,
        str: String
    ) {
        textView.m1(str)
    }

    @JvmStatic
    @BindingAdapter("textViewColor")
    fun setTextColorRes(textView: TextView, resId: Int) {
        // An id of 0 means no color, so the current text color is kept rather than resolving an
        // invalid resource.
        if (resId == 0) return
        textView.setTextColor(
            ContextCompat.getColor(
                AppContextProvider.context,
                resId
            )
        )
    }

    @JvmStatic
    @BindingAdapter("hidephone")
    fun setHiddenPhone(textView: TextView, phoneNumber: String) {
        // Uses the same masking rule as superTvRightField: characters at indexes 3 to 6 become
        // four stars.
        val hiddenPhone = if (phoneNumber.isNotBlank() && phoneNumber.length >= 7) {
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(7)
            "${prefix}****$suffix"
        } else {
            phoneNumber
        }
        textView.text = hiddenPhone
    }

    @JvmStatic
    @BindingAdapter("longTime")
    @RequiresApi(Build.VERSION_CODES.O)
    fun setLongTime(textView: TextView, time: Long) {
        // RequiresApi marks that callers must run on API 26 or later.
        textView.text = DateTimeFormatUtil.formatMonthDayTime(time)
    }

    @JvmStatic
    @BindingAdapter("hidePhoneNumber")
    fun setHidePhoneNumber(textView: TextView, phoneNumber: String) {
        // Identical to hidephone under another attribute name, so both must change together.
        val hiddenPhone = if (phoneNumber.isNotBlank() && phoneNumber.length >= 7) {
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(7)
            "${prefix}****$suffix"
        } else {
            phoneNumber
        }
        textView.text = hiddenPhone
    }

    @JvmStatic
    @BindingAdapter("money")
    fun setMoney(textView: TextView, money: Long) {
        textView.text = NumberUtils.formatHundredths(money)
    }

    @JvmStatic
    @BindingAdapter("bgColor")
    fun setBackgroundColorRes(view: View, resId: Int) {
        // An id of 0 leaves the background untouched.
        if (resId == 0) return
        view.setBackgroundColor(
            ContextCompat.getColor(
                AppContextProvider.context,
                resId
            )
        )
    }

    @JvmStatic
    @BindingAdapter("isVisibility")
    fun setVisibility(view: View, isVisibility: Boolean) {
        // false uses GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        view.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }
}
