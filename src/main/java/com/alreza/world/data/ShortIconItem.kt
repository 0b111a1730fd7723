package com.alreza.world.data

data class ShortIconItem(
        var markParam: String,//跳转参数
        var shortcutId: String,//icon的ID
        var content: String,//icon的内容
        var iconLink: String,//	icon的跳转链接
        var shortcutRegion: String,//	icon的区域
        var name: String,//	icon的名称
        var objId: String,//角标标签
        var iconUrl: String,//	icon的Url
        var objType: Int//角标类型
)
