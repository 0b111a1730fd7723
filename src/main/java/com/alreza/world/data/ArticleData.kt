/*
 * Holds an ArticleItemData list and an Int existNextPage, with no lastId field.
 */
package com.alreza.world.data

data class ArticleData (
    var existNextPage: Int,
    var articleList: List<ArticleItemData>
)
