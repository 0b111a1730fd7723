/*
 * Holds a numeric type id together with its display name.
 */
package com.alreza.world.data

data class TypeItemData(var typeId: Int, var typeName: String)
