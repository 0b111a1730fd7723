/*
 * React Native bridge module registered as "ImModule" that forwards IM calls to the object from
 * TencentIM.getIM(). imInit first fetches a user signature through CircleRepository, saves it in
 * SharedPreferences under Constant.IM_LOGIN plus the user id, and only then starts IM with the
 * same promise. The other methods delegate directly; getConversations returns nothing itself, and
 * startChat and backToPre pass the module's current activity.
 */
package com.alreza.world.module

import com.alreza.world.activity.BaseModule
import com.alreza.world.constant.Constant
import com.alreza.world.manager.TencentIM
import com.alreza.world.net.repository.CircleRepository
import com.alreza.world.tool.SPUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * desc :  即时通讯(腾讯IM)
 */
class ImModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    companion object {
        // getUserSig 的 searchType (服务端取值未知)
        private const val SIG_SEARCH_TYPE = 1
    }

    override fun getModuleName(): String {
        return "ImModule"
    }

    //获取IM签名后初始化并登录
    @ReactMethod
    fun imInit(userId: String, promise: Promise) {
        // Inside the success block the signature is saved first, and the promise is then handed to
        // TencentIM.imInit rather than resolved here.
        mScopeEn(promise) {
            handleResult(CircleRepository.instance.getUserSig(SIG_SEARCH_TYPE)) { data ->
                SPUtils.put(reactContext, Constant.IM_LOGIN + userId, data.signature)
                TencentIM.getIM().imInit(reactContext, userId, promise)
            }
        }
    }

    @ReactMethod
    fun loginIM(userId: String, promise: Promise) {
        TencentIM.getIM().loginIM(reactContext, userId, promise)
    }

    @ReactMethod
    fun loginOutIM(promise: Promise) {
        TencentIM.getIM().loginOutIM(reactContext, promise)
    }

    //会话列表通过事件 conversation_list 返回
    @ReactMethod
    fun getConversations(page: Int) {
        TencentIM.getIM().getConversations(page)
    }

    @ReactMethod
    fun startChat(map: ReadableMap) {
        TencentIM.getIM().startChat(activity, map)
    }

    @ReactMethod
    fun deleteConver(conversationId: String, promise: Promise) {
        TencentIM.getIM().deleteConver(conversationId, promise)
    }

    @ReactMethod
    fun shareCon(map: ReadableMap) {
        TencentIM.getIM().shareCon(map)
    }

    @ReactMethod
    fun shareTopic(map: ReadableMap) {
        TencentIM.getIM().shareTopic(map)
    }

    @ReactMethod
    fun backToPre() {
        TencentIM.getIM().backToPre(activity)
    }
}
