package com.alreza.world.data

data class ChipItemData(
    // 兑换ID
    var chipId: Int,
    // 总碎片数
    var collectNum: Int,
    // 当前拥有碎片数
    var hasCollectNum: Int,
    // 兑换后是否翻转图标
    var ifFlipped: Int,
    // 衍生品名称
    var chipName: String,
    // 衍生品备注
    var chipRemark: String,
    // 衍生品背景图
    var bgUrl: String
)
