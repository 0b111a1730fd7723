/*
 * Wraps a list of key/value configuration entries as one value.
 */
package com.alreza.world.data

data class ConfigData(
    var configList: List<ConfigInfo>
)
