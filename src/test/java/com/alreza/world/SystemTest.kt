package com.alreza.world

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alreza.world.activity.BaseModule
import com.alreza.world.data.UpLoadConfig
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.job
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** SystemApi (jobs 29-31): configuration, reports and feedback, update tip and store page. */
class SystemTest : HostTest() {
    /**
     * Every call goes to the "SystemApi" module; `a` is passed on as the method's arguments.
     */
    private fun call(m: String, vararg a: Any?) = host.call("SystemApi", m, *a)
    /**
     * Requests are recorded as "METHOD path[?query] [body]". This picks the latest one whose path,
     * without its query, matches. `last` throws if no such request was made.
     */
    private fun req(path: String) = Host.server.requests.last { it.split(' ')[1].substringBefore('?') == path }
    /**
     * limit = 3 keeps a JSON body that contains spaces in one piece. A request with no body has no
     * third part and fails here.
     */
    private fun body(path: String) = req(path).split(' ', limit = 3)[2]
    /**
     * The key holds a JSON array serialized as a string; only its first element is checked.
     */
    private fun ReadableMap.first(key: String) = JSONArray(getString(key)).getJSONObject(0)
    /**
     * The finally block restores the canned reply from stubs/data<path>.json even when the block
     * fails, so later tests see the default again.
     */
    private fun <T> withReply(path: String, json: String, run: () -> T): T =
        try { Host.server.reply(path, json); run() } finally { Host.server.reply(path, File("stubs/data$path.json").readText()) }
    /** apkSelfUpdateTips takes no promise: wait until its coroutine on the module's scope has ended. */
    private fun updateTip(): Dialog? {
        // waitMs = 0 because there is no promise to wait for; completion is detected through the
        // scope below.
        host.call("SystemApi", "apkSelfUpdateTips", waitMs = 0)
        val scope = (host.modules.getValue("SystemApi") as BaseModule).mScope
        host.idleUntil { scope.coroutineContext.job.children.none() }
        // This returns the latest dialog even when this call showed none. Callers tell "shown"
        // from "not shown" with assertSame / assertNotSame against an earlier dialog.
        return ShadowDialog.getLatestDialog()
    }
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun job29_configuration() {
        assertEquals("share_url", call("getSystemConfigData").map.first("configList").getString("configKey"))
        assertEquals("GET /api/sys/systemConfig", req("/api/sys/systemConfig"))
        assertEquals("circle", call("getBannerByRegion", "CIRCLE_BANNER").map.first("bannerList").getString("imgLink"))
        // The body must match exactly, key spelling included.
        assertEquals("""[{"reginonCode":"CIRCLE_BANNER"}]""", body("/api/sys/getBannerByRegion"))
        assertEquals(true, call("getUploadConfig").resolved)
        assertEquals("GET /api/sys/getUploadConfig", req("/api/sys/getUploadConfig"))
        UpLoadConfig.run {
            // getUploadConfig only resolves true; the credentials arrive as a side effect in
            // UpLoadConfig. The endpoint is the mock server's URL.
            assertEquals(listOf("STS.key", "secret", "token", "2030-01-01T00:00:00Z", Host.server.url()),
                listOf(accessKeyId, accessKeySecret, securityToken, expiration, endpoint))
        }
        assertEquals(Host.server.url() + "/example-bucket/", call("getOSSDomain").resolved)
        assertEquals(1, call("dialogInfo", 1).map.first("dialogList").getInt("position"))
        assertEquals("GET /api/sys/dialogInfo?position=1", req("/api/sys/dialogInfo"))
        assertEquals("Makeup", call("getSchoolType").map.first("typeList").getString("typeName"))
        assertEquals("GET /api/school/getSchoolTypeList", req("/api/school/getSchoolTypeList"))
        call("helpQuestionList", 1).map.let {
            assertEquals("How do I post?", it.first("helpQuestionList").getString("title"))
            assertEquals("help.png", it.getString("imgUrl")); assertEquals("https://help.example/", it.getString("imgLink"))
        }
        assertEquals("GET /api/sys/helpQuestionList?pageNum=1", req("/api/sys/helpQuestionList"))
        assertFalse(call("helpQuestionList", 2).map.hasKey("imgUrl")) // the picture only comes with page 1
    }

    @Test fun job30_reportsAndFeedback() {
        val feedback = mapOf("type" to 1, "content" to "crash", "contact" to "ann@doll", "fileList" to listOf("a.jpg"))
        call("userFeedback", feedback).map.let { assertEquals(10, it.getInt("awardCoinVal")); assertEquals(1, it.getInt("awardCashCoupon")) }
        // Plain file names become objects whose suffix comes from the name: "a.jpg" gives
        // fileSuffix "jpg".
        assertEquals("""POST /api/sys/feedback {"type":1,"content":"crash","contact":"ann@doll","fileList":[{"fileUrl":"a.jpg","fileSuffix":"jpg"}]}""",
            req("/api/sys/feedback"))
        val report = mapOf("type" to 2, "objType" to 1, "objId" to 5, "content" to "spam", "imgUrlList" to listOf("b.jpg"))
        assertEquals(true, call("reportEvent", report).resolved)
        JSONObject(body("/api/sys/tipOff")).let {
            assertEquals(listOf(2, 1, 5, "spam", "b.jpg"), listOf(it.getInt("type"), it.getInt("objType"), it.getInt("objId"),
                it.getString("content"), it.getJSONArray("imgUrlList").getString(0)))
        }
        // 1714000000000 is beyond Int range, so it is passed as Long and read back with getLong.
        assertEquals(true, call("visitViewReport", listOf(mapOf("momentId" to 5, "source" to 1, "createTime" to 1714000000000L))).resolved)
        JSONObject(body("/api/moment/viewReport")).getJSONArray("viewList").getJSONObject(0).let {
            assertEquals(listOf(5L, 1L, 1714000000000L), listOf(it.getLong("momentId"), it.getLong("source"), it.getLong("createTime")))
        }
        // shareId comes back as a number and is compared as a double with zero tolerance.
        call("shareInfoReport", 1, 5.0).map.let { assertEquals(123.0, it.getDouble("shareId"), 0.0); assertEquals("AbC", it.getString("shareCode")) }
        // The double objId 5.0 is sent as the string "5".
        assertEquals("""POST /api/sys/shareReport {"shareType":1,"objId":"5"}""", req("/api/sys/shareReport"))
        call("taskStateReport", 3).map.let { assertEquals(5, it.getInt("awardCoinVal")); assertEquals(0, it.getInt("awardCashCoupon")) }
        assertEquals("""POST /api/sys/linkToReport {"linkType":3}""", req("/api/sys/linkToReport"))
        assertEquals(true, call("cancelAccount", "13800000000", "1234").resolved)
        assertEquals("""POST /api/user/logOff {"bindPhone":"13800000000","code":"1234"}""", req("/api/user/logOff"))
    }

    @Test fun rewardWithoutDataIsZero() {
        // A success reply with null data must still give both reward keys, as 0.
        val noData = """{"code":200,"msg":"ok","data":null}"""
        withReply("/api/sys/feedback", noData) {
            val m = call("userFeedback", mapOf("type" to 1, "content" to "x", "contact" to "", "fileList" to listOf<String>())).map
            assertEquals(0 to 0, m.getInt("awardCoinVal") to m.getInt("awardCashCoupon"))
        }
        withReply("/api/sys/linkToReport", noData) {
            val m = call("taskStateReport", 3).map
            assertEquals(0 to 0, m.getInt("awardCoinVal") to m.getInt("awardCashCoupon"))
        }
    }

    @Test fun job31_updateTipAndStorePage() {
        val activity = host.start()
        val dialog = updateTip()!!
        assertEquals("GET /api/sys/apkSelfUpdating", req("/api/sys/apkSelfUpdating"))
        assertTrue(dialog.isShowing)
        assertEquals("New version" to "Bug fixes", dialog.text(R.id.text_title) to dialog.text(R.id.text_content))
        dialog.findViewById<View>(R.id.button_right).performClick() // "update" opens the store page
        assertFalse(dialog.isShowing)
        val store = "market://details?id=${activity.packageName}"
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to store, it.action to it.dataString) }
        host.call("SystemApi", "addPraiseApp", waitMs = 0)
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to store, it.action to it.dataString) }
        // With checkActivities on, Robolectric starts only intents that resolve. No app handles
        // market: here, so addPraiseApp must start nothing and not throw.
        shadowOf(host.app).checkActivities(true) // a phone with no app store: nothing opens, nothing breaks
        host.call("SystemApi", "addPraiseApp", waitMs = 0)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test fun updateTipQuietPeriod() {
        host.start()
        val before = ShadowDialog.getLatestDialog()
        val first = updateTip() // no earlier prompt: shown, time saved
        assertNotSame(before, first)
        // The time of the prompt just shown is stored under "updateTips".
        val saved = SPUtils.getLong(host.app, "updateTips")
        assertTrue(saved > 0)
        first!!.dismiss()
        // first was dismissed but is still the latest dialog, so no new one was created.
        assertSame(first, updateTip()) // inside the period (same day): not shown again
        assertEquals(saved, SPUtils.getLong(host.app, "updateTips"))
        // Moves the stored time back two days (2 × 86,400,000 = 172,800,000 ms), which the test
        // treats as outside the quiet period.
        SPUtils.put(host.app, "updateTips", saved - 2 * 86_400_000L) // last prompt outside the period
        val again = updateTip()
        assertNotSame(first, again); assertTrue(again!!.isShowing)
        // Showing the tip again stores a new time, no earlier than the first.
        assertTrue(SPUtils.getLong(host.app, "updateTips") >= saved)
    }

    @Test fun updatePolicies() {
        host.start()
        val tips = File("stubs/data/api/sys/apkSelfUpdating.json").readText()
        // The replace only has an effect if the canned JSON contains exactly "updatePolicy":3.
        // Otherwise the reply is unchanged.
        withReply("/api/sys/apkSelfUpdating", tips.replace("\"updatePolicy\":3", "\"updatePolicy\":1")) {
            val forced = updateTip()!! // forced update: no "not now" button, can't be cancelled
            assertEquals(View.GONE, forced.findViewById<View>(R.id.button_left).visibility)
            assertFalse(shadowOf(forced).isCancelable)
            forced.dismiss()
            // Under policy 1 the quiet period does not apply: a new dialog appears right after the
            // last one.
            assertNotSame(forced, updateTip()) // and shown every time
        }
        withReply("/api/sys/apkSelfUpdating", tips.replace("\"updatePolicy\":3", "\"updatePolicy\":0")) {
            val before = ShadowDialog.getLatestDialog()
            assertSame(before, updateTip()) // policy 0: no tip
        }
    }
}
