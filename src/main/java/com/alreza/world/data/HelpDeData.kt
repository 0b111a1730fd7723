/*
 * Wraps a single HelpDetailData under the helpInfo field, with no other fields.
 */
package com.alreza.world.data

data class HelpDeData(
    var helpInfo:HelpDetailData
)
