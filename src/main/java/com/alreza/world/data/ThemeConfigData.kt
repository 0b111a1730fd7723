/*
 * Carries ten String theme settings, each non-null and mutable, and copy() can replace any one of
 * them.
 */
package com.alreza.world.data

data class ThemeConfigData(
    var navTitle: String,
    var centerImg : String,
    var centerImgFrame : String,
    var bgImg : String,
    var bgColorValue : String,
    var giftButtonImg : String,
    var inviteButtonImg : String,
    var packButtonImg : String,
    var chipBgImg : String,
    var taskTitleImg : String
)
