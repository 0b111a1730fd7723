/*
 * Thin wrappers over Umeng's MobclickAgent for custom events, account sign-in and sign-off, page
 * timing and saving data before the process exits.
 */
package com.alreza.world.manager

import android.content.Context
import com.umeng.analytics.MobclickAgent

object UmengAgent {
    fun eventId(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    fun eventIdAndLabel(context: Context, eventId: String, label: String) {
        MobclickAgent.onEvent(context, eventId, label)
    }

    /**
     * The Int id is sent as decimal text; a null provider uses the one-argument sign-in, otherwise
     * the provider is passed first.
     */
    fun setSignInUser(userId: Int, provider: String?) {
        if (provider == null) {
            MobclickAgent.onProfileSignIn(userId.toString())
        } else {
            MobclickAgent.onProfileSignIn(provider, userId.toString())
        }
    }

    fun setSignOffUser() {
        MobclickAgent.onProfileSignOff()
    }

    fun pageStart(pageName: String) {
        MobclickAgent.onPageStart(pageName)
    }

    fun pageEnd(pageName: String) {
        MobclickAgent.onPageEnd(pageName)
    }

    // 退出进程前保存统计数据
    fun exitAppEventId(context: Context) {
        MobclickAgent.onKillProcess(context)
    }
}
