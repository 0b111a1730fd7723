/*
 * Holds the backend base address and interface version, and reads the install channel name with a
 * fixed fallback.
 */
package com.alreza.world.constant

import com.alreza.world.MainApplication
import com.alreza.world.tool.StringUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil

object URLConstant {
    /**基础域名*/
    const val BASE_URL = "https://backend.service.example"
    const val API_VERSION_CODE = "4"  //接口版本号

    // 读取渠道名，取不到时使用默认渠道
    fun channelText(): String {
        var textChannel = ChannelReaderUtil.getChannel(MainApplication.context)
        // When the channel read counts as empty, the default name is returned instead.
        if (StringUtils.isEmpty(textChannel)) {
            textChannel = "slash"
        }
        return textChannel
    }
}
