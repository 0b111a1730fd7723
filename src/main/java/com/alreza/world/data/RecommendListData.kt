/*
 * Holds a mutable list of HomeItemData with a String lastId and an Int existNextPage.
 */
package com.alreza.world.data

data class RecommendListData(var recommendList: MutableList<HomeItemData>,var lastId:String,var existNextPage: Int)
