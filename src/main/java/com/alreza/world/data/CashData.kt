/*
 * Bundles a mutable list of cash-out items with four Double amounts.
 */
package com.alreza.world.data

data class CashData (var cashOutList: MutableList<CashItemData>,
            var coinVal: Double,
            var totalCashVal: Double,
            var canCashVal: Double,
            var totalCashAmount: Double)
