/*
 * Describes one cash-out log entry: ids and amount as Long, state, type and rate as Int, and
 * order, time and messages as String.
 */
package com.alreza.world.data

data class CashItemData(var logId: Long,
                        var userId: Long,
                        var amount: Long,
                        var outState: Int,
                        var cashOrder: String,
                        var createTime: String,
                        var type: Int,
                        var coinVal: Int,
                        var profitRate: Int,
                        var expectMsg: String,
                        var errMsg: String,
                        var errReason: String)
