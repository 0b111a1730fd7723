package com.alreza.world.data

/**
 * 消息弹窗数据
 *
 * @property position 弹窗位置
 * @property interval 频次
 * @property type 类型
 * @property strategy 策略ID
 * @property closeTime 弹窗显示时间
 * @property bodys 内容body
 */
data class DialogItemData(
    var position: Int,
    var interval: Int,
    var type: Int,
    var strategy: Int,
    var closeTime: Int,
    var bodys: String
)
