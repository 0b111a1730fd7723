/*
 * Holds two MyDynamicItemData lists, dynamicList and atMeList, plus lastId and existNextPage.
 */
package com.alreza.world.data

data class MyDynamicData(
    var lastId:Long,
    var existNextPage:Int,
    var dynamicList:List<MyDynamicItemData>,
    var atMeList:List<MyDynamicItemData>
)
