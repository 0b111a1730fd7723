/*
 * Wraps a single list of type items in a mutable holder.
 */
package com.alreza.world.data

data class SchoolTypeData(
    var typeList:List<TypeItemData> //种草种类数据集合
)
