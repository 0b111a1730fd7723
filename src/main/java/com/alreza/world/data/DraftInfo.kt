package com.alreza.world.data

import java.io.Serializable

class DraftInfo : Serializable {
    //草稿文本
    var draftText: String? = null
    //草稿保存时间
    var draftTime: Long = 0

    override fun toString(): String {
        return "DraftInfo{" +
                "draftText='" + draftText + '\'' +
                ", draftTime=" + draftTime +
                '}'
    }
}
