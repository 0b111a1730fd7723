package com.alreza.world

import com.alreza.world.data.BaseApiBean
import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// CircleApi (JOBS.md 7-12) through CircleNetModule -> CircleRepository -> Retrofit -> server stand-in
// (replies: stubs/data/api/...).
class CircleTest : HostTest() {
    /** Calls CircleApi.[method], checks the one request it sent to its path ("METHOD path?query body") and returns what was resolved. */
    private fun api(method: String, vararg args: Any?, req: String): Any? {
        // Counts the requests before the call, so only this call's requests are checked.
        val n = Host.server.requests.size
        val r = host.call("CircleApi", method, *args)
        assertNull("$method: $r", r.rejected)
        val path = req.split(" ")[1].substringBefore("?") // requests of other modules (reports) may interleave
        // Exactly one request may hit this path, and it must equal req, including query order and
        // body.
        assertEquals(method, listOf(req), Host.server.requests.drop(n).filter { it.split(" ")[1].substringBefore("?") == path })
        // Maps become HashMaps so they compare with mapOf; any other result is returned as
        // resolved.
        return (r.resolved as? ReadableMap)?.toHashMap() ?: r.resolved
    }

    /** Same keys; JSON strings hold at least the expected fields (Gson also writes the primitives it defaulted). */
    private fun like(e: Any?, a: Any?): Boolean = when {
        // JSON strings are recognised by their first character; other strings must match exactly.
        e is String && a is String && e.startsWith("[") -> like(JSONArray(e), JSONArray(a))
        e is String && a is String && e.startsWith("{") -> like(JSONObject(e), JSONObject(a))
        // Maps need the same key set, so a missing or an extra key fails.
        e is Map<*, *> -> a is Map<*, *> && e.keys == a.keys && e.all { (k, v) -> like(v, a[k]) }
        // Arrays must match in length and in order.
        e is JSONArray -> a is JSONArray && e.length() == a.length() && (0 until e.length()).all { like(e[it], a[it]) }
        // The actual object may carry extra keys; only the expected ones are compared.
        e is JSONObject -> a is JSONObject && e.keys().asSequence().all { like(e[it], a.opt(it)) }
        else -> e == a
    }
    private fun assertLike(e: Any?, a: Any?) = assertTrue("expected $e\nbut was $a", like(e, a))

    private val subjects = """[{"subjectId":5,"title":"t"}]"""
    private val labels = """[{"labelId":3,"labelName":"l"}]"""

    @Test fun topics() {
        assertLike(mapOf("subjectList" to subjects),
            api("getCircleList", 2, 3, req = "GET /api/moment/specialSubjectList?pageNum=2&tagId=3"))
        assertLike(mapOf("subjectList" to subjects),
            api("getHotCircleList", 1, req = "GET /api/moment/hotSubjectList?pageNum=1"))
        assertLike(mapOf("subjectList" to subjects, "existNextPage" to true),
            api("getHotTopic", 1, req = "GET /api/subject/hotSubjectList?pageNum=1"))
        assertLike(mapOf("subjectList" to subjects, "existNextPage" to true),
            api("getJoinTopic", 2, req = "GET /api/subject/specialSubjectJoinList?pageNum=2"))
        assertLike(mapOf("subjectList" to subjects, "existNext" to true),
            api("getCreateTopic", 1, 7.0, req = "GET /api/subject/specialSubjectCreateList?pageNum=1&queryUserId=7"))
        assertLike(mapOf("momentList" to """[{"momentId":41}]""", "userInfo" to """{"userId":7,"nickname":"n"}""",
            "subjectInfo" to """{"subjectId":5,"title":"t"}"""),
            api("getCircleDetail", 5, 1, req = "GET /api/subject/specialSubjectDetail?subjectId=5&pageNum=1&lastId=0"))
        // Numbers read back from the resolved map are doubles, so the count is 2.0, not 2.
        assertLike(mapOf("labelList" to labels, "createCount" to 2.0),
            api("sendTopicBefore", req = "GET /api/subject/publishSubjectBefore"))
        // labelList: JS strings become ints, empty ones are dropped
        assertLike(mapOf("subjectId" to 9.0), api("saveTopic",
            JSONObject("""{"title":"t","content":"c","coverUrl":"u","labelList":["3",""]}"""),
            req = """POST /api/subject/publishSubject {"title":"t","content":"c","coverUrl":"u","labelList":[3]}"""))
        // Deletes send the id in a DELETE body rather than in the query.
        assertEquals(true, api("deleteTopic", 5.0, req = """DELETE /api/subject/remove {"subjectId":5}"""))
    }

    @Test fun newspapers() {
        assertLike(mapOf("recommendList" to """[{"newsId":51,"title":"r"}]"""),
            api("getRecommendNewspaperList", 1, req = "GET /api/bigNewspapers/recommendList?pageNum=1&lastTime=0"))
        assertLike(mapOf("headList" to """[{"headId":1,"newsId":51}]""", "newsList" to """[{"newsId":52,"title":"n"}]"""),
            api("getNewspaperList", 1, req = "GET /api/bigNewspapers/newsList?pageNum=1&lastTime=0"))
        assertLike(mapOf("detailData" to """{"newsId":51,"title":"r","newsUrl":"u","userInfo":{"userId":7},"conduct":{"likeNum":3}}"""),
            api("getNewspaperDetail", 51.0, req = "GET /api/bigNewspapers/newsDetail?newsId=51"))
        assertEquals(true, api("newspaperLike", 51.0, 1, req = """POST /api/bigNewspapers/like {"newsId":51,"type":1}"""))
    }

    @Test fun heatRankings() {
        // myRank comes back as a string and myNum as a number; rankList items follow the same
        // pattern.
        assertLike(mapOf("myRank" to "4", "myNum" to 12.0, "rankList" to """[{"rank":"1","num":30}]"""),
            api("weeklySort", 1, req = "GET /api/rank/heatWeek?pageNum=1&lastTime=0"))
        assertLike(mapOf("myRank" to "5", "myNum" to 13.0, "rankList" to """[{"rank":"1","num":40}]"""),
            api("monthlySort", 1, req = "GET /api/rank/heatMonth?pageNum=1&lastTime=0"))
    }

    @Test fun helpPosts() {
        // the user's own list comes with page 1 only
        assertLike(mapOf("helpList" to """[{"momentId":61}]""", "myHelpList" to """[{"momentId":62}]"""),
            api("getHelpList", 1, req = "GET /api/help/getHelpList?pageNum=1"))
        // Page 2 has no myHelpList key at all.
        assertLike(mapOf("helpList" to """[{"momentId":61}]"""), api("getHelpList", 2, req = "GET /api/help/getHelpList?pageNum=2"))
        // getHelpByUser always sends orderType=1.
        assertLike(mapOf("myHelpList" to """[{"momentId":62}]"""),
            api("getHelpByUser", 1, req = "GET /api/help/getHelpListByUser?pageNum=1&orderType=1"))
        // data null: the whole envelope is handed on and resolved
        assertEquals(200, (api("saveHelp", JSONObject("""{"title":"t","content":"c","imgUrlList":["a.png"]}"""),
            req = """POST /api/help/saveHelp {"title":"t","content":"c","imgUrlList":["a.png"]}""") as BaseApiBean<*>).code)
        // An empty imgUrlList is left out of the body entirely.
        api("saveHelp", JSONObject("""{"title":"t","content":"c","imgUrlList":[]}"""),
            req = """POST /api/help/saveHelp {"title":"t","content":"c"}""")
        assertLike(mapOf("helpInfo" to """{"momentId":61,"title":"h"}"""),
            api("getHelpDe", 61.0, req = "GET /api/help/getHelpDetail?momentId=61"))
        assertEquals(true, api("deleteHelp", 61.0, req = """DELETE /api/help/deleteHelp {"momentId":61}"""))
    }

    @Test fun search() {
        val moments = """[{"momentId":71}]"""; val subs = """[{"subjectId":72}]"""; val users = """[{"userId":73}]"""
        assertLike(mapOf("subjectList" to subs, "userList" to users, "momentList" to moments, "existNextPage" to true),
            api("searchMoment", 1, "doll", req = "GET /api/search/getMomentList?pageNum=1&searchStr=doll"))
        // type 0: help subjects (source 1) of the circle; type 1: help posts
        assertLike(mapOf("helpList" to subs, "existNextPage" to true),
            api("searchHelp", 1, "doll", 0, req = "GET /api/search/getSubjectList?pageNum=1&searchStr=doll&source=1"))
        assertLike(mapOf("helpList" to subs, "existNextPage" to true),
            api("searchHelp", 1, "doll", 1, req = "GET /api/search/getHelpList?pageNum=1&searchStr=doll"))
        assertLike(mapOf("subjectList" to subs, "existNextPage" to true),
            api("searchTopic", 1, "doll", req = "GET /api/search/getSubjectList?pageNum=1&searchStr=doll&source=2"))
        assertLike(mapOf("userList" to users, "existNextPage" to true),
            api("searchUser", 1, "doll", req = "GET /api/search/getUserList?pageNum=1&searchStr=doll"))
    }

    @Test fun labelsAndArticles() {
        val hot = """[{"labelId":91}]"""
        assertLike(mapOf("articleList" to """[{"articleId":81}]""", "existNextPage" to false),
            api("getArticle", 1, 2, req = "GET /api/label/getLabelArticleList?pageNum=1&articleType=2"))
        // viewArticle is a GET with the id in the query, and it resolves true.
        assertEquals(true, api("viewArticle", 81.0, req = "GET /api/label/viewArticle?articleId=81"))
        assertLike(mapOf("articleInfo" to """{"articleId":81,"title":"a"}""", "commentNum" to 6.0),
            api("waConDe", 81.0, req = "GET /api/label/getLabelArticleInfo?articleId=81"))
        assertEquals(true, api("likeArticle", 81.0, 0, req = """POST /api/label/labelArticleDoLike {"objId":81,"type":0}"""))
        assertLike(mapOf("labelList" to hot, "existNext" to true),
            api("getLabelHot", 1, req = "GET /api/label/getLabelHotList?pageNum=1&queryNum=0"))
        // A userId of -1.0 is sent as queryUserId=-1.
        assertLike(mapOf("labelList" to hot, "existNext" to false),
            api("getUserLabel", 1, -1.0, req = "GET /api/label/userJoinLabelList?pageNum=1&queryUserId=-1"))
        assertLike(mapOf("ifSigns" to 1.0, "momentCount" to 20.0, "momentLabel" to """{"labelId":91,"labelName":"x"}""",
            "videoList" to """[{"momentId":92}]"""), api("getLabelInfo", 91, req = "GET /api/label/getLabelInfo?labelId=91"))
        // type 0: newest, existNext from the reply; other types: hottest, existNext when a full page of 10 came
        assertLike(mapOf("momentList" to """[{"momentId":94}]""", "existNext" to true),
            api("getLabelCon", 91, 1, 0, req = "GET /api/label/getMomentNewListByLabelId?labelId=91&pageNum=1&lastId=0"))
        // The hot reply holds fewer than 10 moments, so existNext is false.
        assertLike(mapOf("momentList" to """[{"momentId":95}]""", "existNext" to false),
            api("getLabelCon", 91, 1, 1, req = "GET /api/label/getMomentHotListByLabelId?labelId=91&pageNum=1&lastTime=0"))
        assertLike(mapOf("labelList" to labels), api("moreLabels", req = "GET /api/subject/moreSubjectLabels"))
        assertLike(mapOf("subjectList" to subjects, "existNext" to true),
            api("labelTopic", 91, 1, 2, req = "GET /api/subject/specialSubjectList?labelId=91&pageNum=1&position=2"))
        assertLike(mapOf("videoList" to """[{"momentId":92}]""", "existNext" to false),
            api("labelVideos", 1, 91, req = "GET /api/label/getMomentVodeoByLabel?pageNum=1&labelId=91"))
        assertEquals(true, api("labelSign", 91, req = """POST /api/label/labelSigns {"labelId":91}"""))
        assertLike(mapOf("userTotal" to 40.0, "userList" to """[{"userId":73}]""", "existNext" to false),
            api("labelUser", 1, 91, req = "GET /api/label/userList?pageNum=1&labelId=91&lastId=0"))
    }

    /** Page 1 sends a zero cursor and keeps the reply's; page 2 sends it; page 1 again starts over. */
    @Test fun pagingCursorsKeptBetweenPages() {
        // Asks for page 1, then page 2, then page 1 again, so a cursor kept from page 2 must be
        // reset when page 1 is asked.
        fun pages(method: String, page1: String, page2: String, vararg args: Any, page2Args: List<Any>) {
            api(method, *args, req = page1); api(method, *page2Args.toTypedArray(), req = page2); api(method, *args, req = page1)
        }
        val d = "GET /api/subject/specialSubjectDetail?subjectId=5&pageNum="
        pages("getCircleDetail", "${d}1&lastId=0", "${d}2&lastId=31", 5, 1, page2Args = listOf(5, 2))
        for ((m, path, time) in listOf(Triple("getRecommendNewspaperList", "bigNewspapers/recommendList", 1),
                Triple("getNewspaperList", "bigNewspapers/newsList", 2), Triple("weeklySort", "rank/heatWeek", 3),
                Triple("monthlySort", "rank/heatMonth", 4)))
            // Each endpoint keeps the time cursor from its own reply; the values differ per
            // endpoint, so a shared cursor would fail here.
            pages(m, "GET /api/$path?pageNum=1&lastTime=0", "GET /api/$path?pageNum=2&lastTime=170000000000$time", 1, page2Args = listOf(2))
        val s = "GET /api/search/"
        // Search pages send no cursor on page 1, not even lastId=0, and add lastId from page 2 on.
        pages("searchMoment", "${s}getMomentList?pageNum=1&searchStr=doll", "${s}getMomentList?pageNum=2&searchStr=doll&lastId=74",
            1, "doll", page2Args = listOf(2, "doll"))
        pages("searchHelp", "${s}getSubjectList?pageNum=1&searchStr=doll&source=1",
            "${s}getSubjectList?pageNum=2&searchStr=doll&source=1&lastId=74", 1, "doll", 0, page2Args = listOf(2, "doll", 0))
        pages("searchHelp", "${s}getHelpList?pageNum=1&searchStr=doll", "${s}getHelpList?pageNum=2&searchStr=doll&lastId=74",
            1, "doll", 1, page2Args = listOf(2, "doll", 1))
        pages("searchTopic", "${s}getSubjectList?pageNum=1&searchStr=doll&source=2",
            "${s}getSubjectList?pageNum=2&searchStr=doll&source=2&lastId=74", 1, "doll", page2Args = listOf(2, "doll"))
        pages("searchUser", "${s}getUserList?pageNum=1&searchStr=doll", "${s}getUserList?pageNum=2&searchStr=doll&lastId=74",
            1, "doll", page2Args = listOf(2, "doll"))
        val l = "GET /api/label/"
        pages("getLabelCon", "${l}getMomentNewListByLabelId?labelId=91&pageNum=1&lastId=0",
            "${l}getMomentNewListByLabelId?labelId=91&pageNum=2&lastId=93", 91, 1, 0, page2Args = listOf(91, 2, 0))
        pages("getLabelCon", "${l}getMomentHotListByLabelId?labelId=91&pageNum=1&lastTime=0",
            "${l}getMomentHotListByLabelId?labelId=91&pageNum=2&lastTime=1700000000005", 91, 1, 1, page2Args = listOf(91, 2, 1))
        // Hot labels page by queryNum, which is 0 on page 1 and then taken from the reply.
        pages("getLabelHot", "${l}getLabelHotList?pageNum=1&queryNum=0", "${l}getLabelHotList?pageNum=2&queryNum=3",
            1, page2Args = listOf(2))
        pages("labelUser", "${l}userList?pageNum=1&labelId=91&lastId=0", "${l}userList?pageNum=2&labelId=91&lastId=96",
            1, 91, page2Args = listOf(2, 91))
    }
}
