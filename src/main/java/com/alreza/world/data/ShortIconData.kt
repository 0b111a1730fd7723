/*
 * Wraps the list of ShortIconItem entries as shortcutIconList.
 */
package com.alreza.world.data

data class ShortIconData(var shortcutIconList: List<ShortIconItem>)
