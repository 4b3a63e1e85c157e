/*
 * Shows a bottom popup with a driver's name, spaced phone number, company name and a QR code from
 * UserQRCodeData, and can save the whole card (cl_root) as a PNG in the album. The init block
 * fills the views and hides empty fields. loadQrCode then turns the code into a full URL and
 * renders it at 200 dp. The save button passes root to MediaManager, whose callback dismisses the
 * popup and shows a toast on success, or shows the error message on failure. The BaseFragment
 * constructor delegates through its host activity.
 */
package com.zenvetra.driver.module.home.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.driver.common.base.BaseApplication
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.listener.SingleClickListener
import com.zenvetra.driver.common.media.MediaCallback
import com.zenvetra.driver.common.media.MediaManager
import com.zenvetra.driver.common.util.DimensionUtil
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.model.UserQRCodeData
import com.zenvetra.khy.module.resource.fragment.QrCodeGenerator
import com.zenvetra.khy.module.resource.http.ApiConfig
import razerdp.basepopup.BasePopupWindow
import java.io.File

class UserQRCodePopup(
    val activity: BaseActivity,
    data: UserQRCodeData
) : BasePopupWindow(activity) {

    init {
        setContentView(createPopupById(R.layout.popup_driver_team_qrcode))
        setPopupGravity(Gravity.BOTTOM)

        val root: ConstraintLayout = findViewById(R.id.cl_root)
        val tvName: TextView = findViewById(R.id.txt_name)
        val tvPhone: TextView = findViewById(R.id.txt_phone)

        val ivLogo: ImageView = findViewById(R.id.img_logo)
        val tvCompanyName: TextView = findViewById(R.id.tv_company_name)
        val ivQrCode: ImageView = findViewById(R.id.img_qr_code)

        val ivClose: ImageView = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(i: Int) {
                dismiss()
            }
        })

        tvCompanyName.text = BaseApplication.buildConfig.companyName

        tvName.text = "司机：${data.userName}"
        // Inserts a space before the characters at index 3 and 7, so 12345678901 becomes 123 4567
        // 8901; a null phone leaves the text empty.
        val strBuilder = StringBuilder()
        val phone = data.phone
        phone?.toCharArray()?.let {
            it.forEachIndexed { index, char ->
                if (index == 3 || index == 7) strBuilder.append(" ")
                strBuilder.append(char)
            }
        }
        tvPhone.text = strBuilder.toString()

        // Blank covers null, empty and whitespace-only values; the logo is hidden only when both
        // name and phone are blank.
        val isPhoneInvisible = data.phone.isNullOrBlank()
        if (isPhoneInvisible) tvPhone.visibility = View.GONE

        if (data.userName.isNullOrBlank()) {
            tvName.visibility = View.GONE
            if (isPhoneInvisible) ivLogo.visibility = View.GONE
        }

        val txtSaveImage = findViewById<TextView>(R.id.txt_save_image)

        txtSaveImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveLayoutImage(root)
            }
        })

        loadQrCode(ivQrCode, data)
    }

    /**
     * @param fragment must use BaseActivity
     */
    constructor(fragment: BaseFragment<*,*>, data: UserQRCodeData): this(
        fragment.requireActivity() as BaseActivity,
        data
    )

    /**
     * 保存布局成图片保存至相册
     */
    private fun saveLayoutImage(root: ConstraintLayout) {
        // Writes a PNG of root to MediaManager.cachePngPath() with external storage and album
        // refresh enabled; the popup closes only on success, so after a failure the user can tap
        // save again.
        MediaManager.ofActivity(activity)
            .createViewSaver(root)
            .setPath(MediaManager.cachePngPath())
            .setExternal(true)
            .setRefreshAlbum(true)
            .save(object : MediaCallback {
                override fun onSaved(file: File) {
                    dismiss()
                    ToastUtils.showShortToast(activity.getString(R.string.has_saved_to_album))
                }

                override fun onFailed(e: Exception) {
                    ToastUtils.showShortToast(e.message)
                }
            })
    }

    private fun loadQrCode(ivQrCode: ImageView, data: UserQRCodeData) {
        val qrCode = data.qrCode
        // With a null or blank code a toast is shown and img_qr_code is left as the layout set it.
        if (qrCode.isNullOrBlank()) {
            ToastUtils.showShortToast("二维码信息为空")
        } else {
            var finalContent = qrCode

            // Relative codes get ApiConfig.webUrl as a prefix with one leading slash dropped: with
            // webUrl W, both /x/y and x/y become Wx/y, while a code that already starts with W is
            // used unchanged.
            if (!qrCode.startsWith(ApiConfig.webUrl)) {
                // 如果二维码内容不是完整url拼接地址
                if (qrCode.startsWith("/")) finalContent = ApiConfig.webUrl + qrCode.substring(1)
                else finalContent = ApiConfig.webUrl + qrCode
            }

            // The 200 dp size is converted to pixels before it is passed to the generator.
            val drawable = QrCodeGenerator.generateQrCode(
                finalContent,
                DimensionUtil.dpToPx(200f)
            )
            ivQrCode.setImageBitmap(drawable)
        }
    }
}
