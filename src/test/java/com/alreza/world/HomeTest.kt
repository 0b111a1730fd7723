package com.alreza.world

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import com.alreza.world.data.UserInfo
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Drives HomeApi through Host and checks two things: the map each call resolves to, and the exact
 * request line the server recorded for it.
 */
class HomeTest : HostTest() {
    /**
     * Request lines read "METHOD path?query body". start() clears them, so sent.last() is always
     * the latest request made by this test.
     */
    private val sent get() = Host.server.requests
    private val prefs get() = host.app.getSharedPreferences("share_data", Context.MODE_PRIVATE)
    /**
     * h lets a call go to a second Host, which starts from preferences alone.
     */
    private fun call(m: String, vararg a: Any?, h: Host = host, waitMs: Long = 10000) = h.call("HomeApi", m, *a, waitMs = waitMs)
    /**
     * List values come back as JSON strings inside the map, so they are parsed again here.
     */
    private fun ReadableMap.arr(k: String) = JSONArray(getString(k))
    private fun ReadableMap.first(k: String) = arr(k).getJSONObject(0)
    /**
     * Drops the method and the path, which contain no spaces. "POST /api/moment/publish {...}"
     * gives "{...}".
     */
    private fun body(line: String) = JSONObject(line.substringAfter(' ').substringAfter(' '))
    /**
     * homeFeedPageIdsAreCachedInPreferences replaces the hotList reply. The file's reply is put
     * back after every test so the other tests see it again.
     */
    private fun restoreHotList() = Host.server.reply("/api/moment/hotList", File("stubs/data/api/moment/hotList.json").readText())

    /**
     * Requests made while the activity starts up are cleared, so they never count as a test's own.
     */
    @Before fun start() { host.start(); sent.clear() }
    @After fun stop() = restoreHotList()

    @Test fun homeFeeds() {
        // The three feeds share one path and differ only by objId (1, 2, 3).
        for ((m, key, objId) in listOf(Triple("getHotPageData", "hotList", 1), Triple("getLikePageData", "likeList", 2), Triple("getFriendsPageData", "friendsList", 3))) {
            assertEquals(101, call(m, 1, 0).map.first(key).getInt("momentId"))
            assertEquals("GET /api/moment/hotList?pageNum=1&lastTime=0&objId=$objId&searchType=0", sent.last())
        }
        assertEquals(101, call("getFollowPageData", 1).map.first("followList").getInt("momentId"))
        assertEquals("GET /api/moment/followList?pageNum=1&lastTime=0&maxId=0", sent.last())
        assertEquals(101, call("getMomentLabelPageData", 1, 9, 0).map.first("momentList").getInt("momentId"))
        assertEquals("GET /api/moment/getMomentListBylabel?pageNum=1&lastTime=0&labelId=9", sent.last())
        call("getNewestList", 1).map.let {
            assertEquals(101, it.first("newList").getInt("momentId")); assertTrue(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/moment/newList?pageNum=1&lastId=0", sent.last())
        call("getMyZoneList", 1).map.let {
            assertEquals(101, it.first("zoneList").getInt("momentId")); assertEquals(3, it.getInt("followNum")); assertFalse(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/moment/followList?pageNum=1&lastId=0", sent.last())
        call("getRecommend", 1, 2, 0).map.let {
            assertEquals(101, it.first("recommendList").getInt("momentId")); assertTrue(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/moment/recommendList?pageNum=1&searchType=2", sent.last())
        call("recomTemplate", 1).map.let {
            assertEquals(101, it.first("templateList").getInt("momentId")); assertTrue(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/moment/hotList?pageNum=1&action=0", sent.last())
        call("getColumnData", 1, 4).map.let {
            assertEquals("Videos", it.getString("videoTitle"))
            assertEquals("b.png", it.first("bannerList").getString("imgUrl"))
            assertEquals(301, it.first("videoList").getInt("momentId"))
            assertEquals(101, it.first("columnList").getJSONObject("momentInfo").getInt("momentId"))
            assertFalse(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/column/getColumnPageData?pageNum=1&columnId=4&lastId=0", sent.last())
        call("getSchoolPageData", 1).map.let {
            assertEquals("b.png", it.first("bannerList").getString("imgUrl")); assertEquals("Sewing", it.first("schoolList").getString("title"))
        }
        assertEquals("GET /api/moment/schoolList?pageNum=1", sent.last())
    }

    @Test fun contentDetails() {
        assertEquals(101, JSONObject(call("getHomeDetailPageData", 101.0).map.getString("momentInfo")).getInt("momentId"))
        // The id is passed as 101.0, yet the query must read momentId=101.
        assertEquals("GET /api/moment/momentDetail?momentId=101", sent.last())
        call("getVideoDetail", 301.0).map.let {
            assertEquals(41, JSONObject(it.getString("seriesInfo")).getInt("seriesId"))
            assertEquals("Doll", JSONObject(it.getString("userInfo")).getString("nickname"))
            assertEquals(301, it.first("videoList").getInt("momentId")); assertEquals(1, it.getInt("followType"))
        }
        assertEquals("GET /api/column/getMomentVideoDetail?momentId=301", sent.last())
        assertEquals(301, call("getMomentVideo", 1, 5.0, 7.0).map.first("columnList").getInt("momentId"))
        assertEquals("GET /api/homegroup/getMomentVideoPageList?pageNum=1&homeId=5&userId=7", sent.last())
        call("getCourseByLabel", 1, 3, "110105").map.let {
            assertEquals(401, it.first("courseList").getInt("courseId")); assertEquals(1.0, it.getDouble("totalCount"), 0.0)
            assertEquals("b.png", it.first("bannerList").getString("imgUrl")); assertEquals("Cute", JSONObject(it.getString("label")).getString("labelName"))
        }
        assertEquals("GET /api/moment/getLabelInfo?pageNum=1&labelId=3&reginonCode=110105", sent.last())
        assertEquals(true, call("getCourseWatch", 401.0).resolved)
        assertEquals("GET /api/moment/courseWatch?courseId=401", sent.last())
        call("getCourseDetail", 41.0, 0.0).map.let {
            assertEquals(401, it.first("courseList").getInt("courseId"))
            assertEquals(listOf("Basics", "Six lessons", "Doll School", "s.png"), listOf("seriesDesc", "seriesContent", "agencyName", "avatar").map(it::getString))
            assertEquals(listOf(50.0, 6.0, 2.0), listOf("totalViewNum", "totalCourse", "agencySeriesCount").map(it::getDouble))
        }
        assertEquals("GET /api/moment/getVideoDetail?seriesId=41", sent.last())
        call("getCourseDetail", 41.0, 2.0) // an agency's series also sends agencyId
        assertEquals("GET /api/moment/getVideoDetail?seriesId=41&agencyId=2", sent.last())
    }

    @Test fun publishing() {
        call("getPublishBeforeData", "116.4", "39.9").map.let {
            assertEquals(listOf("110105", "Beijing", "Sunny"), listOf("adCode", "cityName", "weather").map(it::getString))
            assertEquals(5, it.first("subjectList").getInt("subjectId")); assertEquals(3, it.first("labelList").getInt("labelId"))
        }
        assertEquals("GET /api/moment/getPublishBefore?lng=116.4&lat=39.9", sent.last())
        call("getPublishBePa", 1, "doll").map.let {
            assertEquals(5, it.first("subjectList").getInt("subjectId")); assertFalse(it.getBoolean("existNextPage"))
        }
        assertEquals("GET /api/moment/getSubjectListByPub?pageNum=1&queryNum=12&queryTitle=doll", sent.last()) // queryNum of getPublishBefore

        // Drafts are kept per user, under "draft_obj" followed by the user id.
        val draft = "draft_obj${UserInfo.getUserInfo().getUserId()}"
        SPUtils.put(host.app, draft, "{}")
        val post = JSONObject("""{"content":"hi","adCode":"110105","cityName":"Beijing","weather":"Sunny","imgUrlList":["a.png"],
            "viewPermiss":0,"subjectIdList":[5],"labelList":[3],"atList":[{"u":7,"n":"Doll"}],"momentType":1}""")
        assertEquals(201.0, call("publishContent", post).map.getDouble("momentId"), 0.0)
        assertTrue(sent.last().startsWith("POST /api/moment/publish "))
        // cityName is sent as "location". The numbers inside atList come back as 7.0, because
        // nested values are stored as Double.
        assertEquals(JSONObject("""{"content":"hi","adCode":"110105","location":"Beijing","weather":"Sunny","imgUrlList":["a.png"],
            "viewPermiss":0,"subjectIdList":[5],"labelList":[3],"atList":[{"u":7.0,"n":"Doll"}],"momentType":1}""").toString(), body(sent.last()).toString())
        assertNull(prefs.getString(draft, null)) // a published draft is dropped
        val video = JSONObject("""{"content":"v","adCode":"1","cityName":"c","weather":"w","viewPermiss":1,"momentType":0,"videoUrl":"v.mp4","coverUrl":"c.png","duration":9}""")
        call("publishContent", video)
        // Only the video fields are compared; the rest of the body was checked with the image
        // post.
        assertEquals("""{"videoUrl":"v.mp4","coverUrl":"c.png","duration":9}""", body(sent.last()).let { b -> JSONObject().apply { listOf("videoUrl", "coverUrl", "duration").forEach { put(it, b.get(it)) } } }.toString())

        SPUtils.put(host.app, draft, "{}")
        // waitMs = 0 idles the looper once, and the preferences are read straight after.
        call("deleteDraft", waitMs = 0)
        assertNull(prefs.getString(draft, null))
        assertEquals(true, call("deleteContent", 201.0).resolved)
        // The DELETE carries its id as a JSON body, not in the query.
        assertEquals("DELETE /api/moment/delete {\"momentId\":201}", sent.last())
        assertEquals(true, call("likeContent", 101.0, 1).resolved)
        assertEquals("POST /api/moment/like {\"momentId\":101,\"type\":1}", sent.last())
    }

    @Test fun location() {
        val app = shadowOf(host.app)
        val activity = host.controller!!.get()
        // A GPS fix of 116.4/39.9, which is expected back once permission is granted.
        shadowOf(host.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { longitude = 116.4; latitude = 39.9 })
        fun ReadableMap.lngLat() = getString("lng") to getString("lat")
        // Plays the system permission screen. Each asked name is answered with the app's grant
        // state at that moment, so denying or granting beforehand decides the outcome.
        fun answerPermissionRequest() {
            val ask = shadowOf(activity).nextStartedActivityForResult
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.action)
            val names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", names.map { host.app.checkSelfPermission(it) }.toIntArray()))
        }
        // getLocation is not waited for: it settles only after the dialog and the permission
        // answer.
        fun dialogClick(button: Int): Reply {
            val reply = call("getLocation", waitMs = 0)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("- 开启位置权限 -", dialog.findViewById<TextView>(R.id.text_title).text)
            dialog.findViewById<TextView>(button).performClick()
            assertFalse(dialog.isShowing)
            return reply
        }

        app.denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // With both permissions denied, lonLatInfo still resolves, with "0" strings.
        assertEquals(false, call("getLocationPer").resolved)
        assertEquals("0" to "0", call("lonLatInfo").map.lngLat())
        // refused in the dialog: 0/0, nothing asked of the system
        assertEquals("0" to "0", dialogClick(R.id.button_left).map.lngLat())
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        // agreed in the dialog, then denied by the system: a toast, and the last location as far as it can be had
        val denied = dialogClick(R.id.button_right)
        answerPermissionRequest()
        // The reply settles only after the permission result goes through the looper.
        host.idleUntil { denied.settled }
        assertEquals("请打开定位权限", ShadowToast.getTextOfLatestToast())
        assertTrue(denied.map.hasKey("lng") && denied.map.hasKey("lat"))
        // agreed in the dialog and granted: the last known location
        val toasts = ShadowToast.shownToastCount()
        val granted = dialogClick(R.id.button_right)
        // Granted before the answer, because answerPermissionRequest reads the current grant
        // state.
        app.grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        answerPermissionRequest()
        host.idleUntil { granted.settled }
        assertEquals("116.4" to "39.9", granted.map.lngLat())
        assertEquals(toasts, ShadowToast.shownToastCount())

        assertEquals(true, call("getLocationPer").resolved)
        assertEquals("116.4" to "39.9", call("lonLatInfo").map.lngLat())
        assertEquals("116.4" to "39.9", call("getLocation").map.lngLat())
        call("getLocationData", "116.4", "39.9").map.let {
            assertEquals(listOf("110105", "Beijing", "Sunny"), listOf("adCode", "cityName", "weather").map(it::getString))
        }
        assertEquals("GET /api/moment/getLocation?lng=116.4&lat=39.9", sent.last())
    }

    /**
     * Page 1's hotIdList and sysTime are kept as worldPageId and worldPageIdTime.
     */
    @Test fun homeFeedPageIdsAreCachedInPreferences() {
        val ids = (1..12).toList()
        // Twelve ids, so one full batch of 10 is sent and 2 are left over.
        Host.server.reply("/api/moment/hotList", """{"code":200,"msg":"ok","data":{"sysTime":5,"traceTime":5,"hotIdList":$ids,"hotList":[]}}""")
        call("getHotPageData", 1, 0)
        assertEquals(JSONArray(ids).toString(), prefs.getString("worldPageId", ""))
        assertEquals(5L, prefs.getLong("worldPageIdTime", 0))
        // a module made later (the next app start) reads them and sends them, ten at a time
        val next = Host().apply { resume(activityOf(host)) }
        call("getHotPageData", 2, 1, h = next)
        assertEquals("POST /api/moment/momentList", sent.last().substringBeforeLast(" {"))
        // lastTime 5 is the stored sysTime. momentIds are ids 1..10, and [11,12] stays stored.
        assertEquals(JSONObject("""{"searchType":0,"lastTime":5,"momentIds":${ids.take(10)},"objId":1,"action":1}""").toString(), body(sent.last()).toString())
        assertEquals("[11,12]", prefs.getString("worldPageId", ""))
        call("getHotPageData", 3, 1, h = next)
        assertEquals("[11,12]", body(sent.last()).getJSONArray("momentIds").toString())
        call("getHotPageData", 4, 1, h = next) // all sent: the next page of the feed
        // Once the ids run out, it asks for pageNum=2 with the stored time, whatever page the call
        // named.
        assertEquals("GET /api/moment/hotList?pageNum=2&lastTime=5&objId=1&searchType=0", sent.last())

        // deleteCacheId empties every feed's ids and time, in memory and in preferences
        call("getLikePageData", 1, 0, h = next)
        assertEquals(JSONArray(ids).toString(), prefs.getString("interestPageId", ""))
        call("deleteCacheId", h = next, waitMs = 0)
        for (k in listOf("worldPageId", "interestPageId", "healthPageId")) {
            // The -1 default shows the Time key was written as 0, not removed.
            assertEquals("[]", prefs.getString(k, null)); assertEquals(0L, prefs.getLong(k + "Time", -1))
        }
        call("getLikePageData", 1, 0, h = next)
        // With the ids gone, page 1 is fetched again with lastTime 0.
        assertEquals("GET /api/moment/hotList?pageNum=1&lastTime=0&objId=2&searchType=0", sent.last())

        // a moment label's ids are kept in memory for that label only
        call("getMomentLabelPageData", 1, 9, 0)
        call("getMomentLabelPageData", 2, 9, 1)
        assertEquals(JSONObject("""{"searchType":1,"lastTime":1700000000000,"momentIds":[104],"objId":9,"action":1}""").toString(), body(sent.last()).toString())
        // Label 8 has no kept ids, so it gets a fresh GET.
        call("getMomentLabelPageData", 1, 8, 0)
        assertEquals("GET /api/moment/getMomentListBylabel?pageNum=1&lastTime=0&labelId=8", sent.last())
    }

    private fun activityOf(h: Host) = h.controller!!.get()
}
