package com.alreza.world

import com.alreza.world.constant.Constant
import com.alreza.world.data.UserInfo
import com.alreza.world.tool.SPUtils
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import java.io.File
import java.util.Base64

/** PersonalApi (JOBS.md 25-28) through PersonalRepository and Retrofit to the server stand-in. */
class PersonalTest : HostTest() {
    /**
     * Calls PersonalApi.[m], checks the one request sent to its path (the whole "METHOD path?query body" line) and
     * the values resolved: key "" is the value itself; a String is to be contained in the value.
     */
    private fun check(m: String, args: List<Any?>, request: String?, vararg want: Pair<String, Any>): Reply {
        // Count taken before the call so the request check only sees what this call sent, not
        // earlier tests' traffic.
        val n = Host.server.requests.size
        val r = host.call("PersonalApi", m, *args.toTypedArray())
        // A rejection fails here, before any value is compared; callers that expect a rejection
        // must use host.call directly.
        assertTrue("$m: $r", r.settled && r.rejected == null)
        // The path is the second space-separated word with the query cut off; the full line
        // (method, query and body) must then match exactly.
        if (request != null) assertEquals(m, request, sent(request.split(' ')[1].substringBefore('?'), n))
        want.forEach { (k, v) ->
            val got = if (k.isEmpty()) r.resolved else r.map.toHashMap()[k]
            when (v) { // JavaOnlyMap keeps every number as a Double
                is String -> assertTrue("$m.$k: $got", "$got".contains(v))
                is Number -> assertEquals("$m.$k", v.toDouble(), (got as Number).toDouble(), 0.0)
                else -> assertEquals("$m.$k", v, got)
            }
        }
        // Returned so callers can also assert keys that must be absent.
        return r
    }

    /** The last request to [path] since request number [from]. */
    private fun sent(path: String, from: Int = 0) = Host.server.requests.drop(from).last { it.split(' ')[1].substringBefore('?') == path }
    /** The JSON body of the last [method] request to [path]. */
    private fun body(path: String, method: String = "POST") = sent(path).let { assertTrue(it, it.startsWith("$method ")); JSONObject(it.substring(it.indexOf('{'))) }
    /**
     * Keys as an ordered list, so an extra, missing or reordered body field fails the comparisons
     * below.
     */
    private fun JSONObject.keyList() = keys().asSequence().toList()

    /**
     * The want pair for a call that must resolve true.
     */
    private val done = "" to true
    /**
     * Plain number that must never appear in a request body.
     */
    private val phone = "13800000000"

    @Test fun smsLoginAndVerification() {
        // Starts logged out whatever earlier tests left, so the isLogin checks below start from
        // false.
        check("loginOut", listOf(), null, done)
        check("getMsgCode", listOf(phone, 1, 0), null, done)
        // Field order and numeric types are checked, not only presence; userId 0 goes as a number.
        body("/api/sys/sendMsgCode").let { assertEquals(listOf("mobile", "msgCodeType", "userId"), it.keyList()); assertEquals(1, it["msgCodeType"]); assertEquals(0, it["userId"]) }
        check("bindPhone", listOf(phone, "1234", 1, 2), null, done)
        body("/api/user/bindPhone").let { assertEquals(listOf("phone", "code", "bindType", "type"), it.keyList()); assertEquals("1234", it["code"]); assertEquals(1, it["bindType"]); assertEquals(2, it["type"]) }
        check("isLogin", listOf(), null, "" to false)
        // The login reply brings ifReg 0 and userId 7; later tests rely on user 7.
        check("getAccountVerification", listOf(1, "1234", phone), null, "ifReg" to 0, "userId" to 7)
        body("/api/user/login").let { assertEquals(listOf("loginType", "loginCode", "loginAccount"), it.keyList()); assertEquals(1, it["loginType"]); assertEquals("1234", it["loginCode"]) }
        // isLogin turns true only after getAccountVerification has stored the reply.
        check("isLogin", listOf(), null, "" to true)
        check("loginOut", listOf(), null, done)
        check("isLogin", listOf(), null, "" to false)
    }

    /** The phone number (mobile, phone, and the account of login types 1 and 2) leaves only RSA-encrypted with Constant.PUBLIC_KEY. */
    @Test fun phoneNumberIsRsaEncrypted() {
        // Returns its argument unchanged so the ciphertext can be compared afterwards.
        fun cipher(s: String) = s.also {
            assertNotEquals(phone, it)
            assertFalse(it.contains(phone))
            assertEquals(128, Base64.getDecoder().decode(it).size) // one block of the 1024-bit key
        }
        // The same number sent twice, to show the ciphertext differs per send.
        val sms = (1..2).map { check("getMsgCode", listOf(phone, 1, 0), null, done); cipher(body("/api/sys/sendMsgCode").getString("mobile")) }
        assertNotEquals(sms[0], sms[1]) // PKCS#1 v1.5 random padding
        check("bindPhone", listOf(phone, "1234", 1, 2), null, done)
        // bindPhone encrypts on its own send; its ciphertext must differ from the last SMS one.
        assertNotEquals(sms[1], cipher(body("/api/user/bindPhone").getString("phone")))
        for (type in 1..2) {
            // No wanted values: this call only has to settle without rejection.
            check("getAccountVerification", listOf(type, "1234", phone), null)
            cipher(body("/api/user/login").getString("loginAccount"))
        }
        check("getAccountVerification", listOf(3, "code", "wx-account"), null)
        // Type 3 is compared as a whole string, so any encryption of it fails here.
        assertEquals("wx-account", body("/api/user/login")["loginAccount"]) // other login types send the account as it is
        check("loginOut", listOf(), null, done)
    }

    /** The login reply is saved as the verification info: isLogin, the launch page and gainUserInfo(0) follow it, loginOut clears it. */
    @Test fun loginSavesVerificationInfo() {
        check("loginOut", listOf(), null, done)
        // Launch options after loginOut pick the login page.
        host.start()
        assertEquals("LoginLife", Host.launchOptions?.getString("firstPageName"))
        check("getAccountVerification", listOf(1, "1234", phone), null)
        // The login reply is stored as JSON under Constant.VERIFICATION_INFO: user 7, token tok7.
        JSONObject(SPUtils.getString(host.app, Constant.VERIFICATION_INFO)).let { assertEquals(7, it["userId"]); assertEquals("tok7", it["userToken"]) }
        check("isLogin", listOf(), null, "" to true)
        // Restarting after login reads the stored info and opens the tab page instead.
        host.start()
        assertEquals("TabRoute", Host.launchOptions?.getString("firstPageName"))
        // Argument 0 means the signed-in user, so the query carries userId 7.
        check("gainUserInfo", listOf(0), "GET /api/user/getUserInfo?userId=7&type=0", "userInfo" to "\"nickname\":\"Mia\"")
        assertEquals("Mia", UserInfo.getUserInfo().getNickname()) // saved as the user info
        // another login and profile replace the ones in use (user id, token, state)
        try {
            // Replies swapped for this block only; finally restores the stub files so later tests
            // see the default replies.
            Host.server.reply("/api/user/login", """{"code":200,"msg":"ok","data":{"userId":8,"userToken":"tok8"}}""")
            Host.server.reply("/api/user/getUserInfo", """{"code":200,"msg":"ok","data":{"userInfo":{"userId":8,"nickname":"Leo","state":2},"passiveInfo":{}}}""")
            check("getAccountVerification", listOf(1, "1234", phone), null)
            check("gainUserInfo", listOf(0), "GET /api/user/getUserInfo?userId=8&type=0")
            // The header carries the new user id and token between slashes, so the old token must
            // not be reused.
            assertTrue(Host.server.lastHeaders.getFirst("Authorization").contains("/8/tok8/"))
            assertEquals("Leo" to 2, UserInfo.getUserInfo().run { getNickname() to getState() })
        } finally {
            listOf("/api/user/login", "/api/user/getUserInfo").forEach { Host.server.reply(it, File("stubs/data$it.json").readText()) }
        }
        check("loginOut", listOf(), null, done)
        // loginOut leaves an empty string, not a missing key.
        assertEquals("", SPUtils.getString(host.app, Constant.VERIFICATION_INFO))
        assertEquals("", UserInfo.getUserInfo().getNickname())
        check("isLogin", listOf(), null, "" to false)
        // With no user, gainUserInfo(0) rejects; check would fail on a rejection.
        assertNotNull(host.call("PersonalApi", "gainUserInfo", 0).rejected) // no user to ask for
        host.start()
        assertEquals("LoginLife", Host.launchOptions?.getString("firstPageName"))
    }

    @Test fun profile() {
        check("gainUserInfo", listOf(8), "GET /api/user/getUserInfo?userId=8&type=0", "userInfo" to "\"nickname\":\"Mia\"", "passiveInfo" to "\"fansNum\":2")
        // gainOtherUserInfo hits the same path and query as gainUserInfo, only its resolved values
        // differ.
        check("gainOtherUserInfo", listOf(8), "GET /api/user/getUserInfo?userId=8&type=0", "userInfo" to "\"userId\":7", "passiveInfo" to "\"followType\":1")
        // The JSON string argument is sent as the body unchanged.
        check("sendUserInfo", listOf("""{"nickname":"Mia"}"""), """PUT /api/user/editUserInfo {"nickname":"Mia"}""", "awardCoinVal" to 10, "awardCashCoupon" to 1)
        check("changeAvatar", listOf("a.png"), """PUT /api/user/changeAvatar {"avatar":"a.png"}""", done)
        check("changeBgUrl", listOf(1, "bg1.png"), """PUT /api/user/changeBgUrl {"bgId":1,"bgUrl":"bg1.png"}""", done)
        check("getBgUrlList", listOf(), "GET /api/user/getBgUrlList", "bgUrlList" to "\"bgUrl\":\"bg1.png\"")
        check("getInterestTag", listOf(), "GET /api/user/getInterestTag", "interestTagList" to "\"tagName\":\"BJD\"", "nickList" to "[\"Mia\"]")
        check("getUserMedalList", listOf(1, 7), "GET /api/medal/getUserMedalList?ifLightUp=1&userId=7",
            "totalCount" to 10, "lightUpCount" to 3, "resultMedalList" to "\"name\":\"Newcomer\"")
        // A POST with an empty JSON object body, not a GET.
        check("getShortIconList", listOf(), "POST /api/sys/shortcutIconList {}", "shortIconList" to "\"name\":\"Bank\"")
        check("getPersonalList", listOf(7, 1, 0), "GET /api/moment/userMomentList?userId=7&pageNum=1&lastId=0&momentType=0",
            "userMomentList" to "\"title\":\"New dress\"", "existNext" to true)
        check("getJoinTopicList", listOf(7, 1), "GET /api/moment/specialSubjectJoinList?pageNum=1&userId=7", "subjectList" to "\"title\":\"Doll photos\"")
    }

    @Test fun profileRules() {
        // the next page of moments continues from the last id of the reply; page 1 starts again
        check("getPersonalList", listOf(7, 1, 0), null)
        // The passed lastId 0 is ignored on page 2: 31 comes from the previous reply.
        check("getPersonalList", listOf(7, 2, 0), "GET /api/moment/userMomentList?userId=7&pageNum=2&lastId=31&momentType=0")
        // Page 1 resets lastId to 0 regardless of earlier pages.
        check("getPersonalList", listOf(7, 1, 0), "GET /api/moment/userMomentList?userId=7&pageNum=1&lastId=0&momentType=0")
        // an edit without reward data (data null) resolves zero rewards
        val path = "/api/user/editUserInfo"
        try {
            // A reply with no data field at all.
            Host.server.reply(path, """{"code":200,"msg":"ok"}""")
            check("sendUserInfo", listOf("{}"), null, "awardCoinVal" to 0, "awardCashCoupon" to 0)
        } finally {
            Host.server.reply(path, File("stubs/data$path.json").readText())
        }
    }

    @Test fun followAndFriends() {
        check("followUser", listOf(8), """POST /api/user/follow {"followUserId":8}""", "ifFriend" to 1)
        // Ids go as a JSON array in a single request.
        check("followMoreUser", listOf(listOf(8, 9)), """POST /api/user/followbatchFollow {"followUserIds":[8,9]}""", done)
        // The DELETE carries a JSON body.
        check("cancelFollowUser", listOf(8), """DELETE /api/user/unfollow {"followUserId":8}""", done)
        check("likePerson", listOf(8, 1), """POST /api/user/homeLike {"userId":8,"type":1}""", "" to 6)
        check("getFansList", listOf(8, 1), "GET /api/user/fansList?pageNum=1&userId=8", "count" to 2, "existNext" to false, "fansList" to "\"nickname\":\"Leo\"")
        assertFalse(check("getFansList", listOf(8, 2), null).map.hasKey("count")) // the count comes with page 1 only
        check("getFollowList", listOf(8, 1), "GET /api/user/followList?pageNum=1&userId=8", "count" to 1, "existNext" to true, "followList" to "Leo")
        // The friend list reports existNextPage, not existNext.
        check("getFriendList", listOf(8, 1), "GET /api/user/friendList?pageNum=1&userId=8", "count" to 1, "existNextPage" to false, "friendList" to "Leo")
        check("maybeFriendList", listOf(), "GET /api/user/maybeFriendList", "maybeFriendList" to "\"userId\":8")
        check("getRecomUser", listOf(1, 2), "GET /api/user/recommendUserList?pageNum=1&position=2", "recomUser" to "Leo", "existNextPage" to true)
        check("remarkPerson", listOf(8, "Bestie"), """POST /api/user/remark {"userId":8,"remark":"Bestie"}""", done)
    }

    @Test fun blacklistAndPrivacy() {
        check("addBlackPerson", listOf(8), """POST /api/user/blackAdd {"userId":8}""", done)
        check("removeBlackPerson", listOf(8), """DELETE /api/user/blackDel {"userId":8}""", done)
        val users = check("blackList", listOf(0), "GET /api/user/blackList?searchType=0", "blackList" to "\"nickname\":\"Leo\"")
        val ids = check("blackList", listOf(1), "GET /api/user/blackList?searchType=1", "blackIdList" to "[8]")
        // Each search type returns only its own key.
        assertFalse(users.map.hasKey("blackIdList") || ids.map.hasKey("blackList")) // search type 0: the users, else their ids
        check("privacySetting", listOf(7), "GET /api/user/privacySetting?userId=7", "fansShow" to 1, "friendShow" to 0, "joinSubjectShow" to 1)
        check("editPrivacySetting", listOf(1, 0, 1), """PUT /api/user/editPrivacySetting {"fansShow":1,"friendShow":0,"joinSubjectShow":1}""", done)
    }
}
