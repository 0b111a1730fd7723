package com.alreza.world.data

/**
 * Description: The data class for sth's personal like
 */
data class PersonalLikeData(var num: Int)
