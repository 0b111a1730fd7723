package com.alreza.world

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.*
import org.junit.Test
import java.io.File

/** HomelandApi (JOBS.md 22-24) through HomelandRepository and Retrofit to the server stand-in. */
class HomelandTest : HostTest() {
    /**
     * Calls HomelandApi.[m], checks the one request sent to its path (the whole "METHOD path?query body" line) and
     * the values resolved: key "a.b" reads a nested map, "" the value itself; a String is to be contained in the
     * value.
     */
    private fun check(m: String, args: List<Any?>, request: String?, vararg want: Pair<String, Any>): Reply {
        val n = Host.server.requests.size
        val r = host.call("HomelandApi", m, *args.toTypedArray())
        // The message shows the reply when the call did not settle or was rejected.
        assertTrue("$m: $r", r.settled && r.rejected == null)
        if (request != null) {
            // Requests to other paths are skipped, but the query of this one is compared in full.
            // "GET /a?x=1" matches on "/a".
            val path = request.split(' ')[1].substringBefore('?')
            assertEquals(m, request, Host.server.requests.drop(n).last { it.split(' ')[1].substringBefore('?') == path })
        }
        want.forEach { (k, v) ->
            val got = if (k.isEmpty()) r.resolved else k.split('.').fold<String, Any?>(r.map) { o, s -> (o as ReadableMap).toHashMap()[s] }
            when (v) { // JavaOnlyMap keeps every number as a Double
                is String -> assertTrue("$m.$k: $got", "$got".contains(v))
                is Number -> assertEquals("$m.$k", v.toDouble(), (got as Number).toDouble(), 0.0)
                else -> assertEquals("$m.$k", v, got)
            }
        }
        return r
    }

    /**
     * Kept as a Double, as the resolved maps hold every number that way.
     */
    private val t = 1700000000000.0
    /**
     * The pair for methods that just resolve true.
     */
    private val done = "" to true

    @Test fun homes() {
        check("getHomeTypeList", listOf(3), "GET /api/homegroup/homeTypeList?homeId=3", "typeList" to "\"typeName\":\"Family\"", "ifChangeType" to 1)
        check("saveHome", listOf("Dollhouse", 1, 1), """POST /api/homegroup/saveHome {"homeName":"Dollhouse","homeTypeId":1,"viewPermiss":1}""", "homeId" to 3.0)
        check("editHome", listOf("Dollhouse", 2, 3, 0), """POST /api/homegroup/editHome {"homeName":"Dollhouse","homeTypeId":2,"homeId":3,"viewPermiss":0}""", done)
        check("editHomeCover", listOf(3, "c.png"), """POST /api/homegroup/editHomeCover {"homeId":3,"coverUrl":"c.png"}""", done)
        check("dismissHome", listOf(3), """DELETE /api/homegroup/dismissHome {"homeId":3}""", done)
        check("getDefaultHome", listOf(), "GET /api/homegroup/getDefaultHome", "homeId" to 3.0)
        // String values are matched as substrings, so "5" also passes for 5.0.
        check("getHomeInfo", listOf(3, 1), "GET /api/homegroup/getHomeDetailData?homeId=3&source=1",
            "homeInfo" to "\"homeName\":\"Dollhouse\"", "userList" to "\"nickname\":\"Leo\"", "videoList" to "\"videoUrl\":\"v.mp4\"",
            "homeJoinMsg" to "\"msgCount\":1", "careVal" to 120.0, "careRankNum" to "5", "existHourLove" to 1, "accessTag" to 1,
            "defaultBgImg" to "[\"bg.png\"]")
        check("getUserHomeList", listOf(1), "GET /api/homegroup/getUserHomeList?pageNum=1&pageSize=10",
            "createHomeCount" to 1, "homeList" to "Dollhouse", "homeRecommendList" to "Toybox")
        // The first page sends no ids; later pages send the ids it kept.
        check("getRecomHome", listOf(1), """POST /api/homegroup/getRecommendHomePage {"homeIds":[]}""", "homeRecommendList" to "\"homeName\":\"Toybox\"")
        check("joinRecomHome", listOf(4), """POST /api/homegroup/join {"homeId":4}""", done)
        check("getSeries", listOf(1, 2), "GET /api/school/getSeriesList?typeId=2", "seriesList" to "\"seriesDesc\":\"Sewing\"", "existNextPage" to 0)
        check("getRedFlag", listOf(3, 0), "GET /api/homegroup/getRedFlagList?homeId=3", "nowYear" to 2024, "resultList" to "\"topNo\":1")
        check("getHomeDynamic", listOf(1, 3), "GET /api/homegroup/dynamicList?pageNum=1&homeId=3&lastId=0",
            "dynamicList" to "\"content\":\"joined\"", "existNextPage" to 1)
    }

    @Test fun membersAndInvitations() {
        check("getHomeMemberList", listOf(1, 3), "GET /api/homegroup/memberList?pageNum=1&homeId=3",
            "manager.homeName" to "Dollhouse", "manager.userId" to 7.0, "manager.reloadTime" to t, "manager.nickname" to "Mia",
            "manager.avatar" to "a.png", "manager.sex" to 2, "manager.reloadNum" to 1, "memberList" to "\"nickname\":\"Leo\"")
        // listOf(8) reaches the module as a JavaOnlyArray through Host.convert.
        check("memberOperate", listOf(3, listOf(8), 1), """DELETE /api/homegroup/memberOperate {"homeId":3,"removeIdList":[8],"type":1}""", done)
        check("inviteDetail", listOf(1, 3), "GET /api/task/inviteDetail?pageNum=1&homeId=3",
            "successNum" to 2, "h5InviteParam" to "inv=3", "inviteList" to "\"nickname\":\"Leo\"")
        check("agreeJoinHome", listOf("inv=3", "hi"), """POST /api/homegroup/agreeJoinHome {"urlParam":"inv=3","remark":"hi"}""", done)
        // The invitation link copied from a share: taken from the clipboard, which is then emptied
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "inv=3"))
        check("clipAgreeJoinHome", listOf(), null, "" to "inv=3")
        // Emptying the clipboard leaves an item whose text is null.
        assertNull(clipboard.primaryClip!!.getItemAt(0).text)
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "")) // nothing to join: answered all the same
        // An empty clip resolves "", not null; Reply stores a null as "null".
        assertEquals("", host.call("HomelandApi", "clipAgreeJoinHome").resolved)
    }

    @Test fun careValueAndActivities() {
        check("getCareValRank", listOf(1, 3, 1), "GET /api/homegroup/getCareValRankPage?homeTypeId=1&thisHomeId=3&pageNum=1",
            "thisHomeRank" to "\"rankNum\":5", "rankList" to "\"homeName\":\"Toybox\"")
        check("getCareValLog", listOf(3, 1), "GET /api/homegroup/getCareValLogList?homeId=3&pageNum=1",
            "lastMonthCareVal" to 80.0, "nowMonthCareVal" to 40.0, "careValLogList" to "\"addVal\":1")
        check("sendHourLove", listOf(3), """POST /api/homegroup/sendHourLove {"homeId":3,"source":"HOUR_LOVE","sendNum":1}""",
            "careRankNum" to "4", "homeId" to 3.0)
        check("getActiviList", listOf(1), "GET /api/activity/pageList?pageNum=1", "activityList" to "\"actId\":9")
        check("joinActivi", listOf(9, 3), """POST /api/activity/join {"actId":9,"joinHomeId":3}""", done)
    }

    /** Page 1 takes the paging cursor from the reply (and alone carries the header values); later pages send it. */
    @Test fun pagingCursors() {
        // A request of null runs page 1 only to pick up the cursor.
        check("inviteDetail", listOf(1, 3), null)
        val page2 = check("inviteDetail", listOf(2, 3), "GET /api/task/inviteDetail?pageNum=2&lastTime=1700000000000&homeId=3", "inviteList" to "Leo")
        assertFalse(page2.map.hasKey("successNum"))
        // Page 1 again sends no cursor.
        check("inviteDetail", listOf(1, 3), "GET /api/task/inviteDetail?pageNum=1&homeId=3")
        check("getCareValRank", listOf(1, 3, 1), null)
        assertFalse(check("getCareValRank", listOf(1, 3, 2),
            "GET /api/homegroup/getCareValRankPage?homeTypeId=1&thisHomeId=3&pageNum=2&queryTime=1700000000000&dateNo=20240101").map.hasKey("thisHomeRank"))
        check("getCareValLog", listOf(3, 1), null)
        assertFalse(check("getCareValLog", listOf(3, 2), "GET /api/homegroup/getCareValLogList?homeId=3&pageNum=2&queryMonth=2024-01").map.hasKey("lastMonthCareVal"))
        check("getHomeDynamic", listOf(1, 3), null)
        check("getHomeDynamic", listOf(2, 3), "GET /api/homegroup/dynamicList?pageNum=2&homeId=3&lastId=21")
        check("getSeries", listOf(1, 2), null)
        check("getSeries", listOf(2, 2), "GET /api/school/getSeriesList?typeId=2&lastTime=1700000000000")
        assertFalse(check("getHomeMemberList", listOf(2, 3), null).map.hasKey("manager"))
        assertFalse(check("getUserHomeList", listOf(2), null).map.hasKey("createHomeCount"))
    }

    /** Page 1 keeps the recommended ids; each later page asks for (up to 10 of) them and drops them; none left: "[]", no request. */
    @Test fun recommendedHomesPageThroughKeptIds() {
        check("getRecomHome", listOf(1), null)
        // Page 2 asks for the ids [4,5] that page 1 kept.
        check("getRecomHome", listOf(2), """POST /api/homegroup/getRecommendHomePage {"homeIds":[4,5]}""", "homeRecommendList" to "Toybox")
        val n = Host.server.requests.size
        // With none left it resolves "[]" and sends nothing; n marks where this call's requests
        // begin.
        check("getRecomHome", listOf(3), null, "homeRecommendList" to "[]")
        assertTrue(Host.server.requests.drop(n).none { "getRecommendHomePage" in it })
    }

    @Test fun unsetValuesAreLeftOut() {
        // A homeId of 0 drops the whole query.
        check("getHomeTypeList", listOf(0), "GET /api/homegroup/homeTypeList")
        check("getRedFlag", listOf(3, 5), "GET /api/homegroup/getRedFlagList?homeId=3&lastId=5")
        // A joinHomeId of 0, like an empty remark below, is left out of the body.
        check("joinActivi", listOf(9, 0), """POST /api/activity/join {"actId":9}""", done)
        check("agreeJoinHome", listOf("inv=3", ""), """POST /api/homegroup/agreeJoinHome {"urlParam":"inv=3"}""", done)
        val path = "/api/homegroup/getHomeDetailData"
        try {
            // Strips the homeJoinMsg object from the reply. The lazy match ends at the first '}',
            // so it fits only a flat object.
            Host.server.reply(path, File("stubs/data$path.json").readText().replace(Regex(""","homeJoinMsg":\{.*?\}"""), ""))
            assertEquals("", check("getHomeInfo", listOf(3, 1), null).map.getString("homeJoinMsg"))
        } finally {
            Host.server.reply(path, File("stubs/data$path.json").readText())
        }
    }

    @Test fun serverErrorRejectsWithItsCodeAndMessage() {
        val path = "/api/homegroup/getDefaultHome"
        try {
            Host.server.reply(path, """{"code":401,"msg":"no login"}""")
            // The server's code comes back as a String.
            assertEquals("401" to "no login", host.call("HomelandApi", "getDefaultHome").rejected)
        } finally {
            Host.server.reply(path, File("stubs/data$path.json").readText())
        }
    }
}
