package com.alreza.world.data

data class CoinRecordItemData(
    var logId: Long,//记录ID
    var userId: Long,//用户ID
    var changeVal: Float,//变更的金额值
    var coinVal: Float,//账户余额
    var changeType: Int,//变更类型
    var sourceCode: String,//来源编码
    var sourceIcon: String,//来源图标
    var content: String,//备注
    var createTime: String,//创建时间
    var lastShowDate: String
)
