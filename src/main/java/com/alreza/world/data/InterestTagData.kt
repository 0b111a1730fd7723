/*
 * Holds one tag's id, name, colors and image URL, all mutable.
 */
package com.alreza.world.data

data class InterestTagData(
    var tagId:Int,
    var tagName:String,
    var bgColor:String,
    var fontColor:String,
    var imgUrl:String
)
