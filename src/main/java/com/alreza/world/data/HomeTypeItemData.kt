/*
 * Five mutable properties, all compared by the generated equals and hashCode, so changing any of
 * them changes how the object compares.
 */
package com.alreza.world.data

data class HomeTypeItemData(
	var typeId: Int,
	var typeName: String,
	var bgColor: String,
	var fontColor: String,
	var coverUrl: String
)
