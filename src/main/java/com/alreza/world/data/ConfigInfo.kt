/*
 * Pairs a string configuration key with its string value, both mutable.
 */
package com.alreza.world.data

data class ConfigInfo(
    var configKey: String,
    var configVal: String
)
