/*
 * Uploads pending shipping notes whenever the alarm delivers an intent, then schedules the next
 * alarm. Each intent reads the queued notes through ShippingNoteInfoHelper.send(). If there are
 * none, the alarm chain stops. Otherwise the notes are grouped by driver phone, driver name and
 * vehicle, and each group is authorized and then sent through LocationOpenApiProxy. Every path
 * that reschedules first clears AlarmHelper.started and then calls AlarmHelper.startAlarm, with at
 * least 30 seconds between alarms. onStartCommand moves the service to the foreground before the
 * intent is queued, when a notification config exists.
 */
package com.zenvetra.driver.locationsdk.service

import android.app.IntentService
import android.content.Intent
import android.os.Build
import android.os.Process
import android.util.Log
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.zenvetra.driver.locationsdk.ApiResult
import com.zenvetra.driver.locationsdk.LocationOpenApiProxy
import com.zenvetra.driver.locationsdk.alarm.AlarmHelper
import com.zenvetra.driver.locationsdk.db.ShippingNoteInfoHelper
import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationFactory
import com.zenvetra.driver.locationsdk.keeplive.receiver.NotificationClickReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * IntentService handles the intents one at a time on its own worker thread, so onHandleIntent can
 * block there without stalling the UI.
 */
class AlarmService : IntentService("AlarmService") {

    companion object {
        const val TAG = "AlarmService"

        /**
         * Lives in the companion, so the count is shared by every instance of the service in the
         * process and survives each service stop.
         */
        private var callCount = 0

        // The coordinates are boxed and may be null (stored notes carry none): appended as objects
        private fun toLogString(item: ShippingNoteInfo): String {
            // Single-quoted fields show a null value as 'null' rather than failing.
            return StringBuilder("ShippingNoteInfo{ ").apply {
                append(" alreadySendCount=").append(item.alreadySendCount)
                append(", driverName='").append(item.driverName).append('\'')
                append(", endCountrySubdivisionCode='").append(item.endCountrySubdivisionCode).append('\'')
                append(", endLatitude=").append(item.endLatitude as Any?)
                append(", endLocationText='").append(item.endLocationText).append('\'')
                append(", endLongitude=").append(item.endLongitude as Any?)
                append(", interval=").append(item.interval)
                append(", sendCount=").append(item.sendCount)
                append(", serialNumber='").append(item.serialNumber).append('\'')
                append(", shippingNoteNumber='").append(item.shippingNoteNumber).append('\'')
                append(", startCountrySubdivisionCode='").append(item.startCountrySubdivisionCode).append('\'')
                append(", startLatitude=").append(item.startLatitude as Any?)
                append(", startLocationText='").append(item.startLocationText).append('\'')
                append(", startLongitude=").append(item.startLongitude as Any?)
                append(", vehicleNumber='").append(item.vehicleNumber).append('\'')
                append('}')
            }.toString()
        }
    }

    @ExperimentalCoroutinesApi
    override fun onHandleIntent(intent: Intent?) {
        // Post-increment, so the first intent in a process reports count 0.
        val countMessage = "onHandleIntent count = " + (callCount++)
        // Blocks the worker thread until uploadNotes returns, because IntentService stops itself
        // once onHandleIntent finishes.
        runBlocking {
            val data: List<ShippingNoteInfoDTO?> = ShippingNoteInfoHelper.send()
            // Nothing is queued, so no new alarm is scheduled and the chain ends until AlarmHelper
            // is started elsewhere.
            if (data.isEmpty()) {
                AlarmHelper.started = false
            } else {
                uploadNotes(data)
                Log.d(TAG, "handleData data = $data")
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs before super queues the intent, so on Android O and later each start enters
        // the foreground first, as long as KeepLive has a notification.
        startForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }


    suspend fun uploadNotes(data: List<ShippingNoteInfoDTO?>) {
        // The key joins phone, name and vehicle with no separators, e.g. "138", "D", "A1" gives
        // "138DA1". Entries must be non-null, because it!! throws and aborts the whole batch.
        val groupData: HashMap<String, MutableList<ShippingNoteInfo>> = HashMap()
        data.forEach {
            val key = "${it!!.driverPhone}${it.driverName}${it.vehicleNumber}"
            if (groupData.containsKey(key)) {
                val groupList = groupData[key]
                if (groupList != null) {
                    groupList.add(it.toShippingNoteInfo())
                } else {
                    groupData[key] = ArrayList<ShippingNoteInfo>().apply {
                        add(it.toShippingNoteInfo())
                    }
                }
            } else {
                val shippingNoteInfoList = ArrayList<ShippingNoteInfo>().apply {
                    add(it.toShippingNoteInfo())
                }
                groupData[key] = shippingNoteInfoList
            }
        }
        // Each group is handled on its own, and return@forEach only moves on to the next group.
        groupData.forEach { (key, list) ->
            if (list.isEmpty()) {
                return@forEach
            }
            // Every note in the group shares the name and vehicle because both are part of the
            // key, so the first note stands for all of them.
            val driverName = list[0].driverName
            val vehicleNumber = list[0].vehicleNumber
            // A process the alarm started afresh holds no config until a screen configures the
            // proxy: authorize then ends exceptionally, which counts as a failed authorization
            val authorized = try {
                LocationOpenApiProxy.authorize(applicationContext)
            } catch (e: Exception) {
                Log.e(TAG, "authorize failed: ${e.message}")
                ApiResult.Failure(null, e.message)
            }
            when (val authResponse = authorized) {
                is ApiResult.Success -> {
                    authResponse.getShippingNotes()?.run {
                        val authMessage = "LocationOpenApiProxy auth onSuccess list.size = ${this.size}"
                        forEach {
                            Log.d(TAG, "auth ${toLogString(it)}")
                        }
                    }
                }
                else -> {
                    // Authorization failed: reschedule and skip this group
                    startAlarm(data)
                    return@forEach
                }
            }
            // The group's notes are sent as one array, with an empty string as the fourth
            // argument.
            when (val sendResponse = LocationOpenApiProxy.send(applicationContext, vehicleNumber, driverName, "", list.toTypedArray())) {
                is ApiResult.Success -> {
                    val sendShippingNotes = sendResponse.getShippingNotes()
                    // No notes came back, so the next alarm falls back to the fixed 30 seconds.
                    if (sendShippingNotes == null) {
                        AlarmHelper.started = false
                        AlarmHelper.startAlarm(applicationContext, 30 * 1000L)
                    } else {
                        // This becomes the largest interval returned, never less than 30000 ms.
                        // For example, 20000 and 60000 give 60000.
                        var interval = 30 * 1000L
                        val sendMessage = "LocationOpenApiProxy send onSuccess list.size = ${sendShippingNotes.size}"
                        val intervalHashMap: HashMap<String, Long> = hashMapOf()
                        sendShippingNotes.forEach {
                            // Keyed by name, vehicle and note number, so updateInterval can store
                            // the server's interval for each note. For duplicate keys, the last
                            // one wins.
                            intervalHashMap["${it.driverName}${it.vehicleNumber}${it.shippingNoteNumber}"] = it.interval
                            if (interval < it.interval) {
                                interval = it.interval
                            }
                            val noteMessage = "send ${toLogString(it)}"
                        }
                        // started is cleared just before every AlarmHelper.startAlarm call in this
                        // service, in all branches.
                        AlarmHelper.started = false
                        AlarmHelper.startAlarm(applicationContext, interval)
                        ShippingNoteInfoHelper.updateInterval(intervalHashMap)
                    }
                }
                else -> {
                    //处理业务onFailure结果
                    startAlarm(data)
                    // On this code this group's entries are deleted (the other groups' stay), after
                    // the reschedule has already been set.
                    if ("888884" == sendResponse?.code) {
                        // The key is rebuilt from the stored DTO fields in the same order used for
                        // grouping, so only the current group's stored entries match.
                        ShippingNoteInfoHelper.delete(data.filterNotNull().filter {
                            "${it.driverPhone}${it.driverName}${it.vehicleNumber}" == key
                        })
                    }
                    val failureMessage = "LocationOpenApiProxy.send onFailure code = ${sendResponse?.code} errorMsg = ${sendResponse?.message} list.size = ${list.size}"
                    list.forEach {
                        Log.e(TAG, "send ${toLogString(it)}")
                    }
                }
            }
        }
    }

    /**
     * The interval is taken from the whole batch, not from a single group, so each failing group
     * reschedules with the same value.
     */
    suspend fun startAlarm(data: List<ShippingNoteInfoDTO?>) {
        // The interval calculation and the scheduling run on the main thread, and the caller
        // suspends until they finish.
        withContext(Dispatchers.Main) {
            // The largest interval among the non-null entries, with a floor of 30000 ms. For
            // example, 10000 and 45000 give 45000, and an empty list gives 30000.
            var interval = 30 * 1000L
            data.forEach {
                if (it != null && interval < it.interval) {
                    interval = it.interval
                }
            }
            AlarmHelper.started = false
            val pidMessage = "startAlarm pid = ${Process.myPid()}"
            val intervalMessage = "onReceive interval = $interval"
            AlarmHelper.startAlarm(applicationContext, interval)
        }
    }

    private fun startForegroundNotification() {
        // Without a configured notification, the service stays a plain background service.
        if (KeepLive.foregroundNotification == null) {
            return
        }
        // Below Android O, the service is never moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(applicationContext, NotificationClickReceiver::class.java)
            // This intent, carrying its action, is handed to buildNotification to be tied to the
            // notification, with NotificationClickReceiver as its target.
            intent.action = "CLICK_NOTIFICATION"
            startForeground(
                13691,
                NotificationFactory.notificationConfig.buildNotification(
                    this,
                    KeepLive.foregroundNotification!!.title,
                    KeepLive.foregroundNotification!!.description,
                    KeepLive.foregroundNotification!!.iconRes,
                    intent
                )
            )
        }
    }
}
