/*
 * React Native module registered as UmengAnalytic that forwards sign-in, sign-out, custom events
 * and page timing from JavaScript to UmengAgent. Only the two event calls pass the current
 * activity.
 */
package com.alreza.world.module

import com.alreza.world.activity.BaseModule
import com.alreza.world.manager.UmengAgent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

class UMAnalyticsModule(reactContext: ReactApplicationContext) :
    BaseModule(reactContext) {
    @ReactMethod
    fun onEventSignInUser(userId: Int, provider: String? = null) {
        UmengAgent.setSignInUser(userId, provider)
    }

    @ReactMethod
    fun onEventSignOffUser() {
        UmengAgent.setSignOffUser()
    }

    @ReactMethod
    fun onEvent(eventId: String) {
        UmengAgent.eventId(activity, eventId)
    }

    @ReactMethod
    fun onEventLabel(eventId: String, eventLabel: String) {
        UmengAgent.eventIdAndLabel(activity, eventId, eventLabel)
    }

    /**
     * Despite its name, this calls pageStart rather than an event method. endEvent below calls
     * pageEnd with a page name.
     */
    @ReactMethod
    fun startEvent(pageName: String) {
        UmengAgent.pageStart(pageName)
    }

    @ReactMethod
    fun endEvent(pageName: String) {
        UmengAgent.pageEnd(pageName)
    }

    /**
     * JavaScript reaches this module as UmengAnalytic, which differs from the class name.
     */
    override fun getModuleName(): String {
        return "UmengAnalytic"
    }
}
