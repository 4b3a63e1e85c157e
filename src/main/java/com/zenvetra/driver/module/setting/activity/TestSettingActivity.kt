/*
 * Registers a route at /test/setting for an activity that only calls the superclass onCreate and
 * sets no content view of its own.
 */
package com.zenvetra.driver.module.setting.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/test/setting")
class TestSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
