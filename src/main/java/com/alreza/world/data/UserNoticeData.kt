/*
 * One page of user notices, with the last item's ID and a 1/0 next-page flag.
 */
package com.alreza.world.data

data class UserNoticeData(
    var lastId : Long,                                          // 最后一条数据ID
    var existNextPage : Int,                                    // 当前接口是否还有下一页数据 1-有，0-没有
    var userNoticeList : MutableList<UserNoticeItemData>        // 用户通知列表
)
