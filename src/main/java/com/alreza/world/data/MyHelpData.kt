/*
 * Wraps a HelpItemData list; equality compares the lists element by element.
 */
package com.alreza.world.data

data class MyHelpData(var myHelpList:List<HelpItemData>)
