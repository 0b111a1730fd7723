/*
 * Groups two lists of help items, helpList and myHelpList, in one value.
 */
package com.alreza.world.data

data class HelpData(
    var helpList:List<HelpItemData>,
    var myHelpList:List<HelpItemData>
)
