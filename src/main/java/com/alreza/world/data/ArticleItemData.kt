package com.alreza.world.data

/**
 * 文章对象
 */
data class ArticleItemData(
    var articleId: Long,
    var createName: String,
    var createAvatar: String,
    var title: String,
    var imgTitle: String,
    var content: String,
    var contentHtml: String,
    var coverUrl: String,
    var createTime: String,
    var objLink: String,
    var objId: String,
    var objType: Int,
    var recommentShow: Int,
    var viewNum: Long,
    var likeNum: Long,
    var commentNum: Long,
    var ifLike: Int
)
