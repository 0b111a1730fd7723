package com.alreza.world

import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import java.io.File

/** dynamicApi (jobs 14-17): module -> DynamicRepository -> Retrofit -> server stand-in -> resolved map. */
class DynamicTest : HostTest() {
    private fun call(m: String, vararg a: Any?) = host.call("dynamicApi", m, *a)
    /** The last request to this path, as "METHOD path?query body". */
    private fun req(path: String) = Host.server.requests.last { it.split(' ')[1].substringBefore('?') == path }
    /**
     * The body is everything after the second space, so spaces inside the JSON are kept.
     */
    private fun body(path: String) = JSONObject(req(path).split(' ', limit = 3)[2])
    private fun ReadableMap.first(key: String) = JSONArray(getString(key)).getJSONObject(0)
    /**
     * Swaps the reply for the block's calls and restores the stub file afterwards, even if the
     * block throws, so later tests see the usual reply.
     */
    private fun <T> withReply(path: String, json: String, run: () -> T): T =
        try { Host.server.reply(path, json); run() } finally { Host.server.reply(path, File("stubs/data$path.json").readText()) }

    @Test fun job14_noticesAndRedDots() {
        // The keys argument is passed through unchanged as a query value.
        assertEquals(2, call("redDotList", "sysNotice").map.first("reddotList").getInt("unreadNum"))
        assertEquals("GET /api/dynamic/reddotList?keys=sysNotice", req("/api/dynamic/reddotList"))
        assertEquals("Welcome", call("sysNoticeList", 1).map.first("sysNoticeList").getString("title"))
        assertEquals("GET /api/dynamic/sysNoticeList?pageNum=1&lastTime=0", req("/api/dynamic/sysNoticeList"))
        call("userNoticeList", 1).map.let {
            assertEquals(31, it.first("userNoticeList").getInt("noticeId")); assertTrue(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/dynamic/userNoticeList?pageNum=1&lastId=0", req("/api/dynamic/userNoticeList"))
        call("atMeList", 1).map.let {
            assertEquals(51, it.first("dynamicList").getInt("msgId")); assertTrue(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/dynamic/atMeList?pageNum=1&lastId=0", req("/api/dynamic/atMeList"))
    }

    @Test fun job15_dynamicLists() {
        call("myDynamicList", 1, 2).map.let {
            assertEquals(41, it.first("dynamicList").getInt("msgId")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/dynamic/myDynamicList?pageNum=1&lastId=0&searchType=2", req("/api/dynamic/myDynamicList"))
        assertEquals(71, call("friendDynamic", 1).map.first("friendDynamicList").getInt("msgId"))
        assertEquals("GET /api/dynamic/friendDynamicList?pageNum=1&lastTime=0", req("/api/dynamic/friendDynamicList"))
        assertEquals("Ann", call("likeMoreList", 41.0, 1).map.first("likeMoreList").getString("nickname"))
        // likeMoreList and commentMoreList take a dynamicType but no page number.
        assertEquals("GET /api/dynamic/likeMoreList?msgId=41&dynamicType=1", req("/api/dynamic/likeMoreList"))
        assertEquals("So cute", call("commentMoreList", 41.0, 1).map.first("commentMoreList").getString("content"))
        assertEquals("GET /api/dynamic/commentMoreList?msgId=41&dynamicType=1", req("/api/dynamic/commentMoreList"))
        call("partRecord", 1, 3.0).map.let {
            assertEquals("Star chip", it.first("chipLogList").getString("chipName")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/world/getUserChipLog?pageNum=1&planetId=3", req("/api/world/getUserChipLog"))
    }

    @Test fun job16_worlds() {
        call("worldInfo", 7.0, 1, 2.0).map.let {
            assertEquals("Moon", JSONObject(it.getString("planetInfo")).getString("name"))
            assertEquals(9, it.first("applyList").getInt("logId"))
        }
        assertEquals("GET /api/world/planetInfo?userId=7&searchType=1&galaxyId=2", req("/api/world/planetInfo"))
        assertTrue(call("worldInfo", 7.0, 1, 0.0).resolved is ReadableMap) // galaxyId 0: no galaxyId query
        assertEquals("GET /api/world/planetInfo?userId=7&searchType=1", req("/api/world/planetInfo"))
        call("worldJoin").map.let {
            assertEquals(1, it.getInt("total")); assertEquals(5, it.getInt("maxTotal"))
            assertEquals("Moon", it.first("joinList").getString("name"))
        }
        assertEquals("GET /api/world/worldJoinList", req("/api/world/worldJoinList"))
        assertEquals(true, call("joinWorld", "MOON42").resolved)
        assertEquals("MOON42", body("/api/world/join").getString("inviteCode"))
        assertEquals(true, call("applyWorld", 3.0).resolved)
        assertEquals(3, body("/api/world/apply").getInt("planetId"))
        call("worldApply", 3.0, 1).map.let {
            assertEquals("Bo", it.first("applyList").getString("nickname")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/world/applyList?planetId=3&pageNum=1&lastId=0", req("/api/world/applyList"))
        assertEquals(true, call("agreeApply", 9.0).resolved)
        assertEquals(9, body("/api/world/agreeApply").getInt("logId"))
        call("worldMember", 3.0, 1).map.let {
            assertEquals(2, it.getInt("userTotal")); assertEquals(5, it.getInt("maxTotal"))
            assertEquals(7, it.first("userList").getInt("userId")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/world/userList?planetId=3&pageNum=1", req("/api/world/userList"))
        // delAndQuitW takes a JSON string and sends it unchanged as the DELETE body.
        assertEquals(true, call("delAndQuitW", """{"planetId":3,"type":1}""").resolved)
        assertEquals("""DELETE /api/world/removeUser {"planetId":3,"type":1}""", req("/api/world/removeUser"))
        call("worldDayRank", 1, 1).map.let {
            assertEquals(2, it.getInt("myRank")); assertEquals(8, it.getInt("myNum")); assertTrue(it.getBoolean("existNext"))
            assertEquals(1, it.first("rankList").getInt("rank"))
        }
        assertEquals("GET /api/world/dayRank?pageNum=1&searchType=1", req("/api/world/dayRank"))
        call("otherWeekRank", 3.0, 1).map.let {
            assertEquals(3, it.getInt("myRank")); assertEquals(6, it.getInt("myNum"))
            assertEquals("2024-05-06", it.getString("randDate")); assertEquals("Ann", it.first("rankList").getString("nickname"))
        }
        assertEquals("GET /api/world/otherWeekRank?planetId=3&searchType=1", req("/api/world/otherWeekRank"))
    }

    @Test fun job17_energyGiftsAndChips() {
        call("giveEnergy", 3.0).map.let { assertEquals(90, it.getInt("energTotal")); assertEquals(10, it.getInt("giveEnergy")) }
        assertEquals(3, body("/api/world/giveEnergy").getInt("planetId"))
        call("reapEnergy", 3.0, 1).map.let { assertEquals(120, it.getInt("energTotal")); assertEquals(30, it.getInt("reapEnergy")) }
        body("/api/world/reapEnergy").let { assertEquals(3, it.getInt("planetId")); assertEquals(1, it.getInt("type")) }
        call("energyLog", 1).map.let {
            assertEquals("2024-05-06", it.first("logList").getString("dateNo")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/world/energyLog?pageNum=1&lastId=0", req("/api/world/energyLog"))
        call("galaxyGift", 1, 2.0).map.let {
            assertEquals("Doll", it.first("galaxyGiftList").getString("giftName")); assertFalse(it.getBoolean("existNext"))
        }
        assertEquals("GET /api/world/getGalaxyGiftList?pageNum=1&galaxyId=2", req("/api/world/getGalaxyGiftList"))
        assertEquals(91, call("exchangeBackpack", 1).map.first("exchangeList").getInt("ugId"))
        assertEquals("GET /api/world/exchangeList?pageNum=1&lastId=0", req("/api/world/exchangeList"))
        call("exchangeGift", 91.0).map.let {
            // energyTotal is read as a double, while the other energy totals read as ints.
            assertEquals(20.0, it.getDouble("energyTotal"), 0.0); assertEquals("wx_doll", it.getString("contact"))
            assertEquals("Add us on WeChat", it.getString("contactText"))
        }
        assertEquals(91, body("/api/world/exchangeGift").getInt("ugId"))
        assertEquals(true, call("giveUpGift", 12).resolved)
        assertEquals(12, body("/api/world/giveUpGift").getInt("poolId"))
        assertEquals(true, call("receiveGift", 12, 5).resolved)
        body("/api/world/receiveGift").let { assertEquals(12, it.getInt("poolId")); assertEquals(5, it.getInt("selectGiftId")) }
        call("synthesisChip", 3.0).map.let { assertEquals(12, it.getInt("poolId")); assertEquals(5, it.first("giftList").getInt("giftId")) }
        assertEquals(3, body("/api/world/synthesisChip").getInt("planetId"))
        // receiveTaskAward is a GET with both ids in the query.
        assertEquals(50, call("receiveTaskAward", 3.0, 77.0).map.first("awardObjList").getInt("awardNum"))
        assertEquals("GET /api/task/receiveTaskAward?receivePlanetId=3&taskLogId=77", req("/api/task/receiveTaskAward"))
    }

    @Test fun pagingCursorsContinueFromTheLastPageAndRestartOnPageOne() {
        // Page 2 sends the last id from the page 1 reply; asking for page 1 again sends 0.
        call("userNoticeList", 1); call("userNoticeList", 2)
        assertEquals("GET /api/dynamic/userNoticeList?pageNum=2&lastId=31", req("/api/dynamic/userNoticeList"))
        call("userNoticeList", 1)
        assertEquals("GET /api/dynamic/userNoticeList?pageNum=1&lastId=0", req("/api/dynamic/userNoticeList"))
        // time cursors: only a non-empty first page fixes the time for the following pages
        call("sysNoticeList", 1); call("sysNoticeList", 2)
        assertEquals("GET /api/dynamic/sysNoticeList?pageNum=2&lastTime=1714000000000", req("/api/dynamic/sysNoticeList"))
        // sysTime 5 arrives with an empty list, so it is not kept and page 2 still sends
        // lastTime=0.
        withReply("/api/dynamic/friendDynamicList", """{"code":200,"msg":"ok","data":{"sysTime":5,"friendDynamicList":[]}}""") {
            call("friendDynamic", 1); call("friendDynamic", 2)
        }
        assertEquals("GET /api/dynamic/friendDynamicList?pageNum=2&lastTime=0", req("/api/dynamic/friendDynamicList"))
    }

    @Test fun totalsAndOwnRankOnlyOnThePageOne() {
        // Later pages leave out the totals and the user's own rank, while the list itself is still
        // present.
        assertFalse(call("worldMember", 3.0, 2).map.hasKey("userTotal"))
        call("worldDayRank", 2, 1).map.let { assertFalse(it.hasKey("myRank")); assertTrue(it.hasKey("rankList")) }
    }

    @Test fun serverErrorRejectsWithItsCodeAndMalformedReplyAsNetworkError() {
        // A reply with a non-200 code rejects with that code as a string, together with the
        // server's message.
        withReply("/api/world/join", """{"code":500,"msg":"invite code expired","data":null}""") {
            assertEquals("500" to "invite code expired", call("joinWorld", "OLD").rejected)
        }
        // A body that is not JSON rejects with code -200 instead of any server code.
        withReply("/api/world/giveEnergy", "<html>") {
            assertEquals("-200", call("giveEnergy", 3.0).rejected?.first)
        }
    }
}
