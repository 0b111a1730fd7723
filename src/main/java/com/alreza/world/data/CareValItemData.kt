/*
 * Pairs an Int added value with a User object, compared by value.
 */
package com.alreza.world.data

data class CareValItemData(var addVal: Int, var userInfo: User)
