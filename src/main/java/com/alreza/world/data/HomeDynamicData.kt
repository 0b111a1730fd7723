/*
 * Groups a dynamicList of items with a Long lastId and Int existNextPage.
 */
package com.alreza.world.data

data class HomeDynamicData (var lastId:Long,var existNextPage:Int,var dynamicList:List<HomeDynamicItemData>)
