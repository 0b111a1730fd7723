/*
 * Pairs a bind code string with an integer binding status held in ifBind.
 */
package com.alreza.world.data

data class BindItemData(
    var bindCode:String,
    var ifBind:Int //1,已绑定， 2 未绑定
)
