/*
 * Wraps a single list of AwardData, and the list reference can be reassigned.
 */
package com.alreza.world.data

data class ReceiveTaskAwardData(var awardObjList: List<AwardData>)
