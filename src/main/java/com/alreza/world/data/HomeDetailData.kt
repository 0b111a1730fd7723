/*
 * Wraps a single HomeItemData as momentInfo; equality compares only that field.
 */
package com.alreza.world.data

data class HomeDetailData(
    var momentInfo: HomeItemData)
