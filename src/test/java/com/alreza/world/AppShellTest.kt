package com.alreza.world

import android.content.Intent
import android.content.res.Configuration
import com.alreza.world.constant.Constant
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.*
import com.umeng.commonsdk.UMConfigure
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppShellTest : HostTest() {
    /**
     * Without a saved VERIFICATION_INFO the first page is LoginLife; after a user id is saved, the
     * next start opens TabRoute.
     */
    @Test fun firstPageFollowsSavedUserId() {
        host.start()
        assertEquals("LoginLife", Host.launchOptions?.getString("firstPageName"))
        SPUtils.put(host.app, Constant.VERIFICATION_INFO, """{"userId":7,"userToken":"t"}""")
        host.start()
        assertEquals("TabRoute", Host.launchOptions?.getString("firstPageName"))
    }

    /** Job 1: third-party init once POLICY_STATUS is saved, route_info on a new intent, config broadcast. */
    @Test fun appStartInitsSdkRoutesAndBroadcasts() {
        assertSame(host.app, MainApplication.context)
        // Reads the init flag and clears it, so each check sees only inits done since the previous
        // check.
        fun umengInit() = UMConfigure.getInitStatus().also { UMConfigure.isInit = false }
        umengInit()
        host.start()
        // Before POLICY_STATUS is saved, starting the app must not init the SDK.
        assertFalse(umengInit())
        host.call("SplashScreen", "saveStatusEv", "POLICY_STATUS", "1", waitMs = 0)
        host.call("SplashScreen", "privacyPolicyInit", waitMs = 0)
        assertTrue(umengInit())
        // Once the status is saved, a later start inits the SDK by itself without the privacy
        // call.
        val a = host.start()
        assertTrue(umengInit())

        val c = host.controller!!
        c.newIntent(Intent().putExtra("pageName", "ChatRoute").putExtra("objId", "5"))
        val (name, data) = Host.events.single()
        assertEquals("route_info", name)
        (data as ReadableMap).run {
            assertEquals("ChatRoute", getString("pageName")); assertEquals("5", getString("objId")); assertTrue(isNull("params"))
        }
        // An intent without pageName sends no route_info event, so the count stays at one.
        c.newIntent(Intent().putExtra("objId", "6"))
        assertEquals(1, Host.events.size)

        c.configurationChange(Configuration(a.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // A configuration change is broadcast with the new Configuration in the "newConfig" extra.
        val sent = shadowOf(host.app).broadcastIntents.last { it.action == "onConfigurationChanged" }
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, sent.getParcelableExtra<Configuration>("newConfig")!!.orientation)
    }
}
