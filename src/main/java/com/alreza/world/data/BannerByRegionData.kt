package com.alreza.world.data

/**
 * 按区域分组的banner数据
 */
data class BannerByRegionData(
    var TRIBE_BANNER_null: List<RegionItemData>,
    var CIRCLE_BANNER_null: List<RegionItemData>,
    var MY_PAGE_ACT_null: List<RegionItemData>
)
