/*
 * Two-step Umeng setup sharing one app key and channel: preInit runs at launch, and init, after
 * privacy consent, reports the grant and then starts the SDK as a phone device.
 */
package com.alreza.world.manager

import android.app.Application
import com.alreza.world.constant.URLConstant
import com.umeng.commonsdk.UMConfigure

object ThirdSDKInit {
    // 友盟 AppKey 未随源码提供，占位
    const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    // 应用启动时预初始化（不采集数据）
    fun preInit(application: Application) {
        UMConfigure.preInit(application, UMENG_APP_KEY, URLConstant.channelText())
    }

    // 隐私政策同意后正式初始化
    fun init(application: Application) {
        UMConfigure.submitPolicyGrantResult(application, true)
        UMConfigure.init(application, UMENG_APP_KEY, URLConstant.channelText(), UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
