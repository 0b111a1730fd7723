package com.alreza.world.data

/**
 * Description: The object for operate
 */
data class OperateObj(var processCode: String, var remark: String)
