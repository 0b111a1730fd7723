package com.alreza.world

import com.alreza.world.constant.Constant
import com.alreza.world.tool.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class AppShellTest : HostTest() {
    @Test fun firstPageFollowsSavedUserId() {
        host.start()
        assertEquals("LoginLife", Host.launchOptions?.getString("firstPageName"))
        SPUtils.put(host.app, Constant.VERIFICATION_INFO, """{"userId":7,"userToken":"t"}""")
        host.start()
        assertEquals("TabRoute", Host.launchOptions?.getString("firstPageName"))
    }
}
