/*
 * Carries only a list of moment videos, with no paging fields.
 */
package com.alreza.world.data

data class ColumnVideoData(
    var videoList: List<MomentVideoData>
)
