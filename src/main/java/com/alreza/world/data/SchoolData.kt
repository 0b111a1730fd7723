/*
 * Groups a banner list with a list of school items.
 */
package com.alreza.world.data

data class SchoolData(
    var bannerList:List<BannerData>, //banner集合
    var schoolList:List<SchoolItemData> //种草集合
)
