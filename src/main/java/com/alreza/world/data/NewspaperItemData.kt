package com.alreza.world.data

data class NewspaperItemData(
    var newsId: Long, //资讯ID
    var title: String, //资讯标题
    var abstracts: String, //资讯摘要
    var coverUrl: String, //封面URL
    var newsUrl: String, //新闻URL
    var createTime: Long, //创建时间
)
