/*
 * Bundles an integer id, a name and two color strings as mutable fields.
 */
package com.alreza.world.data

data class AddressData(
    var suaddrId: Int,
    var suaddrName: String,
    var bgColor: String,
    var fontColor: String
)
