/*
 * Speech test screen: initView binds an input box, a label and a play button, and each press shows
 * the text and speaks it through SpeakManager.instance.
 */
package com.zenvetra.khy.driver.ui.test

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zenvetra.driver.common.base.BaseActivity
import com.zenvetra.khy.baidutts.util.SpeakManager
import com.zenvetra.khy.driver.R

/**
 * 百度 TTS 语音播报验证页。
 */
class BaiduTTSActivity : BaseActivity() {

    private lateinit var EditVoice: EditText
    private lateinit var showText: TextView

    override fun initView() {
        EditVoice = findViewById<EditText>(R.id.edit_voice)!!
        showText = findViewById<TextView>(R.id.showText)!!
        // The listener is attached only after both lateinit fields are set, so onClick never reads
        // them uninitialised.
        findViewById<Button>(R.id.btn_play)!!.setOnClickListener(PlayClickListener())
    }

    override fun layoutId(): Int = R.layout.activity_baidu_tts

    /** 播放语音点击监听器：播报输入的文字，未输入时播报示例文字。 */
    private inner class PlayClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // ifBlank also treats input made only of whitespace as empty.
            val text = EditVoice.text.toString().ifBlank { "您有一条新订单，请查收" }
            showText.text = text
            SpeakManager.instance.speak(text)
        }
    }
}
