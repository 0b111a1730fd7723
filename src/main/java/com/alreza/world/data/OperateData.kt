package com.alreza.world.data

/**
 * Description: The data object for Operate
 */
data class OperateData(var logId: Int, var deviceId: Long)
