/*
 * Wraps a single group identifier string in a mutable data class.
 */
package com.alreza.world.data

data class IMGroupCreate (
    var groupId: String
)
