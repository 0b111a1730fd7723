/*
 * Holds a list of background image entries, each pairing an id with a URL.
 */
package com.alreza.world.data

data class BgUrlData (
   var bgUrlList:List<BgUrlItemData>

)
