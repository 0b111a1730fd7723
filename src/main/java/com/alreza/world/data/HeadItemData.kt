/*
 * Holds one head entry: headId, newsId, title, cover image URL and a list of captions.
 */
package com.alreza.world.data

data class HeadItemData(
    var headId:Int,
    var newsId:Long,
    var title:String,
    var coverUrl:String,
    var captionsList:List<CaptionsData>
)
