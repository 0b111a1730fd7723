/*
 * Bridges the Tencent IM SDK to a React Native layer through one shared instance from getIM.
 * imInit connects and then logs in. getConversations fetches pages of conversations, and the
 * listener callbacks push further changes. All of these go through updateConversation, which
 * merges them into uiConvList and attaches user profiles through getUserEv. getUserEv caches
 * profiles in converUserList and requested ids in userIdList. The result is emitted to JS as a
 * JSON CONVERSATION_LIST event. imInit must run first, because it creates the lateinit lists that
 * the conversation methods read. startChat stores chatMap so backToPre can reopen the chat, and
 * logout clears it.
 */
package com.alreza.world.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alreza.world.activity.BaseModule
import com.alreza.world.activity.DollConActivity
import com.alreza.world.activity.DollTopicActivity
import com.alreza.world.constant.Constant
import com.alreza.world.data.ConversationInfo
import com.alreza.world.tool.ConversationUtils
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUIConstants
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import java.util.ArrayList

/**
 * Extends V2TIMConversationListener so getConversations can register this object to receive new
 * and changed conversations.
 */
class TencentIM : V2TIMConversationListener() {

    /**
     * Paging cursor for getConversationList: 0 starts from the beginning, and it only moves
     * forward while the SDK reports more pages.
     */
    private var pageNextSeq: Long = 0
    /**
     * Merged conversation list; it is replaced by an empty list on every getConversations call and
     * then refilled by updateConversation.
     */
    private lateinit var uiConvList: MutableList<V2TIMConversation>
    /**
     * Parameters of the last startChat call, reused by backToPre and cleared by logout.
     */
    private var chatMap: ReadableMap? = null
    /**
     * Profiles built by getUserEv; each fetched user is appended so later updates can attach it
     * without a new request.
     */
    lateinit var converUserList: MutableList<ConversationInfo.ChatUsr>

    companion object {
        // Tencent IM SDK app id
        private const val SDK_APP_ID = 0

        // Volatile plus the second null check inside synchronized makes concurrent first callers
        // share a single instance.
        @Volatile
        private var instance: TencentIM? = null
        fun getIM(): TencentIM = instance ?: synchronized(this) {
            instance ?: TencentIM().also { instance = it }
        }
    }

    /**
     * Created on first JSON conversion only.
     */
    private val gsonTool: Gson by lazy { Gson() }
    /**
     * Ids already sent to getUsersInfo; ids from a failed request are removed again so a later
     * update retries them.
     */
    private val userIdList = mutableListOf<String>()

    //初始化IM
    fun imInit(mCon: Context, userId: String, promise: Promise) {
        val config = V2TIMSDKConfig()
        config.logLevel = 0
        // Both lateinit lists are created here, so reading them before imInit throws
        // UninitializedPropertyAccessException.
        uiConvList = ArrayList()
        converUserList = ArrayList()
        // Login is chained on onConnectSuccess, so the promise settles with the login result; a
        // connect failure resolves false instead of rejecting.
        TUILogin.init(mCon, SDK_APP_ID, config, object : V2TIMSDKListener() {
            override fun onConnectSuccess() {
                loginIM(mCon, userId, promise)
            }

            override fun onConnectFailed(code: Int, error: String?) {
                LogUtil.d("TYUU", "imInitError--error: $code----$error")
                promise.resolve(false)
            }
        })
    }

    //登录IM
    fun loginIM(mCon: Context, userId: String, promise: Promise) {
        // The signature key uses the raw userId, while login uses the id with ".0" removed, e.g.
        // "123.0" becomes "123".
        val loginSig = SPUtils.getString(mCon, Constant.IM_LOGIN + userId)
        val id = userId.replace(".0", "")
        TUILogin.login(id, loginSig, object : V2TIMCallback {
            override fun onSuccess() {
                val builder = Bundle()
                builder.putInt("imTheme", 2)
                builder.putString("userId", userId)
                builder.putString("nickName", SPUtils.getString(mCon, "user_nick_name"))
                // Passes the user id and stored nickname to the chat service before the promise
                // resolves true.
                TUICore.callService(
                    TUIConstants.TUIChat.SERVICE_NAME,
                    TUIConstants.TUIChat.METHOD_UPDATE_CHAT_THEME,
                    builder
                )
                promise.resolve(true)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                LogUtil.d("TYUU", "loginIM--error: $errorCode----$errorMessage")
                promise.resolve(false)
            }
        })
    }

    //退出IM
    fun loginOutIM(mCon: Context, promise: Promise) {
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {
                // chatMap is cleared on success and on error alike, so backToPre does nothing
                // after any logout attempt.
                chatMap = null
                promise.resolve(true)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                LogUtil.d("TYUU", "getConversationList--error: $errorCode----$errorMessage")
                chatMap = null
                promise.resolve(false)
            }
        })
    }

    //获取会话列表
    fun getConversations(page: Int) {
        // Page 1 restarts from the first conversation; any other page value continues from the
        // stored cursor.
        if (page == 1) pageNextSeq = 0
        uiConvList = mutableListOf()
        // Registering here lets onNewConversation and onConversationChanged also feed
        // updateConversation.
        V2TIMManager.getConversationManager().addConversationListener(this)
        V2TIMManager.getConversationManager().getConversationList(
            pageNextSeq,
            15,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    result?.let {
                        // Fetched pages are merged unsorted; when the result is finished, the
                        // cursor keeps its last value.
                        updateConversation(it.conversationList, false)
                        if (!it.isFinished) {
                            pageNextSeq = it.nextSeq
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    LogUtil.d("TYUU", "getConversationList--error: $errorCode----$errorMessage")
                    // The JS side still receives an event, carrying an empty list.
                    val writableMap = Arguments.createMap()
                    writableMap.putString("conversation", "[]")
                    sendMsg(Constant.CONVERSATION_LIST, writableMap)
                }
            })
    }

    //打开聊天页面
    fun startChat(mCon: Context, readableMap: ReadableMap) {
        val bundle = Bundle()
        // Kept so backToPre can reopen this chat with the same userId and nickname.
        chatMap = readableMap
        bundle.putInt("chatType", 1)
        bundle.putString("chatId", readableMap.getString("userId"))
        bundle.putString("chatName", readableMap.getString("nickname"))
        TUICore.startActivity(mCon, "ChatActivity", bundle)
    }

    //删除会话
    fun deleteConver(conversationId: String, promise: Promise) {
        // Resolves true or false and never rejects.
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationId, object : V2TIMCallback {
                override fun onSuccess() {
                    promise.resolve(true)
                }

                override fun onError(code: Int, desc: String?) {
                    promise.resolve(false)
                }
            })
    }

    //监听有新的会话
    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        conversationList?.let {
            updateConversation(it, true)
        }
    }

    //监听某个会话的变更(比如未读消息数变化)
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        conversationList?.let { updateConversation(it, true) }
    }

    //更新数据
    private fun updateConversation(convList: List<V2TIMConversation>, needSort: Boolean) {
        // Entries are replaced by conversationID or appended: [A, B] merged with [B', C] gives [A,
        // B', C].
        if (uiConvList.isEmpty()) {
            uiConvList.addAll(convList)
        } else {
            convList.forEach {
                var isMatched = false
                for (i in uiConvList.indices) {
                    val mc = uiConvList[i]
                    if (mc.conversationID == it.conversationID) {
                        uiConvList[i] = it
                        isMatched = true
                        break
                    }
                }
                if (!isMatched) uiConvList.add(it)
            }
        }
        // Sorts by descending orderKey, so keys 5, 9, 7 end up ordered 9, 7, 5.
        if (needSort) uiConvList.sortWith { o1, o2 -> o2.orderKey.compareTo(o1.orderKey) }
        val writableMap = Arguments.createMap()
        LogUtil.d("TYUU", "updateConversation: ${uiConvList.size}")
        if (uiConvList.size > 0) {
            // The event is sent from getUserEv's callback, which may run later after a profile
            // request.
            getUserEv(ConversationUtils.convertV2TIMConversationList(uiConvList)) { list ->
                writableMap.putString("conversation", toJsonList(list))
                sendMsg(Constant.CONVERSATION_LIST, writableMap)
            }
        } else {
            writableMap.putString("conversation", "[]")
            sendMsg(Constant.CONVERSATION_LIST, writableMap)
        }
    }

    //获取用户信息
    private fun getUserEv(converList: List<ConversationInfo>, callbackEv: (List<ConversationInfo>) -> Unit) {
        // userIds gathers the ids not yet in userIdList, and both lists receive them; a null
        // item.id throws at !!.
        val userIds = mutableListOf<String>()
        if (userIdList.size == 0) {
            converList.forEach { item ->
                userIdList.add(item.id!!)
                userIds.add(item.id!!)
            }
        } else {
            converList.forEach { item ->
                val id = item.id!!
                val index = userIdList.indexOf(id)
                if (index == -1) {
                    userIdList.add(item.id!!)
                    userIds.add(item.id!!)
                }
            }
        }
        val newConverList = mutableListOf<ConversationInfo>()
        // Only ids not requested before trigger a getUsersInfo call.
        if (userIds.isNotEmpty()) {
            getUserInfo(userIds) { list ->
                if (list == null) { // 获取失败: 会话照常发出, 下次再取
                    // On failure the conversations are emitted without profiles, and their ids
                    // become eligible for another request.
                    userIdList.removeAll(userIds)
                    newConverList.addAll(converList)
                }
                list?.let {
                    converList.forEach { conver ->
                        if (converUserList.isNotEmpty()) {
                            converUserList.forEach { item ->
                                if (conver.id.equals(item.userID)) {
                                    conver.chatUserL = item
                                    newConverList.add(conver)
                                }
                            }
                        }
                        it.forEach { item ->
                            if (conver.id.equals(item.userID)) {
                                val mapData =
                                    readByteArray(item.customInfo)
                                val newUser = ConversationInfo.ChatUsr(
                                    item.userID,
                                    item.nickName,
                                    item.gender,
                                    item.faceUrl,
                                    item.selfSignature,
                                    item.allowType,
                                    mapData["Address"].toString(),
                                    mapData["TagList"].toString(),
                                )
                                conver.chatUserL = newUser
                                converUserList.add(newUser)
                                newConverList.add(conver)
                            }
                        }
                    }
                }
                callbackEv(newConverList)
            }
        } else {
            // With no new ids, only conversations that match a cached profile are passed on; with
            // an empty cache, the list goes through unchanged.
            if (converUserList.isNotEmpty()) {
                converList.forEach { conver ->
                    converUserList.forEach { item ->
                        if (conver.id.equals(item.userID)) {
                            conver.chatUserL = item
                            newConverList.add(conver)
                        }
                    }
                }
                callbackEv(newConverList)
            } else {
                callbackEv(converList)
            }
        }
    }

    //获取用户信息
    private fun getUserInfo(
        userIdList: List<String>, callbackEv: (List<V2TIMUserFullInfo>?) -> Unit
    ) {
        V2TIMManager.getInstance()
            .getUsersInfo(userIdList, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onSuccess(result: List<V2TIMUserFullInfo>?) {
                    result?.let {
                        callbackEv(it)
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    LogUtil.d("TYUU", "getUsersInfo: $errorCode----$errorMessage")
                    callbackEv(null)
                }
            })
    }

    //读字节数据
    fun readByteArray(userCustomMap: Map<String, ByteArray>): Map<String, String> {
        val oMap = mutableMapOf<String, String>()
        userCustomMap.forEach {
            // Each value is decoded with String(ByteArray), which on Android uses UTF-8.
            oMap[it.key] = String(it.value)
        }
        return oMap
    }

    //发送消息
    fun sendMsg(eventName: String, params: WritableMap) {
        // If BaseModule.currentContext is null, the event is dropped without error.
        BaseModule.currentContext?.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )?.emit(eventName, params)
    }

    fun toJsonList(data: List<ConversationInfo>): String {
        // An empty list gives "[]" without calling Gson.
        return if (data.isNotEmpty()) gsonTool.toJson(data)
        else "[]"
    }

    fun toJsonObject(data: Any): String {
        // An empty string gives "{}"; anything else is serialized by Gson.
        return if (data.equals(null) || data == "") "{}"
        else gsonTool.toJson(data)
    }

    //动态
    fun shareCon(readableMap: ReadableMap) {
        // A momentId below 1 finishes the activity without a result; otherwise the moment map is
        // returned under result code 1002.
        if (readableMap.getDouble("momentId") < 1) {
            DollConActivity.currentActivity?.finish()
        } else {
            val conMap = hashMapOf<String, Any>()
            // The double is truncated, e.g. 42.0 becomes 42; missing strings become "null" through
            // toString.
            conMap.set("momentId", readableMap.getDouble("momentId").toLong())
            conMap.set("content", readableMap.getString("content").toString())
            conMap.set("coverUrl", readableMap.getString("coverUrl").toString())
            conMap.set("nickname", readableMap.getString("nickname").toString())
            conMap.set("momentType", readableMap.getInt("momentType"))
            val intent = Intent()
            intent.putExtra("rn_con_key", conMap)
            DollConActivity.currentActivity?.apply {
                setResult(1002, intent)
                finish()
            }
        }
    }

    //分享话题
    fun shareTopic(readableMap: ReadableMap) {
        // Same pattern as shareCon, using result code 1003 and the key "rn_topic_key".
        if (readableMap.getDouble("subjectId") < 1) {
            DollTopicActivity.currentActivity?.finish()
        } else {
            val conMap = hashMapOf<String, Any>()
            conMap.set("subjectId", readableMap.getDouble("subjectId").toLong())
            conMap.set("coverUrl", readableMap.getString("coverUrl").toString())
            conMap.set("subjectTitle", readableMap.getString("subjectTitle").toString())
            val intent = Intent()
            intent.putExtra("rn_topic_key", conMap)
            DollTopicActivity.currentActivity?.apply {
                setResult(1003, intent)
                finish()
            }
        }
    }


    //返回上一页
    fun backToPre(mCon: Context) {
        // Reopens the last chat; does nothing if startChat never ran or logout cleared chatMap.
        chatMap?.let { startChat(mCon, it) }
    }
}
