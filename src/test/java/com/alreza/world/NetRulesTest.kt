package com.alreza.world

import com.alreza.world.constant.Constant
import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.data.BaseApiBean
import com.alreza.world.module.network.BankNetModule
import com.alreza.world.net.ErrorObject
import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.BankRepository
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.SignUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Rules every network job rests on: request signing (job 2) and BaseRepository.call. */
class NetRulesTest : HostTest() {
    @Test fun everyRequestIsSigned() {
        AccountVerificationInfo.getVerificationInfo().clearAccountVerificationInfo() // also clears AppToken
        SPUtils.put(host.app, Constant.VERIFICATION_INFO, """{"userId":7,"userToken":"tok"}""")
        try {
            repeat(2) { // the first token is built from the device, the second is the one kept
                host.call("BankApi", "getBindData")
                val auth = Host.server.lastHeaders.getFirst("Authorization")
                val signed = auth.substringBeforeLast('/')
                assertEquals(SignUtils.hmacSHA256Encrypt(SignUtils.urlEncodeBase64(signed)), auth.substringAfterLast('/'))
                val parts = signed.split('/')
                assertTrue(auth, parts[3].startsWith(host.app.packageName + "-"))
                assertEquals(listOf("4", "7", "tok"), parts.takeLast(3))
                assertEquals("slash", Host.server.lastHeaders.getFirst("Channel"))
            }
        } finally {
            AccountVerificationInfo.getVerificationInfo().clearAccountVerificationInfo()
        }
    }

    @Test fun callHandsOnDataOrRejects() {
        val path = "/api/cashOut/apply"
        fun draw(json: String) = Host.server.reply(path, json).let { host.call("BankApi", "applyDraw", 3, 1, 5.0, 550) }
        try {
            Host.server.reply(path, """{"code":200,"msg":"ok","data":{"orderId":9}}""")
            assertEquals(mapOf("orderId" to 9.0), (runBlocking { BankRepository.instance.applyDraw(3, 1, 5, 550) } as NetResult.Success).data)
            Host.server.reply(path, """{"code":200}""") // no data: the envelope itself is handed on
            assertEquals(BaseApiBean<Any>(200, "", null), (runBlocking { BankRepository.instance.applyDraw(3, 1, 5, 550) } as NetResult.Success).data)
            assertEquals(true, draw("""{"code":200}""").resolved)
            assertEquals("401" to "no login", draw("""{"code":401,"msg":"no login"}""").rejected)
            assertEquals("-200" to "网络异常,请稍后重试", draw("<html>not json</html>").rejected)
            assertEquals(ErrorObject(-200, "网络异常,请稍后重试"), (runBlocking { BankRepository.instance.applyDraw(3, 1, 5, 550) } as NetResult.Error).exception)
            // two calls on one module at once: each settles its own promise
            Host.server.reply(path, """{"code":401,"msg":"no login"}""")
            val bank = host.modules.getValue("BankApi") as BankNetModule
            val (failed, other) = Reply() to Reply()
            bank.applyDraw(3, 1, 5.0, 550, failed)
            bank.getBindData(other)
            host.idleUntil { failed.settled && other.settled }
            assertEquals("401" to "no login", failed.rejected)
            assertNull(other.rejected)
            assertEquals(listOf(1L, 2L), bank.toStringList("[1, 2,]"))
        } finally {
            Host.server.reply(path, File("stubs/data$path.json").readText())
        }
    }
}
