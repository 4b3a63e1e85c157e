/*
 * Bridges the callback-based LocationOpenApi SDK to coroutines for a single process-wide
 * configuration. configure stores the credentials and environment that authorize checks, and
 * initSdk initializes the SDK and swaps OkGo's HTTP client. authorize and the shipment calls
 * start, restart, pause, stop and send each suspend until the SDK's listener fires. They then
 * resume with ApiResult.Success holding the returned notes, or with ApiResult.Failure holding the
 * SDK's code and message. authorize also limits real SDK calls to one per five-minute window
 * through lastAuthTime, which configure clears when the settings change.
 */
package com.zenvetra.driver.locationsdk

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener
import com.hdgq.locationlib.listener.OnSendResultListener
import com.lzy.okgo.OkGo
import com.zenvetra.driver.common.util.AppInfoUtils
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.WhlyLogger
import java.util.ArrayList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object LocationOpenApiProxy {
    private const val logTag = "LocationOpenApiProxy"

    /**
     * The defaults are empty, so authorize rejects every call until configure has set all four.
     */
    var appId : String = ""
    var appSecurity : String = ""
    var enterpriseSenderCode : String = ""
    var environment : String = ""

    // 时间戳
    @Volatile
    private var lastAuthTime: Long = 0

    /**
     * Values equal to the current ones leave lastAuthTime untouched, so repeating configure inside
     * the window keeps authorize short-circuiting; the four fields are overwritten either way.
     */
    fun configure(appId: String, appSecurity: String, enterpriseSenderCode: String, environment: String) {
        // Another company's config must be authorized anew: the 5-minute window holds per config
        if (appId != this.appId || appSecurity != this.appSecurity
            || enterpriseSenderCode != this.enterpriseSenderCode || environment != this.environment
        ) {
            // Zero is below any current time, so the next authorize reaches the SDK.
            lastAuthTime = 0
        }
        this.appId = appId
        this.appSecurity = appSecurity
        this.enterpriseSenderCode = enterpriseSenderCode
        this.environment = environment
    }

    /**
     * Passes the possibly null application straight to LocationOpenApi.init, then builds an OkHttp
     * client whose only added interceptor logs bodies in debug builds and nothing otherwise.
     */
    fun initSdk(application: Application?) {
        LocationOpenApi.init(application)
        val builder = OkHttpClient.Builder()
        //log相关
        val loggingInterceptor = HttpLoggingInterceptor()
        //Os：打平台log
        loggingInterceptor.setLevel(if (AppInfoUtils.isDebugBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        builder.addInterceptor(loggingInterceptor)

        // Replaces OkGo's process-wide client, so every OkGo request afterwards logs full bodies
        // through this interceptor in debug builds.
        OkGo.getInstance().setOkHttpClient(builder.build())
    }

    /**
     * Resumes with the SDK's Success or Failure, or with an empty Success while the window is
     * open, or throws the IllegalStateException below when context or any setting is missing.
     * Settings are read at call time, so configure must come first.
     */
    @ExperimentalCoroutinesApi
    suspend fun authorize(context: Context?): ApiResult? =
        suspendCancellableCoroutine { cancellableContinuation ->
             //取消时，取消任务
            cancellableContinuation.invokeOnCancellation {
                cancellableContinuation.cancel(it)
            }

            // This check runs before the throttle, so a rejected call leaves lastAuthTime
            // unchanged.
            if (null == context
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(appSecurity)
                || TextUtils.isEmpty(enterpriseSenderCode)
                || TextUtils.isEmpty(environment)
            ) {
                // An Exception, so that callers' catch (e: Exception) sees it
                cancellableContinuation.cancel(
                    IllegalStateException(
                        "auth config is null"
                    )
                )
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a call at 1,000,000 ms sets lastAuthTime to 1,300,000; a call at
                // 1,200,000 then takes the else branch, and one at 1,300,001 calls the SDK again.
                // The window is set before the SDK answers, so calls made while an auth is in
                // flight also get the empty result.
                if (lastAuthTime < currentTimeMillis) { // 5分钟内只能授权一次
                    lastAuthTime = currentTimeMillis + (5 * 60 * 1000)
                    LocationOpenApi.auth(
                        context,
                        appId,
                        appSecurity,
                        enterpriseSenderCode,
                        environment,
                        object : OnResultListener {
                            override fun onFailure(p0: String?, p1: String?) {
                                WhlyLogger.error("auth onFailure p0 = $p0 p1 = $p1")
                                // Pulls the window end back to this call's start time, so the next
                                // authorize after a failure reaches the SDK instead of waiting
                                // five minutes.
                                lastAuthTime = currentTimeMillis
                                // Resumes with no onCancellation handler; if the caller was
                                // already cancelled, the result is dropped.
                                cancellableContinuation.resume(
                                    ApiResult.Failure(p0, p1),
                                    null
                                )
                            }

                            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                                cancellableContinuation.resume(
                                    ApiResult.Success(p0),
                                    null
                                )
                            }
                        }
                    )
                } else { // 5分钟内只能授权一次
                    // Reports success with no shipping notes rather than an error, so a skipped
                    // auth looks the same to callers as an SDK success that returned an empty
                    // list.
                    cancellableContinuation.resume(
                        ApiResult.Success(ArrayList<ShippingNoteInfo>()),
                        null
                    )
                }
            }
        }

    /**
     * Forwards every argument unchanged to LocationOpenApi.start and suspends until its listener
     * answers. Failures are logged through DriverLogger and returned as Failure with the SDK's two
     * strings, and successes as Success with the SDK's list. restart, pause and stop follow the
     * same shape.
     */
    @ExperimentalCoroutinesApi
    suspend fun start(
        context: Context?,
        vehicleNumber: String?,
        driverName: String?,
        remark: String?,
        shippingNoteNumbers: Array<ShippingNoteInfo>
    ): ApiResult? = suspendCancellableCoroutine { cancellableContinuation ->
        //取消时，取消任务
        cancellableContinuation.invokeOnCancellation {
            cancellableContinuation.cancel(it)
        }
        LocationOpenApi.start(context, vehicleNumber, driverName, remark, shippingNoteNumbers, object : OnResultListener {
            override fun onFailure(p0: String?, p1: String?) {
                DriverLogger.error("start onFailure p0 = $p0 p1 = $p1")
                cancellableContinuation.resume(ApiResult.Failure(p0, p1), null)
            }

            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                cancellableContinuation.resume(ApiResult.Success(p0), null)
            }
        });
    }

    /**
     * Same wrapping as start, around LocationOpenApi.restart.
     */
    @ExperimentalCoroutinesApi
    suspend fun restart(
        context: Context?,
        vehicleNumber: String?,
        driverName: String?,
        remark: String?,
        shippingNoteNumbers: Array<ShippingNoteInfo>
    ): ApiResult? = suspendCancellableCoroutine { cancellableContinuation ->
        //取消时，取消任务
        cancellableContinuation.invokeOnCancellation {
            cancellableContinuation.cancel(it)
        }
        LocationOpenApi.restart(context, vehicleNumber, driverName, remark, shippingNoteNumbers, object : OnResultListener {
            override fun onFailure(p0: String?, p1: String?) {
                DriverLogger.error("restart onFailure p0 = $p0 p1 = $p1")
                cancellableContinuation.resume(ApiResult.Failure(p0, p1), null)
            }

            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                cancellableContinuation.resume(ApiResult.Success(p0), null)
            }
        });
    }

    /**
     * Unlike the other calls, this accepts a null shippingNoteNumbers array and passes it on as
     * is.
     */
    @ExperimentalCoroutinesApi
    suspend fun pause(
        context: Context?,
        vehicleNumber: String?,
        driverName: String?,
        remark: String?,
        shippingNoteNumbers: Array<ShippingNoteInfo>?
    ): ApiResult? = suspendCancellableCoroutine { cancellableContinuation ->
        //取消时，取消任务
        cancellableContinuation.invokeOnCancellation {
            cancellableContinuation.cancel(it)
        }
        LocationOpenApi.pause(context, vehicleNumber, driverName, remark, shippingNoteNumbers, object : OnResultListener {
            override fun onFailure(p0: String?, p1: String?) {
                DriverLogger.error("pause onFailure p0 = $p0 p1 = $p1")
                cancellableContinuation.resume(ApiResult.Failure(p0, p1), null)
            }

            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                cancellableContinuation.resume(ApiResult.Success(p0), null)
            }
        });
    }

    /**
     * Same wrapping as start, around LocationOpenApi.stop.
     */
    @ExperimentalCoroutinesApi
    suspend fun stop(
        context: Context?,
        vehicleNumber: String?,
        driverName: String?,
        remark: String?,
        shippingNoteNumbers: Array<ShippingNoteInfo>
    ): ApiResult? = suspendCancellableCoroutine { cancellableContinuation ->
        //取消时，取消任务
        cancellableContinuation.invokeOnCancellation {
            cancellableContinuation.cancel(it)
        }

        LocationOpenApi.stop(context, vehicleNumber, driverName, remark, shippingNoteNumbers, object : OnResultListener {
            override fun onFailure(p0: String?, p1: String?) {
                DriverLogger.error("stop onFailure p0 = $p0 p1 = $p1")
                cancellableContinuation.resume(ApiResult.Failure(p0, p1), null)
            }

            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                cancellableContinuation.resume(ApiResult.Success(p0), null)
            }
        });
    }

    /**
     * Uses OnSendResultListener, whose failure callback also delivers a list of shipping notes.
     */
    @ExperimentalCoroutinesApi
    suspend fun send(
        context: Context?,
        vehicleNumber: String?,
        driverName: String?,
        remark: String?,
        shippingNoteNumbers: Array<ShippingNoteInfo>
    ): ApiResult? = suspendCancellableCoroutine { cancellableContinuation ->
        //取消时，取消任务
        cancellableContinuation.invokeOnCancellation {
            cancellableContinuation.cancel(it)
        }
        LocationOpenApi.send(context, vehicleNumber, driverName, remark, shippingNoteNumbers, object : OnSendResultListener {
            override fun onFailure(p0: String?, p1: String?, p2: MutableList<ShippingNoteInfo>?) {
                DriverLogger.error("send onFailure p0 = $p0 p1 = $p1 p2.size = ${p2?.size ?: 0}")
                // The failure's note list is only logged by size and is not carried in the result,
                // so getShippingNotes on this Failure returns null.
                cancellableContinuation.resume(ApiResult.Failure(p0, p1), null)
            }

            override fun onSuccess(p0: MutableList<ShippingNoteInfo>) {
                cancellableContinuation.resume(ApiResult.Success(p0), null)
            }
        });
    }
}
