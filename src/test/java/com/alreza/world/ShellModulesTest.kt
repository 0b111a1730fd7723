package com.alreza.world

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.alreza.world.activity.VideoPlayActivity
import com.alreza.world.activity.VideoProActivity
import com.alreza.world.module.view.imgshape.ImgShapePackage
import com.alreza.world.module.view.imgshape.ImgShapeView
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ShellModulesTest : HostTest() {
    /** A call whose method has no promise, or settles it later. */
    private fun js(m: String, f: String, vararg a: Any?) = host.call(m, f, *a, waitMs = 0)
    /**
     * The payload of the last event with this name, or null if none came.
     */
    private fun event(name: String) = Host.events.lastOrNull { it.first == name }?.second as ReadableMap?
    private fun reports() = Host.server.requests.filter { it.startsWith("POST /api/sys/operationLog ") }
        .map { JSONObject(it.substringAfter("operationLog ")) }.filter { it.getString("remark").startsWith("rep") }

    /** Job 3 through SystemApi.operateReport: L1000 at once, others wait for the logId that L0's reply brings. */
    @Test fun operationReportWaitsForLogIdFromL0() {
        // A fixed ANDROID_ID so the reports have a known device.
        Settings.Secure.putString(host.app.contentResolver, Settings.Secure.ANDROID_ID, "dev1")
        // Logout clears any logId and queue left by other tests.
        host.call("PersonalApi", "loginOut")
        // Resolves true at once although the report is only queued until L0's reply.
        assertEquals(true, host.call("SystemApi", "operateReport", "L2", "rep-a").resolved) // queued
        js("SystemApi", "operateReport", "L1000", "rep-b")
        // L1000 goes without waiting for a logId.
        host.idleUntil { reports().size == 1 }
        js("SystemApi", "operateReport", "L0", "rep-c")
        // L0's reply brings the logId, which releases queued L2: three reports in all.
        host.idleUntil { reports().size == 3 }
        js("SystemApi", "operateReport", "L3", "rep-d")
        host.idleUntil { reports().size == 4 }
        // Extra idle time shows no duplicate or late report is sent.
        host.idleUntil(300) { false }
        val r = reports()
        assertEquals(listOf("L1000", "L0", "L2", "L3"), r.map { it.getString("processCode") })
        assertTrue(r.all { it.getString("operationCode") == "LOGIN" })
        assertEquals(listOf(1, 0, 0, 3), r.map { it.getInt("serialNumber") })
        assertFalse(r[0].has("logId") || r[1].has("logId") || r[1].has("deviceId"))
        assertEquals("rep-a", r[2].getString("remark"))
        // logId 31 and deviceId 77 come from L0's reply.
        for (i in 2..3) { assertEquals(31, r[i].getInt("logId")); assertEquals(77L, r[i].getLong("deviceId")) }
        // logout clears the logId and the queue: other steps wait again, L1000 still goes
        host.call("PersonalApi", "loginOut")
        js("SystemApi", "operateReport", "L4", "rep-e")
        js("SystemApi", "operateReport", "L1000", "rep-f")
        host.idleUntil { reports().size == 5 }
        host.idleUntil(300) { false }
        // After logout L4 waits again; only L1000 is sent.
        assertEquals(listOf("L1000"), reports().drop(4).map { it.getString("processCode") })
        assertFalse(reports()[4].has("logId"))
        // Leaves the session logged out for later tests.
        host.call("PersonalApi", "loginOut")
    }

    /** Job 32: each UmengAnalytic method reaches MobclickAgent with its id, label, user, provider and page. */
    @Config(shadows = [ShadowMobclickAgent::class], instrumentedPackages = ["com.umeng.analytics"])
    @Test fun analyticsReachUmeng() {
        host.start()
        // Calls are static and shared, and start may record some; cleared first.
        ShadowMobclickAgent.calls.clear()
        // A null provider uses the one-argument signIn.
        js("UmengAnalytic", "onEventSignInUser", 7, null)
        // The provider comes first, then the id.
        js("UmengAnalytic", "onEventSignInUser", 7, "WX")
        js("UmengAnalytic", "onEventSignOffUser")
        js("UmengAnalytic", "onEvent", "U1")
        js("UmengAnalytic", "onEventLabel", "U32", "label")
        js("UmengAnalytic", "startEvent", "Home")
        js("UmengAnalytic", "endEvent", "Home")
        assertEquals(listOf("signIn [7]", "signIn [WX, 7]", "signOff []", "event [U1]", "event [U32, label]",
            "pageStart [Home]", "pageEnd [Home]"), ShadowMobclickAgent.calls)
    }

    /** Job 33: SHORT/LONG pass as they are; any other number is milliseconds, after which the toast is cancelled. */
    @Test fun toastDurations() {
        host.start()
        // The exported constants are exactly these two platform values.
        val c = (host.modules.getValue("ToastView") as com.alreza.world.module.ToastViewModule).constants!!
        assertEquals(mapOf("SHORT" to Toast.LENGTH_SHORT, "LONG" to Toast.LENGTH_LONG), c)
        // 1500 is not a constant, so it shows as LENGTH_LONG and is cancelled after 1500 ms.
        js("ToastView", "showCenterToast", "centre", 1500)
        val t = ShadowToast.getLatestToast()
        assertEquals("centre", ShadowToast.getTextOfLatestToast())
        assertEquals(Gravity.CENTER, t.gravity); assertEquals(Toast.LENGTH_LONG, t.duration)
        // At 1400 ms the toast is still showing.
        ShadowLooper.idleMainLooper(1400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(shadowOf(t).isCancelled)
        // At 1500 ms the timer has cancelled it.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(shadowOf(t).isCancelled)
        for (d in listOf(Toast.LENGTH_SHORT, Toast.LENGTH_LONG)) {
            js("ToastView", "showBottomToast", "bottom$d", c["${if (d == 0) "SHORT" else "LONG"}"])
            val b = ShadowToast.getLatestToast()
            assertEquals("bottom$d", ShadowToast.getTextOfLatestToast())
            assertEquals(d, b.duration); assertNotEquals(Gravity.CENTER, b.gravity)
            // The constants start no cancel timer, even 10 s later.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS)
            assertFalse(shadowOf(b).isCancelled)
        }
    }

    /** Job 34: the SplashScreen module's app-shell methods. */
    @Test fun splashScreenShell() {
        val a = host.start()
        js("SplashScreen", "show")
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        js("SplashScreen", "hide")
        assertFalse(d.isShowing)
        js("SplashScreen", "setActivityTheme")
        // The window background is built from bg_color.
        assertEquals(R.drawable.bg_color, shadowOf(shadowOf(a.window).backgroundDrawable).createdFromResId)
        js("SplashScreen", "saveStatusEv", "guide", "done")
        assertEquals(listOf("done"), js("SplashScreen", "getStatusEv", "guide").calledBack)
        // An unsaved key calls back an empty string.
        assertEquals(listOf(""), js("SplashScreen", "getStatusEv", "").calledBack)
        assertEquals(false, host.call("SplashScreen", "apkServer").resolved)
        host.call("SplashScreen", "appSettingInfo").map.run {
            assertEquals("1.0.3", getString("appVersion")); assertEquals(a.getString(R.string.app_name), getString("appName"))
        }
        assertEquals("YOUR_WECHAT_APP_ID", host.call("SplashScreen", "wechatInfo").resolved)
        // resetIntent replaces the intent with ACTION_MAIN and drops its extras.
        a.intent = Intent(Intent.ACTION_VIEW).putExtra("pageName", "x")
        js("SplashScreen", "resetIntent")
        assertEquals(Intent.ACTION_MAIN, a.intent.action); assertFalse(a.intent.hasExtra("pageName"))
        js("SplashScreen", "toAppDetailPage")
        shadowOf(a).nextStartedActivity.run {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, action)
            assertEquals("package:com.alreza.world", data.toString()); assertTrue(flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
    }

    /** Job 35: checkPermissions per group (location and storage need both), requestPermissions asks for the missing. */
    @Test fun permissions() {
        val a = host.start()
        val app = shadowOf(host.app)
        // The first callback argument holds the groups.
        fun check() = (js("SplashScreen", "checkPermissions").calledBack!![0] as ReadableMap).toHashMap()
        assertEquals(mapOf("cameraAble" to false, "locationAble" to false, "storageAble" to false, "albumAble" to false), check())
        // Coarse location alone does not enable location; location needs both permissions.
        app.grantPermissions(CAMERA, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        assertEquals(mapOf("cameraAble" to true, "locationAble" to false, "storageAble" to true, "albumAble" to true), check())

        // Only the missing READ_PHONE_STATE may be requested.
        app.grantPermissions(INTERNET); app.denyPermissions(READ_PHONE_STATE)
        val r = js("SplashScreen", "requestPermissions")
        // Peeking leaves the request for receiveResult below.
        val ask = shadowOf(a).peekNextStartedActivityForResult()!!.intent
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(READ_PHONE_STATE), names.toList())
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        host.idleUntil { r.settled }
        // Any denial resolves false.
        assertEquals(false, r.resolved)
        app.grantPermissions(READ_PHONE_STATE)
        // With everything granted it resolves true without a request.
        assertEquals(true, host.call("SplashScreen", "requestPermissions").resolved)
    }

    /** Job 36: the landscape and portrait video screens, their launch options, orientation flip and leaving. */
    @Test fun videoScreens() {
        val a = host.start()
        js("SplashScreen", "startLandscapeActivity", "f.mp4", "c.jpg", 12, "Course", 0.5)
        val land = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        Host.launchOptions!!.run {
            assertEquals(listOf("f.mp4", "c.jpg", "Course"), listOf(getString("fileUrl"), getString("coverUrl"), getString("courseName")))
            // Numbers arrive as Double, so courseId 12 reads as 12.0.
            assertEquals(12.0, getDouble("courseId"), 0.0); assertEquals(0.5, getDouble("percent"), 0.0)
        }
        js("SplashScreen", "leaveLandscape")
        assertTrue(land.isFinishing)

        js("SplashScreen", "startPortraitActivity", "p.mp4", "pc.jpg")
        val pc = Robolectric.buildActivity(VideoProActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        Host.launchOptions!!.run {
            assertEquals(listOf("p.mp4", "pc.jpg"), listOf(getString("fileUrl"), getString("coverUrl")))
            assertTrue(getBoolean("isPor"))
        }
        // In portrait, setActivityLand switches to landscape.
        assertEquals(true, host.call("SplashScreen", "setActivityLand").resolved)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, pc.get().requestedOrientation)
        pc.configurationChange(android.content.res.Configuration(pc.get().resources.configuration)
            .apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        // After the configuration change the screen is read from currentActivity.
        val por = VideoProActivity.currentActivity!!
        assertEquals(true, host.call("SplashScreen", "setActivityLand").resolved)
        // Called again while landscape, it flips back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, por.requestedOrientation)
        js("SplashScreen", "leavePortrait")
        assertTrue(por.isFinishing)
    }

    /** Job 37: with no SIM the stand-in fails every token request; the module falls back to SMS login. */
    @Test fun oneClickLoginFallsBackToSms() {
        val a = host.start()
        js("UMVerify", "accelerateLogin")
        // Up to 2 s for the token attempt to fail and fall back.
        host.idleUntil(2000) { event("UM_VERIFY_TOKEN") != null }
        assertEquals("hide", event("UM_VERIFY_TOKEN")!!.getString("uiConfig"))
        Host.events.clear()
        js("UMVerify", "umengVerifyLogin")
        host.idleUntil(2000) { event("UM_VERIFY_TOKEN") != null }
        assertEquals("hide", event("UM_VERIFY_TOKEN")!!.getString("uiConfig"))
        // umengVerifyLogin sets sensor portrait on the host activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.requestedOrientation)
        // Plain login must not send bindPhone.
        assertNull(event("bindPhone"))
        js("UMVerify", "quitLoginPage")
        Host.events.clear()
        js("UMVerify", "bindVerifyLogin")
        host.idleUntil(2000) { event("bindPhone") != null }
        // The bind flow reports otherType "1" on fallback.
        assertEquals("1", event("bindPhone")!!.getString("otherType"))
    }

    /** Job 46: the ImgShape view loads shapeImg and tagImg and draws the tag only where the shape is opaque. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decode PNGs without alpha and ignore the xfermode
    @Test fun imgShapeDrawsTagMaskedByShape() {
        val a = host.start()
        // The package provides exactly one view manager.
        val manager = ImgShapePackage().createViewManagers(host.context).single()
        assertEquals("ImgShape", manager.name)
        val url = Host.server.url() + "/img/"
        val props = JavaOnlyMap.of("shapeImg", JavaOnlyMap.of("uri", url + "shape.png"), "tagImg", JavaOnlyMap.of("uri", url + "tag.png"))
        val view = manager.createView(1, ThemedReactContext(host.context, a), ReactStylesDiffMap(props), null, null) as ImgShapeView
        fun render() = Host.draw(view, 4, 2)
        // Renders until the images load and the first pixel is drawn.
        host.idleUntil { render().getPixel(0, 0) != 0 }
        val out = render()
        // The left column is where the shape is opaque, so the red tag shows; the right column
        // stays transparent.
        assertEquals(Color.RED, out.getPixel(0, 0)); assertEquals(Color.RED, out.getPixel(0, 1))
        assertEquals(0, out.getPixel(3, 0)); assertEquals(0, out.getPixel(3, 1))
        assertTrue(Host.server.requests.containsAll(listOf("GET /img/shape.png", "GET /img/tag.png")))
    }
}

/** Records what reaches Umeng's analytics. */
@Implements(com.umeng.analytics.MobclickAgent::class)
class ShadowMobclickAgent {
    /**
     * Static and shared across tests; callers clear it before use.
     */
    companion object {
        val calls = mutableListOf<String>()
        @JvmStatic @Implementation fun onEvent(c: android.content.Context, id: String) { calls.add("event [$id]") }
        @JvmStatic @Implementation fun onEvent(c: android.content.Context, id: String, label: String) { calls.add("event [$id, $label]") }
        @JvmStatic @Implementation fun onProfileSignIn(id: String) { calls.add("signIn [$id]") }
        @JvmStatic @Implementation fun onProfileSignIn(provider: String, id: String) { calls.add("signIn [$provider, $id]") }
        @JvmStatic @Implementation fun onProfileSignOff() { calls.add("signOff []") }
        @JvmStatic @Implementation fun onPageStart(page: String) { calls.add("pageStart [$page]") }
        @JvmStatic @Implementation fun onPageEnd(page: String) { calls.add("pageEnd [$page]") }
    }
}
