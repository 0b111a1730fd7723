package com.alreza.world

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 4-6 (BankApi) and 13 (CommentApi): module -> repository -> Retrofit -> server stand-in -> resolved map. */
class BankCommentTest : HostTest() {
    /**
     * Calls the module method and fails with the method name and the full result if it did not
     * resolve.
     */
    private fun ok(module: String, method: String, vararg args: Any?) =
        host.call(module, method, *args).also { assertTrue("$method: $it", it.resolved != null) }
    /**
     * The last request the test server received, as "METHOD path?query body".
     */
    private fun sent() = Host.server.requests.last()
    /**
     * Parses a JSON list string and returns its first item.
     */
    private fun first(list: String?) = JSONArray(list).getJSONObject(0)

    @Test fun bankHomeAndTasks() {
        val bank = ok("BankApi", "getBankData").map
        assertEquals("GET /api/commune/homePageData", sent())
        assertEquals("Welcome to the coin bank", bank.getString("msgContent"))
        assertEquals(listOf(120.5, 3.2, 0.5), listOf("coinVal", "totalCashVal", "yesterdayProfit").map { bank.getDouble(it) })
        assertEquals(1, bank.getInt("defaultCashType"))
        assertEquals(1, first(bank.getString("taskList")).getInt("taskId"))
        val tasks = ok("BankApi", "getTaskList").map
        assertEquals("GET /api/task/getTaskListByUser", sent())
        assertEquals("Daily sign-in", first(tasks.getString("taskList")).getString("title"))
    }

    @Test fun coinRecords() {
        val yest = ok("BankApi", "getYestCoinRecordData", 1).map
        assertEquals("GET /api/commune/yesterdayCoinLogList?pageNum=1&lastTime=0", sent())
        assertEquals(listOf(10.5, 2.0, 80.0, 12.3), listOf("dayIncome", "daySpend", "monthIncome", "monthSpend").map { yest.getDouble(it) })
        // The key is "cionLogList" exactly as the module writes it; JS reads the same spelling.
        assertEquals(31, first(yest.getString("cionLogList")).getInt("logId"))
        ok("BankApi", "getYestCoinRecordData", 2) // later pages carry the first page's lastTime
        assertEquals("GET /api/commune/yesterdayCoinLogList?pageNum=2&lastTime=1714636800000", sent())
        // queryMonth goes between pageNum and lastTime, and page 1 always sends lastTime=0.
        val month = ok("BankApi", "getMonthCoinRecordData", 1, "2024-05").map
        assertEquals("GET /api/commune/monthCionLogList?pageNum=1&queryMonth=2024-05&lastTime=0", sent())
        assertEquals(listOf(80.0, 12.3), listOf("monthIncome", "monthSpend").map { month.getDouble(it) })
        assertEquals(31, first(month.getString("cionLogList")).getInt("logId"))
        ok("BankApi", "getMonthCoinRecordData", 2, "2024-05")
        assertEquals("GET /api/commune/monthCionLogList?pageNum=2&queryMonth=2024-05&lastTime=1714550400000", sent())
        val assets = ok("BankApi", "getAssetsRecordData").map
        assertEquals("GET /api/commune/assetsDetailPageData", sent())
        assertEquals(31, first(assets.getString("cionLogList")).getInt("logId"))
        assertEquals(1, first(assets.getString("taskList")).getInt("taskId"))
    }

    @Test fun couponsAndCashOut() {
        val coupons = ok("BankApi", "getCouponData", 1, 0).map
        assertEquals("GET /api/cashOut/cashCouponList?pageNum=1&queryState=0", sent())
        assertEquals(3, first(coupons.getString("couponList")).getInt("couponId"))
        val cash = ok("BankApi", "getCashOutData", 1).map
        assertEquals("GET /api/cashOut/cashOutList?pageNum=1", sent())
        assertEquals(listOf(120.5, 3.2, 3.0, 15.0), listOf("coinVal", "totalCashVal", "canCashVal", "totalCashAmount").map { cash.getDouble(it) })
        assertEquals(51, first(cash.getString("cashOutList")).getInt("logId"))
        assertFalse(ok("BankApi", "getCashOutData", 2).map.hasKey("coinVal")) // the totals come with page 1 only
        val bind = ok("BankApi", "getBindData").map
        assertEquals("GET /api/user/bindDetail", sent())
        assertEquals(listOf(1, 0, 1, 0), listOf("wechatLogin", "douyinLogin", "wechatpayAuth", "alipayAuth").map { bind.getInt(it) })
        // Arguments are couponId, type and useCashVal; useCashVal 5.0 is written into the JSON
        // body as 5.
        val calc = ok("BankApi", "drawCalculate", 3, 1, 5.0).map
        assertEquals("""POST /api/cashOut/calculate {"couponId":3,"type":1,"useCashVal":5}""", sent())
        // For useCashVal 5.0 the reply gives amount 550, and applyDraw below must send that same
        // amount.
        assertEquals(listOf(3, 10, 550, 1, 1), listOf("couponId", "profitRate", "amount", "type", "ifCash").map { calc.getInt(it) })
        assertEquals(5.0, calc.getDouble("useCashVal"), 0.0)
        assertEquals("You will get 5.50" to "Coupon adds 10%", calc.getString("expectMsg") to calc.getString("explain"))
        // applyDraw posts the calculation's inputs plus the calculated amount, and resolves true.
        assertEquals(true, ok("BankApi", "applyDraw", 3, 1, 5.0, 550).resolved)
        assertEquals("""POST /api/cashOut/apply {"couponId":3,"type":1,"useCashVal":5,"amount":550}""", sent())
    }

    @Test fun comments() {
        val c = "CommentApi"
        // Ids come in as doubles, the way JS numbers arrive, and are sent as whole numbers: 11.0
        // becomes momentId=11.
        val moment = ok(c, "getComment", 11.0, 1).map
        assertEquals("GET /api/comment/momentCommentList?momentId=11&pageNum=1&lastId=0", sent())
        assertEquals("Nice", first(moment.getString("commentList")).getString("content"))
        assertTrue(moment.getBoolean("existNextPage"))
        ok(c, "getComment", 11.0, 2) // later pages start after the reply's lastId
        assertEquals("GET /api/comment/momentCommentList?momentId=11&pageNum=2&lastId=41", sent())
        val news = ok(c, "getNewspaperComment", 12.0, 1).map
        // News comments page with both lastTime and maxId; only maxId changes after page 1.
        assertEquals("GET /api/bigNewspapers/newsCommentList?newsId=12&pageNum=1&lastTime=0&maxId=0", sent())
        assertEquals(41, first(news.getString("commentList")).getInt("commentId"))
        ok(c, "getNewspaperComment", 12.0, 2) // later pages carry the first page's newest comment id
        assertEquals("GET /api/bigNewspapers/newsCommentList?newsId=12&pageNum=2&lastTime=0&maxId=41", sent())
        val article = ok(c, "getArticleCom", 13.0, 1).map
        assertEquals("GET /api/comment/articleCommentList?objId=13&pageNum=1&lastId=0", sent())
        assertEquals("Ann", first(article.getString("commentList")).getString("nickname"))
        // Article comments report existNext while moment comments report existNextPage; each key
        // stays as the module writes it.
        assertFalse(article.getBoolean("existNext"))

        val at = JSONArray("""[{"u":8,"n":"Bo"}]""")
        // Publishes one comment and checks that the body keeps the given keys in their order;
        // atList is sent only when given.
        fun pub(method: String, idKey: String, path: String, extra: String, withAt: Boolean) {
            // An empty imgUrl and a parentId of 0 are still sent, not dropped.
            val args = JSONObject("""{"$idKey":11,"content":"Nice","imgUrl":"","commentType":1,"parentId":0$extra}""")
            if (withAt) args.put("atList", at)
            val item = JSONObject(ok(c, method, args).map.getString("commentItem")!!)
            assertEquals(41, item.getInt("commentId"))
            assertEquals("Bo", item.getJSONObject("reply").getString("nickname"))
            assertEquals("""POST $path {"$idKey":11,"content":"Nice","imgUrl":"","commentType":1,"parentId":0$extra${
                if (withAt) ""","atList":[{"u":8,"n":"Bo"}]""" else ""}}""", sent())
        }
        pub("commentPublish", "momentId", "/api/comment/momentCommentPublish", "", true)
        // Only newspaper comments carry syncDynamic, and this one is sent without atList.
        pub("newspaperCommentPublish", "newsId", "/api/bigNewspapers/newsCommentPublish", ""","syncDynamic":1""", false)
        pub("articleComPub", "objId", "/api/comment/articleCommentPublish", "", true)
        // All three deletes use DELETE with a JSON body that holds only commentId.
        for ((method, path) in listOf("commentDelete" to "/api/comment/momentCommentDel",
                "newspaperCommentDelete" to "/api/bigNewspapers/newsCommentDel", "articleComDel" to "/api/comment/articleCommentDel")) {
            assertEquals(true, ok(c, method, 41.0).resolved)
            assertEquals("""DELETE $path {"commentId":41}""", sent())
        }
    }
}
