package com.alreza.world.data

data class FlagItemData(
    var rfId: Int, // 源星球id
    var year: Int, // 年份
    var month: String, // 月份
    var topNo: Int,
)
