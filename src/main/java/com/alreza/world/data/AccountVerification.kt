/*
 * Mutable data class holding two Int status fields, a user id and a token.
 */
package com.alreza.world.data

data class AccountVerification(
    var ifBindPhone: Int,
    var ifReg: Int,
    var userId: Long,
    var userToken: String
)
