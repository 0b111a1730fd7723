package com.alreza.world

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alreza.world.activity.ChatActivity
import com.alreza.world.activity.DollConActivity
import com.alreza.world.activity.DollTopicActivity
import com.alreza.world.activity.GroupChatActivity
import com.alreza.world.constant.Constant
import com.alreza.world.manager.TencentIM
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.ReadableMap
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// IM state (TencentIM, the IM stand-in) lives for the whole JVM: each test signs in as its own user, with its own ids.
class ImTest : HostTest() {
    private fun chatIntent(type: Int, id: String, name: String) =
        Intent(host.app, if (type == 1) ChatActivity::class.java else GroupChatActivity::class.java)
            .putExtra("chatType", type).putExtra("chatId", id).putExtra("chatName", name)

    private fun open(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        .also { host.idleUntil(0) { false } }

    private fun login(user: String) = assertEquals(true, host.call("ImModule", "imInit", user).resolved)
    private fun js(method: String, vararg args: Any) = host.call("ImModule", method, *args, waitMs = 0)

    /** The conversations of the last conversation_list event. */
    private fun lastList(): List<JSONObject> {
        val arr = JSONArray((Host.events.last { it.first == "conversation_list" }.second as ReadableMap).getString("conversation"))
        return (0 until arr.length()).map { arr.getJSONObject(it) }
    }

    /** id to the nickname of the user profile merged in. */
    private fun names() = lastList().map { it.getString("id") to it.optJSONObject("chatUserL")?.getString("nickName") }

    private fun tap(a: Activity, tag: String) = a.window.decorView.findViewWithTag<View>(tag).performClick().also { host.idleUntil(0) { false } }
    private fun tapDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { host.idleUntil(0) { false } }

    /** The activity started last is MainActivity; delivered, it sends route_info: pageName, objId, params. */
    private fun route(): List<String?> {
        val intent = shadowOf(host.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        host.controller!!.newIntent(intent)
        val m = Host.events.last { it.first == "route_info" }.second as ReadableMap
        return listOf(m.getString("pageName"), m.getString("objId"), m.getString("params"))
    }

    @Test fun imModuleJobs() {
        host.start()
        login("4301")
        assertTrue(Host.server.requests.contains("GET /api/im/getUserSig?searchType=1"))
        assertEquals("sig-im-1", SPUtils.getString(host.app, Constant.IM_LOGIN + "4301"))
        assertEquals(true, host.call("ImModule", "loginIM", "4301").resolved)

        js("startChat", JSONObject().put("userId", "4302").put("nickname", "Bob"))
        val started = shadowOf(host.app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, started.component!!.className)
        val chat = open(started)
        assertEquals("Bob", chat.window.decorView.findViewWithTag<TextView>("title").text)
        js("getConversations", 1)
        val conv = lastList().single()
        assertEquals(listOf("c2c_4302", "4302", "Bob", false), listOf(conv["conversationId"], conv["id"], conv["title"], conv["isGroup"]))
        val user = conv.getJSONObject("chatUserL")
        assertEquals(listOf("4302", "Bob", "null"), listOf(user["userID"], user["nickName"], user["address"]))

        js("backToPre")
        assertEquals("4302", shadowOf(host.app).nextStartedActivity.getStringExtra("chatId"))
        assertEquals(true, host.call("ImModule", "deleteConver", "c2c_4302").resolved)
        js("getConversations", 1)
        assertEquals(0, lastList().size)
        assertEquals(true, host.call("ImModule", "loginOutIM").resolved)
        js("backToPre")
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test fun chatMenusRouteBack() {
        host.start()
        login("4401")
        val chat = open(chatIntent(1, "4402", "Ann"))
        tap(chat, "rightIcon"); tapDialog(R.id.button)
        assertEquals(listOf("ReportPage", "4402", null), route())
        tap(chat, "rightOther")
        assertEquals(listOf("OtherWorldPage", "4402", null), route())
        tap(chat, "userAva")
        assertEquals(listOf("OtherUserPage", "4402", null), route())
        tap(chat, "rightIcon"); tapDialog(R.id.button2); tapDialog(R.id.button_left)
        assertEquals(listOf("PriChatPage", "c2c_4402", null), route())
        assertEquals(false, host.call("ImModule", "deleteConver", "c2c_4402").resolved) // gone

        val group = open(chatIntent(2, "g9", "Club"))
        tap(group, "rightIcon"); tapDialog(R.id.button)
        assertEquals(listOf("ReportPage_group", "g9", ""), route())
        tap(group, "rightOther")
        assertEquals(listOf("GMemPage", "g9", ""), route())
        tap(group, "userAva")
        assertEquals(listOf("OtherUserPage", "4401", ""), route())
        tap(group, "groupLeftBar") // owner and planet/galaxy from stubs/data/im/group/g9.json
        assertEquals(listOf("GroupWorldPage", "7", "3#12"), route())
        tap(group, "rightIcon"); tapDialog(R.id.button1)
        host.idleUntil { group.isFinishing }
        assertTrue(Host.server.requests.contains("DELETE /api/im/groupExit {\"groupId\":\"g9\"}"))
        assertEquals(listOf("ExitGroup", "g9", ""), route())
    }

    @Test fun shareIntoChat() {
        host.start()
        val chat = open(chatIntent(1, "4502", "Cy"))
        fun share(tag: String, method: String, args: JSONObject): Pair<Activity, Intent> {
            tap(chat, tag)
            val asked = shadowOf(chat).nextStartedActivityForResult.intent
            val page = open(asked)
            js(method, args)
            assertTrue(page.isFinishing)
            return page to asked
        }
        val (con, conAsk) = share("shareCon", "shareCon", JSONObject(mapOf("momentId" to 9, "content" to "c",
            "coverUrl" to "u", "nickname" to "n", "momentType" to 2)))
        assertEquals(DollConActivity::class.java, con.javaClass)
        assertEquals(1002, shadowOf(con).resultCode)
        val conMap = mapOf("momentId" to 9L, "content" to "c", "coverUrl" to "u", "nickname" to "n", "momentType" to 2)
        assertEquals(conMap, shadowOf(con).resultIntent.getSerializableExtra("rn_con_key"))
        shadowOf(chat).receiveResult(conAsk, 1002, shadowOf(con).resultIntent)
        assertNotNull(chat.window.decorView.findViewWithTag<View>("rn_con_key"))

        val (topic, _) = share("shareTopic", "shareTopic", JSONObject(mapOf("subjectId" to 4, "coverUrl" to "u", "subjectTitle" to "t")))
        assertEquals(DollTopicActivity::class.java, topic.javaClass)
        assertEquals(1003, shadowOf(topic).resultCode)
        assertEquals(mapOf("subjectId" to 4L, "coverUrl" to "u", "subjectTitle" to "t"),
            shadowOf(topic).resultIntent.getSerializableExtra("rn_topic_key"))

        // an id below 1: finished, no result
        listOf("shareCon" to "momentId", "shareTopic" to "subjectId").forEach { (m, key) ->
            val (page, _) = share(m, m, JSONObject().put(key, 0))
            assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        }
    }

    @Test fun conversationPagingAndChanges() {
        host.start()
        login("4601")
        js("getConversations", 1)
        assertEquals(0, lastList().size)
        val store = V2TIMManager.getConversationManager()
        (1..16).forEach { store.openConversation(1, "46-$it", "u$it") } // as sixteen chat pages opened
        host.idleUntil(0) { false }
        assertEquals((16 downTo 1).map { "46-$it" to "u$it" }, names()) // each new one merged in, newest first
        js("getConversations", 1)
        assertEquals((16 downTo 2).map { "46-$it" }, names().map { it.first }) // a page: 15, newest first
        js("getConversations", 2)
        assertEquals(listOf("46-1"), names().map { it.first })

        // a changed conversation replaces its entry, a changed one not listed yet is added
        var all: List<V2TIMConversation> = emptyList()
        store.getConversationList(0, 20, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(r: V2TIMConversationResult) { all = r.conversationList }
            override fun onError(code: Int, desc: String?) {}
        })
        TencentIM.getIM().onConversationChanged(all.filter { it.userID in listOf("46-1", "46-5") }.toMutableList())
        assertEquals(listOf("46-5" to "u5", "46-1" to "u1"), names())
    }

    @Test fun deleteUnknownAndProfileMerge() {
        host.start()
        login("4701")
        assertEquals(false, host.call("ImModule", "deleteConver", "c2c_4799").resolved)
        js("getConversations", 1)
        open(chatIntent(1, "4702", "Ann"))
        assertEquals(listOf("4702" to "Ann"), names())
        assertEquals(true, host.call("ImModule", "deleteConver", "c2c_4702").resolved)
        // a user's profile is fetched once: reopened under another name, it keeps the first; a new user's is fetched
        open(chatIntent(1, "4702", "Anna"))
        open(chatIntent(1, "4703", "Bo"))
        js("getConversations", 1)
        assertEquals(listOf("4703" to "Bo", "4702" to "Ann"), names())
        assertEquals("Anna", lastList()[1]["title"])
        // a profile that can't be fetched (signed out) leaves its conversation listed, and is fetched the next time
        assertEquals(true, host.call("ImModule", "loginOutIM").resolved)
        V2TIMManager.getConversationManager().openConversation(1, "4704", "Di")
        host.idleUntil(0) { false }
        assertEquals("4704" to null, names().first())
        login("4701")
        open(chatIntent(1, "4704", "Di"))
        assertEquals("4704" to "Di", names().first())
    }
}
