/*
 * Pairs one ArticleItemData with a commentNum count stored as a Double.
 */
package com.alreza.world.data

data class WaConDeData(
    var articleInfo: ArticleItemData,
    var commentNum: Double
)
