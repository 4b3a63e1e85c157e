/*
 * Receives Getui push callbacks and turns transmit messages into local actions.
 * onReceiveMessageData acknowledges each message to the SDK, decodes the payload bytes to text and
 * passes non-blank text to handleTransmitPayload. That method parses the text as a JSON object and
 * then, independently of one another, may show a notification, speak a voice line and enqueue a
 * stop-order report. onReceiveClientId binds the stored user phone as the push alias.
 * onReceiveCommandResult routes the SDK's command results to per-type loggers that map result
 * codes to string resources, and the remaining callbacks only log.
 */
package com.zenvetra.khy.driver.services.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.SetTagCmdMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage
import com.zenvetra.driver.common.util.DriverLogger
import com.zenvetra.driver.common.util.NotificationHelper
import com.zenvetra.khy.baidutts.util.SpeakManager
import com.zenvetra.khy.driver.R
import com.zenvetra.khy.driver.broadcasts.NotifyClickReceiver
import com.zenvetra.khy.driver.services.enqueueStopOrderReport
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import org.json.JSONException
import org.json.JSONObject

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
class MyPushIntentService : GTIntentService() {
    private val TAG = "GT-PUSH"
    private var messageCounter = 0

    /**
     * onReceiveMessageData 处理透传消息
     */
    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        val appid = msg.appid
        val taskid = msg.taskId
        val messageid = msg.messageId
        val payload = msg.payload
        val pkgName = msg.pkgName
        val clientId = msg.clientId
        // Feedback for this task and message is sent before the payload is examined, so it goes
        // out even for null or invalid payloads; the result is only logged.
        val isSuccess = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001)
        DriverLogger.debugTagged(TAG, "call sendFeedbackMessage = ${if (isSuccess) "success" else "failed"}")
        // trimIndent strips the common leading spaces, so each field is logged on its own
        // unindented line.
        DriverLogger.debugTagged(
                TAG, ("\n" +
                "     onReceiveMessageData -> appid = $appid\n" +
                "     taskid = $taskid\n" +
                "     messageid = $messageid\n" +
                "     pkg = $pkgName\n" +
                "     cid = $clientId\n" +
                "     ").trimIndent()
        )
        if (payload == null) {
            DriverLogger.errorTagged(TAG, "receiver payload = null")
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            val data = String(payload)
            DriverLogger.debugTagged(TAG, "receiver payload = $data")
            // Whitespace-only payloads stop here after being logged, so JSONObject never sees
            // them.
            if (data.isNotBlank()) {
                /**
                 * 处理通知栏消息
                 */
                handleTransmitPayload(context, data)
            }
        }

        DriverLogger.debugTagged(TAG, "----------------------------------------------------------------------------------------------")
    }

    /**
     * 处理透传消息内容
     */
    private fun handleTransmitPayload(context: Context, data: String) {
        // A payload that is not a JSON object is only logged
        val jsonObj = try {
            // JSONObject throws JSONException for anything that is not a single JSON object,
            // including a top-level array.
            JSONObject(data)
        } catch (e: JSONException) {
            DriverLogger.errorTagged(TAG, "receiver payload is not json: ${e.message}")
            return
        }
        // optString yields an empty string for a missing key, so an absent field simply disables
        // its branch below, and one payload can trigger all three branches. Example:
        // {"title":"A","msg":"B","action":1,"transportId":"T7"} shows a notification and enqueues
        // a report for T7 but speaks nothing.
        val title = jsonObj.optString("title")
        val content = jsonObj.optString("msg")
        val voice = jsonObj.optString("voice")
        val uri = jsonObj.optString("uri")
        val transportId = jsonObj.optString("transportId")
        // A missing or non-numeric action reads as 0, which triggers nothing.
        val action = jsonObj.optInt("action", 0)

        // 弹通知
        if (title.isNotBlank() && content.isNotBlank()) {
            // Both title and msg must be non-blank, so a payload that carries only one of them
            // shows no notification.
            NotificationHelper.show(context, title, content, buildNotifyIntent(context, uri))
        }
        // 播放语音
        if (voice.isNotBlank()) {
            playVoice(voice)
        }
        // 执行动作
        if (action == 1 && transportId.isNotBlank()) {
            // The report is scheduled through the service's own applicationContext rather than the
            // callback context. Action values other than 1 are ignored, and action 1 without a
            // transportId does nothing.
            enqueueStopOrderReport(applicationContext, transportId)
        }
    }

    /**
     * Builds an explicit intent for NotifyClickReceiver carrying the payload uri, which may be
     * empty, and the phone number stored at the moment the message arrives.
     */
    private fun buildNotifyIntent(context: Context, uri: String): Intent {
        DriverLogger.debugTagged(TAG, "getPendIntent::uri = $uri")
        val intent = Intent(context, NotifyClickReceiver::class.java)
        intent.putExtra("uri", uri)
        intent.putExtra("phone_number", UserInfoStore.getUserPhone())
        return intent
    }

    private fun playVoice(voice: String) {
        if (voice.isNotBlank()) {
            SpeakManager.instance.speak(voice)
        }
    }

    /**
     * Binds the stored phone number as this device's alias whenever the SDK delivers a client id;
     * the outcome of that bind, when delivered as command 10010, is logged by logBindAliasResult.
     */
    override fun onReceiveClientId(context: Context, clientid: String) {
        DriverLogger.debugTagged(TAG, "onReceiveClientId -> clientid = $clientid")
        // 用手机号绑定别名
        val phone = UserInfoStore.getUserPhone()
        // A null or empty phone skips binding, so a user who logs in later is not aliased here
        // until the next client id delivery.
        if (!TextUtils.isEmpty(phone)) {
            val isSuccess = PushManager.getInstance().bindAlias(context.applicationContext, phone)
            DriverLogger.debugTagged(TAG, "bindAlias = $isSuccess,phone = $phone")
        }
    }

    /**
     * onReceiveOnlineState  cid 在线状态发生变化
     */
    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        DriverLogger.debugTagged(TAG, "onReceiveOnlineState -> ${if (online) "online" else "offline"}")
    }

    /**
     * onReceiveCommandResult  处理个推发来的command指令
     */
    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        DriverLogger.debugTagged(TAG, "onReceiveCommandResult -> $cmdMessage")
        val action = cmdMessage.action
        // Each action code is paired with the message subclass it is cast to. Other codes are
        // ignored, and a code arriving with a different subclass would throw ClassCastException.
        when (action) {
            10009 -> logSetTagResult(cmdMessage as SetTagCmdMessage)
            10010 -> logBindAliasResult(cmdMessage as BindAliasCmdMessage)
            10011 -> logUnbindAliasResult(cmdMessage as UnBindAliasCmdMessage)
            10006 -> logFeedbackResult(cmdMessage as FeedbackCmdMessage)
        }
    }

    /**
     * 设置标签结果
     */
    private fun logSetTagResult(setTagCmdMsg: SetTagCmdMessage) {
        val sn = setTagCmdMsg.sn
        val code = setTagCmdMsg.code
        // Unlisted codes fall into else and share the fallback text, which is why the raw code is
        // logged too. Example: code 20007 has no entry and is logged with
        // add_tag_unknown_exception.
        val text = when (code.toInt()) {
            0 -> R.string.add_tag_success
            20001 -> R.string.add_tag_error_count
            20002 -> R.string.add_tag_error_frequency
            20003 -> R.string.add_tag_error_repeat
            20004 -> R.string.add_tag_error_unbind
            20005 -> R.string.add_tag_unknown_exception
            20006 -> R.string.add_tag_error_null
            20008 -> R.string.add_tag_error_not_online
            20009 -> R.string.add_tag_error_black_list
            20010 -> R.string.add_tag_error_exceed
            20011 -> R.string.add_tag_error_tagIllegal
            else -> R.string.add_tag_unknown_exception
        }
        // resources resolves the text in the service's current locale; the text only goes to the
        // log.
        DriverLogger.debugTagged(TAG, "settag result sn = $sn, code = $code, text = ${resources.getString(text)}")
    }

    /**
     * 别名绑定结果
     */
    private fun logBindAliasResult(bindAliasCmdMessage: BindAliasCmdMessage) {
        val sn = bindAliasCmdMessage.sn
        val code = bindAliasCmdMessage.code
        val text = when (code.toInt()) {
            0 -> R.string.bind_alias_success
            30001 -> R.string.bind_alias_error_frequency
            30002 -> R.string.bind_alias_error_param_error
            30003 -> R.string.bind_alias_error_request_filter
            30005 -> R.string.bind_alias_error_cid_lost
            30006 -> R.string.bind_alias_error_connect_lost
            30007 -> R.string.bind_alias_error_alias_invalid
            30008 -> R.string.bind_alias_error_sn_invalid
            else -> R.string.bind_alias_unknown_exception
        }
        DriverLogger.debugTagged(TAG, "bindAlias result sn = $sn, code = $code, text = ${resources.getString(text)}")
    }

    /**
     * 别名解绑结果
     */
    private fun logUnbindAliasResult(unBindAliasCmdMessage: UnBindAliasCmdMessage) {
        val sn = unBindAliasCmdMessage.sn
        val code = unBindAliasCmdMessage.code
        // Uses the same code set as the bind handler but separate unbind strings; 30004 has no
        // entry and falls to the unknown-exception text.
        val text = when (code.toInt()) {
            0 -> R.string.unbind_alias_success
            30001 -> R.string.unbind_alias_error_frequency
            30002 -> R.string.unbind_alias_error_param_error
            30003 -> R.string.unbind_alias_error_request_filter
            30005 -> R.string.unbind_alias_error_cid_lost
            30006 -> R.string.unbind_alias_error_connect_lost
            30007 -> R.string.unbind_alias_error_alias_invalid
            30008 -> R.string.unbind_alias_error_sn_invalid
            else -> R.string.unbind_alias_unknown_exception
        }
        DriverLogger.debugTagged(TAG, "unbindAlias result sn = $sn, code = $code, text = ${resources.getString(text)}")
    }

    /**
     * 第三方反馈结果
     */
    private fun logFeedbackResult(feedbackCmdMsg: FeedbackCmdMessage) {
        val appid = feedbackCmdMsg.appid
        val taskid = feedbackCmdMsg.taskId
        val actionid = feedbackCmdMsg.actionId
        val result = feedbackCmdMsg.result
        val timestamp = feedbackCmdMsg.timeStamp
        val cid = feedbackCmdMsg.clientId
        DriverLogger.debugTagged(
                TAG, ("\n" +
                "     onReceiveCommandResult -> appid = $appid\n" +
                "     taskid = $taskid\n" +
                "     actionid = $actionid\n" +
                "     result = $result\n" +
                "     cid = $cid\n" +
                "     timestamp = $timestamp\n" +
                "     ").trimIndent()
        )
    }

    /**
     * 通知消息到达
     */
    override fun onNotificationMessageArrived(context: Context, message: GTNotificationMessage) {
        // Notifications displayed by the SDK itself are only logged on arrival; nothing is shown
        // or spoken here.
        DriverLogger.debugTagged(
                TAG, ("\n" +
                "     onNotificationMessageArrived -> appid = ${message.appid}\n" +
                "     taskid = ${message.taskId}\n" +
                "     messageid = ${message.messageId}\n" +
                "     pkg = ${message.pkgName}\n" +
                "     cid = ${message.clientId}\n " +
                "    title = ${message.title}\n" +
                "     content = ${message.content}\n" +
                "     ").trimIndent()
        )
    }

    /**
     * 通知消息被点击
     */
    override fun onNotificationMessageClicked(context: Context, message: GTNotificationMessage) {
        // Clicks on SDK-displayed notifications are only logged; clicks on notifications built
        // from transmit payloads go to NotifyClickReceiver instead.
        DriverLogger.debugTagged(
                TAG, ("\n" +
                "     onNotificationMessageClicked -> appid = ${message.appid}\n" +
                "     taskid = ${message.taskId}\n" +
                "     messageid = ${message.messageId}\n" +
                "     pkg = ${message.pkgName}\n" +
                "     cid = ${message.clientId}\n" +
                "     title = ${message.title}\n" +
                "     content = ${message.content}\n" +
                "     ").trimIndent()
        )
    }

    /**
     * Only logs the pid of the SDK's service process.
     */
    override fun onReceiveServicePid(context: Context, pid: Int) {
        DriverLogger.debugTagged(TAG, "onReceiveServicePid -> $pid")
    }
}
