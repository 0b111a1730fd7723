/*
 * Groups three mutable Int fields, each named for a show setting.
 */
package com.alreza.world.data

data class PrivacyData(
    var fansShow: Int,
    var friendShow: Int,
    var joinSubjectShow: Int,
)
