/*
 * Runs a camera QR scanner that can also read a code from one gallery image, and passes every
 * decoded string to ScanViewModel.onScanResult. The view model drives the rest through LiveData.
 * Each popupData value opens an AuthenticationPopup whose buttons either call L on the capture
 * helper or jump to a web page and close the activity. Each idFoundValue emission asks for
 * location permission and then calls fetchBillDetail, with or without coordinates. mCaptureHelper
 * is lateinit and is used in onResume, onPause and onDestroy, and the coroutine scope is cancelled
 * on destroy.
 */
package com.zenvetra.driver.module.scan.fragment

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.allen.library.SuperTextView
import com.amap.api.location.AMapLocation
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.camera.FrontLightMode
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.driver.common.constant.PermissionConstants
import com.zenvetra.driver.common.listener.LocationCallback
import com.zenvetra.driver.common.util.LocationHelper
import com.zenvetra.driver.common.util.ToastUtils
import com.zenvetra.driver.module.scan.R
import com.zenvetra.driver.module.scan.binding.FragmentScanBinding
import com.zenvetra.driver.module.scan.viewmodel.ScanViewModel
import com.zenvetra.khy.module.resource.dialog.AuthenticationPopup
import com.zenvetra.khy.module.resource.fragment.GlideImageLoader
import com.zenvetra.khy.module.resource.fragment.WebUrls
import com.zenvetra.khy.module.resource.listener.PopupCallback
import com.zenvetra.khy.module.resource.model.BasePopupData
import kotlin.jvm.JvmField
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ScanFragment : BaseFragment<ScanViewModel, FragmentScanBinding>(), OnCaptureCallback {

    /**
     * Filled from the scan_qr_code_result argument by the injector class and copied into
     * mViewModel.bridgeMode in initView; false until injected.
     */
    @Autowired(name = "scan_qr_code_result")
    @JvmField
    var scanQrCodeResult = false

    private lateinit var mCaptureHelper: CaptureHelper

    /**
     * Both outcomes end in fetchBillDetail, so a location failure still loads the bill, only
     * without coordinates, and also shows errorDetail as a toast.
     */
    private val locationCallback = object : LocationCallback {
        override fun onFail(errorCode: Int, errorInfo: String, errorDetail: String) {
            mViewModel.fetchBillDetail()
            ToastUtils.showShortToast(errorDetail)
        }

        override fun onLocationChanged(result: AMapLocation) {
            mViewModel.fetchBillDetail(result.latitude, result.longitude)
        }
    }

    private fun requestLocationPermission() {
        // The location request runs even when permission is refused, because the toast only warns.
        // The loading indicator is shown only while mViewModel.isFirst() is true.
        launcher(
            PermissionConstants.getLocationPermissions()
        ) { success, _, _ ->
            if (!success) {
                ToastUtils.showShortToast(getString(R.string.please_open_location_grant))
            }
            if (mViewModel.isFirst()) {
                showLoading()
            }
            LocationHelper.getInstance().requestLocation(locationCallback)
        }
    }

    /**
     * Must run before onResume, onPause, onDestroy or the popup's cancel handler touch
     * mCaptureHelper, since reading an unset lateinit field throws.
     */
    private fun initCaptureHelper() {
        mCaptureHelper =
            CaptureHelper(
                this,
                mDataBinding.surfaceView,
                mDataBinding.viewfinderView,
                mDataBinding.ivTorch
            )
        // Registers this fragment as the capture callback, so decoded camera results arrive in
        // onResultCallback; onCreate is called last, after the options are set.
        mCaptureHelper.setOnCaptureCallback(this).frontLightMode(FrontLightMode.AUTO)
            .K(true).t(true)
            .onCreate()
    }

    /**
     * Allows at most one image; cancelling does nothing, and only the first item of a non-empty
     * result is decoded.
     */
    private fun openImagePicker() {
        // single picture
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
            .imageEngine(GlideImageLoader.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(result: List<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        decodeQrCode(result!![0])
                    }
                }
            })
    }

    /**
     * Reads the compressed file when the picker compressed the image, otherwise the original path.
     * It hands the outcome of CodeUtils.v to onResultCallback, with null turned into an empty
     * string, so camera and gallery results take the same path. Runs in scope, which onDestroy
     * cancels.
     */
    private fun decodeQrCode(media: LocalMedia) {
        scope.launch {
            val result = CodeUtils.v(if (media.isCompressed) media.compressPath else media.path)
            onResultCallback(result ?: "")
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun initView() {
        mViewModel.bridgeMode = scanQrCodeResult
        // requestPermissions is nullable, so when it is null the camera and storage permissions
        // are not requested here.
        requestPermissions?.launch(PermissionConstants.getCameraStoragePermissions())
        initCaptureHelper()
    }

    override fun createObserver() {
        // The listener given to O0 closes the hosting activity; the one given to l1 opens the
        // gallery picker.
        mDataBinding.scanTitle.O0(object : SuperTextView.a0 {
            override fun a(v: ImageView?) {
                requireActivity().finish()
            }
        }).l1(object : SuperTextView.f0 {
            override fun a(v: ImageView?) {
                openImagePicker()
            }
        })


        mViewModel.popupData.observe(this, ScanFragment.AuthPopupObserver(this))

        // Each emission starts the location permission request, whose callback calls
        // fetchBillDetail on both success and failure.
        mViewModel.idFoundValue().observe(this) {
            requestLocationPermission()
        }
    }

    /**
     * Builds a fresh AuthenticationPopup from each popupData value, wires it to an
     * AuthPopupCallback and shows it. It holds the fragment so the callback can reach its capture
     * helper and activity.
     */
    class AuthPopupObserver(private val ctx: ScanFragment) : Observer<BasePopupData> {
        override fun onChanged(t: BasePopupData) {
            val popup = AuthenticationPopup(ctx.requireContext(), t)
            if (!popup.isShowing) {
                val popupCallback = AuthPopupCallback(popup, this, popup, this, t)
                popup.setListener(popupCallback)
                popup.showPopupWindow()
            }
        }

        /**
         * As wired in onChanged, popup and authenticationPopup are the same instance, as are owner
         * and authPopupObserver.
         */
        class AuthPopupCallback(
            private val popup: AuthenticationPopup,
            private val owner: ScanFragment.AuthPopupObserver,
            private val authenticationPopup: AuthenticationPopup,
            private val authPopupObserver: ScanFragment.AuthPopupObserver,
            private val t: BasePopupData
        ) : PopupCallback {
            /**
             * Dismisses the popup and calls L on the fragment's capture helper, leaving the
             * scanner screen open.
             */
            override fun onCancel() {
                authenticationPopup.dismiss()
                owner.ctx.mCaptureHelper.L()
                popup.dismiss()
            }

            /**
             * Opens t.webUrl through WebUrls.jumpWebPage and finishes the scanning activity, so
             * confirming leaves the scanner.
             */
            override fun onConfirm() {
                WebUrls.jumpWebPage(t.webUrl)
                owner.ctx.requireActivity().finish()
                popup.dismiss()
            }

        }

    }

    /**
     * Shared by camera capture and decodeQrCode. A null result is passed on as an empty string,
     * and true is returned for every result.
     */
    override fun onResultCallback(result: String?): Boolean {
        mViewModel.onScanResult(result ?: "")
        return true
    }

    override fun isImmersionBarEnable(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.fragment_scan
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper.onPause()
    }

    /**
     * Cancelling scope keeps a gallery decode still in flight from calling onResultCallback after
     * the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper.onDestroy()
        scope.cancel()
    }
}
