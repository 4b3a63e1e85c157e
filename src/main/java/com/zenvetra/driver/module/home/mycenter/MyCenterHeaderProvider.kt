/*
 * Binds the my-center header row, view type 0, with the user's name, phone, avatar and a
 * switch-identity button, and handles taps on its QR code, switch button and info area. The button
 * text and avatar image come from UserInfoStore's current identity, while name and phone come from
 * the item. Taps are debounced, then open a QR-code popup built from stored login data, post an
 * event through LiveEventSender, or open a web page.
 */
package com.zenvetra.driver.module.home.mycenter

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.util.ClickDebouncer
import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.dialog.UserQRCodePopup
import com.zenvetra.driver.module.home.model.UserQRCodeData
import com.zenvetra.khy.module.resource.fragment.LiveEventSender
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

class MyCenterHeaderProvider(val fragment: BaseFragment<*, *>) : BaseItemProvider<MyCenterEntity>() {
    init {
        // This registration is what lets onChildClick below receive taps on these three views.
        addChildClickViewIds(R.id.img_qr_code,R.id.btn_switch_identity,R.id.view_info)
    }
    /**
     * 切换身份
     */
    private fun switchIdentity() {
        // Only sends the value 2 as an event; this provider changes no identity state itself.
        LiveEventSender.post(2)
    }

    /**
     * 显示二维码
     */
    private fun showQrCodePopup() {
        // Without stored login data no popup is shown.
        UserInfoStore.getUserLoginData()?.apply {
            val data = UserQRCodeData(
                userIdentity = userIdentity,
                teamName = fleetName,
                userName = userName,
                phone = userPhone,
                qrCode = UserInfoStore.buildResultUrl()
            )
            // The popup is tied to the hosting fragment passed into this provider.
            UserQRCodePopup(fragment, data).showPopupWindow()
        }
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_provider_my_center_header

    override fun convert(helper: BaseViewHolder, item: MyCenterEntity) {
        // Identity 2 selects the switch-to-driver text and the team icon; any other value selects
        // switch-to-fleet and the single-driver icon.
        val switchIdentityStr =
            if (UserInfoStore.getUserIdentity() == 2) context.getString(R.string.switch_to_driver)
            else context.getString(R.string.switch_to_fleet)
        val resId =
            if (UserInfoStore.getUserIdentity() == 2) R.mipmap.icon_person_driver_team
            else R.mipmap.icon_person_driver
        // The user name fills both the avatar text and the name label.
        helper.setText(R.id.txt_img_name, item.userName)
            .setText(R.id.txt_user_name, item.userName)
            .setText(R.id.txt_user_phone, item.userPhone)
            .setText(R.id.btn_switch_identity, switchIdentityStr)
            .setImageResource(R.id.img_user_photo, resId)

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: MyCenterEntity, position: Int) {
        // One debounce check covers all three click targets, so a tap within its interval is
        // dropped whichever view it hits.
        if (ClickDebouncer.isWithinInterval()) {
            return
        }

        when(view.id){
            R.id.img_qr_code ->{
                showQrCodePopup()
            }
            R.id.btn_switch_identity ->{
                switchIdentity()
            }
            R.id.view_info ->{
                WebUrls.jumpWebPage("verified_detail_info")
            }
        }
    }
}
