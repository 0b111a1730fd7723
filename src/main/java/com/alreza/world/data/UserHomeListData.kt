/*
 * Bundles the homes a user joined, recommended homes, and how many they created.
 */
package com.alreza.world.data

data class UserHomeListData(
    var homeList : MutableList<UserHomeItemData>,               // 用户加入的窝列表
    var homeRecommendList : MutableList<UserHomeItemData>,      // 窝推荐列表
    var createHomeCount : Int                                   // 用户创建的窝数量
)
