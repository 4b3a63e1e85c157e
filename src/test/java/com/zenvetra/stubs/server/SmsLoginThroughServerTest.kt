package com.zenvetra.stubs.server

import com.zenvetra.driver.common.util.MmkvStore
import com.zenvetra.driver.module.login.repository.LoginRepository
import com.zenvetra.khy.driver.TestServer
import com.zenvetra.khy.module.resource.fragment.UserInfoStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * End to end through the server stand-in with the app's own login calls: the SMS code is sent, a
 * wrong or expired code fails with the server's message, the right one logs in once, and the token
 * it gives opens the driver's data until the server says it is out.
 */
@RunWith(RobolectricTestRunner::class)
class SmsLoginThroughServerTest {

    @Test
    fun smsCodeLoginGivesTheDriversSessionUntilTheTokenRunsOut() = runBlocking {
        val server = TestServer.connect()
        MmkvStore.clearAll()
        val phone = "13800000001"
        val repo = LoginRepository()
        try {
            assertTrue(repo.sendLoginCode(phone).isSuccess())
            server.clock = { System.currentTimeMillis() + 301_000 }
            assertEquals("验证码已过期", repo.login(phone, server.lastSmsCode(phone)!!).message)
            server.clock = System::currentTimeMillis

            assertEquals("验证码已发送至 138****0001", repo.sendLoginCode(phone).data)
            val code = server.lastSmsCode(phone)!!
            assertEquals(4, code.length)
            val wrong = repo.login(phone, if (code == "0000") "1111" else "0000")
            assertEquals("A0401" to "验证码错误", wrong.code to wrong.message)

            val login = repo.login(phone, code)
            assertEquals(login.message, "00000", login.code)
            assertEquals("请先获取验证码", repo.login(phone, code).message)
            UserInfoStore.saveLoginData(login.data)
            assertEquals("张三", repo.getDriverInfo().data.realNameAuthVO?.name)

            server.clock = { System.currentTimeMillis() + (login.data.expires_in + 1) * 1000 }
            assertEquals("RBAC001", repo.getDriverInfo().code)
        } finally {
            server.clock = System::currentTimeMillis
        }
    }
}
