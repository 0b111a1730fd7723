/*
 * Carries one careRankNum, typed as a String rather than a number.
 */
package com.alreza.world.data

data class SendLoveData(
        var careRankNum: String
)
