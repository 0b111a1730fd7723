/*
 * Holds a mutable list of FansItemData plus the Int field existNextPage.
 */
package com.alreza.world.data

data class RecomUserData(var recommendUserList: MutableList<FansItemData>,var existNextPage: Int)
