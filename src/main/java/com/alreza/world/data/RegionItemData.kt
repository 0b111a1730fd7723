/*
 * Mutable holder pairing an image and link with a target object.
 */
package com.alreza.world.data

data class RegionItemData(
    var imgUrl:String,
    var imgLink:String,
    var objId:String, //对象id,跳转页面时使用，比如偶像id、种草id
    var objType:Int //对象类型，比如10种草、3偶像、4图集
)
