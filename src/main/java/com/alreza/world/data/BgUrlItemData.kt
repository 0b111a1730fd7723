/*
 * Holds one background entry: an integer id paired with its image URL string.
 */
package com.alreza.world.data

data class BgUrlItemData (
    var bgId:Int,
    var bgUrl:String

)
