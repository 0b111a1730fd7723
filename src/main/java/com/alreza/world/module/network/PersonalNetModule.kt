/*
 * Exposes personal-account network calls to React Native JavaScript. Each bridge method passes its
 * promise to the inherited mScopeEn together with one of two things: a closure object built from
 * the call's arguments and this module, or an inline block that calls PersonalRepository.instance
 * and attaches a result handler. The promise is settled by those closures, handlers or blocks,
 * except in isLogin, loginOut and the not-logged-in branch of gainUserInfo, which settle it
 * directly. Login state is read from the AccountVerificationInfo singleton, and loginOut clears it
 * along with UserInfo. The paging cursor conLastId lives here and is reset whenever
 * getPersonalList requests page 1.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.data.UserInfo
import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import java.util.concurrent.atomic.AtomicReference

class PersonalNetModule(reactContext: ReactApplicationContext) :
    BaseModule(reactContext) {
    //用户
    @ReactMethod
    fun getMsgCode(mobile: String, msgCodeType: Int, userId: Double, promise: Promise) {
        // Numeric ids arrive as Double because the React Native bridge passes JavaScript numbers
        // that way, and they are handed to the closure unconverted.
        mScopeEn(promise, PersonalNetModuleGetMsgCodeClosure(mobile, msgCodeType, userId,this, promise))
    }

    //绑定手机号
    @ReactMethod
    fun bindPhone(phone: String, code: String, bindType: Int, type: Int, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleBindPhoneClosure(phone, code, bindType,type, this, promise))
    }

    @ReactMethod
    fun getAccountVerification(loginType: Int, loginCode: String, loginAccount: String, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleGetAccountVerificationClosure(loginType,loginCode,loginAccount,this@PersonalNetModule,promise))
    }

    @ReactMethod
    fun gainUserInfo(seaUserId: Double, promise: Promise) {
        // 传入非0的id时查询该用户，否则查询当前登录用户
        val userId = AtomicReference<Long?>(AccountVerificationInfo.getVerificationInfo().getUserId())
        // Any nonzero id overrides the logged-in one, and toLong drops any fraction, so 12345.0
        // becomes 12345L.
        if (seaUserId != 0.0) {
            userId.set(seaUserId.toLong())
        }
        // A zero here means both that no id was passed and that no user is logged in, so the call
        // rejects with code "-1" and mScopeEn is never called.
        if (userId.get() != 0L) {
            mScopeEn(promise, PersonalNetModuleGainUserInfoClosure(userId,this, promise))
        } else promise.reject("-1", "未登录")
    }


    @ReactMethod
    fun gainOtherUserInfo(otherUserId: Double, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleGainOtherUserInfoClosure(otherUserId,this,promise))
    }

    @ReactMethod
    fun getInterestTag(promise: Promise) {
        mScopeEn(promise) {
            // The handler receives this@PersonalNetModule explicitly, so the module is named by
            // its label inside the block.
            PersonalRepository.instance.getInterestTag().handleResult(PersonalNetModuleGetInterestTagResultHandler(promise,this@PersonalNetModule))
        }
    }

    @ReactMethod
    fun getBgUrlList(promise: Promise) {
        mScopeEn(promise) {
            PersonalRepository.instance.getBgUrlList().handleResult(PersonalNetModuleGetBgUrlListResultHandler(this@PersonalNetModule,promise))
        }
    }

    @ReactMethod
    fun changeBgUrl(bgId: Int, bgUrl: String, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleChangeBgUrlClosure(bgId,bgUrl,this,promise))
    }

    @ReactMethod
    fun changeAvatar(avatar: String, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleChangeAvatarClosure(avatar,this,promise))

    }

    @ReactMethod
    fun sendUserInfo(userInfo: String, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleSendUserInfoClosure(userInfo,this,promise))
    }

    @ReactMethod
    fun getPersonalList(userId: Double, pageNum: Int, momentType: Int, promise: Promise) {
        // Page 1 starts a fresh list, so the cursor goes back to 0 before the closure runs; later
        // pages keep whatever value earlier calls left.
        if (pageNum == 1) {
            conLastId = 0
        }
        // Argument order differs from the bridge signature: momentType is passed after the module,
        // not after pageNum.
        mScopeEn(promise,PersonalNetModuleGetPersonalListClosure(userId,pageNum,this,momentType,promise))
    }

    private var personalMaxId = 0L
    private var otherPersonalMaxId = 0L
    /**
     * Cursor for getPersonalList paging, reset to 0 on page 1; it is not private, so code outside
     * this class can read and change it.
     */
    var conLastId = 0L
    private var otherLastTime = 0L


    @ReactMethod
    fun isLogin(promise: Promise) {
        // A stored user id of 0 means nobody is logged in, so this resolves false in that case and
        // true otherwise.
        promise.resolve(!(AccountVerificationInfo.getVerificationInfo().getUserId() == 0L))
    }

    @ReactMethod
    fun loginOut(promise: Promise) {
        // The inherited cleanOperate runs before the stored verification and user data are
        // cleared, and the promise then resolves true unconditionally.
        cleanOperate()
        AccountVerificationInfo.getVerificationInfo().clearAccountVerificationInfo()
        UserInfo.getUserInfo().clearUserInfo()
        promise.resolve(true)
    }

    //关注用户
    @ReactMethod
    fun followUser(followUserId: Double, promise: Promise) {
        mScopeEn(promise, PersonalNetModuleFollowUserClosure(followUserId,this, promise))
    }

    //批量关注用户
    @ReactMethod
    fun followMoreUser(followUserId: ReadableArray, promise: Promise) {
        // The JavaScript array is passed through as a ReadableArray, without conversion here.
        mScopeEn(promise,PersonalNetModuleFollowMoreUserClosure(followUserId,this,promise))
    }

    //取消关注用户
    @ReactMethod
    fun cancelFollowUser(followUserId: Double, promise: Promise) {
        mScopeEn(promise,PersonalNetModuleCancelFollowUserClosure(followUserId,this,promise))
    }

    @ReactMethod
    fun likePerson(userId: Double,type: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleLikePersonClosure(userId, type,this,promise))
    }

    @ReactMethod
    fun getFansList(userId: Double,pageNum: Int,promise: Promise){
        // The closure takes pageNum before userId, the reverse of the bridge signature; the
        // follow, friend and joined-topic lists below use the same order.
        mScopeEn(promise,PersonalNetModuleGetFansListClosure(pageNum,userId,this,promise))
    }

    @ReactMethod
    fun getFollowList(userId: Double,pageNum: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleGetFollowListClosure(pageNum,userId,this,promise))
    }

    @ReactMethod
    fun getFriendList(userId: Double,pageNum: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleGetFriendListClosure(pageNum,userId,this,promise))
    }

    @ReactMethod
    fun maybeFriendList(promise: Promise){
        mScopeEn(promise){
            PersonalRepository.instance.maybeFriendList().handleResult(PersonalNetModuleMaybeFriendListResultHandler(this@PersonalNetModule,promise))
        }
    }

    @ReactMethod
    fun getRecomUser(pageNum: Int,position: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleGetRecomUserClosure(pageNum,position,this,promise))
    }

    @ReactMethod
    fun remarkPerson(userId: Double,remark: String,promise: Promise){
        mScopeEn(promise,PersonalNetModuleRemarkPersonClosure(userId,remark,this,promise))
    }

    @ReactMethod
    fun addBlackPerson(userId: Double,promise: Promise){
        mScopeEn(promise){
            // The result data is ignored, and the promise resolves true without a dedicated
            // handler class.
            PersonalRepository.instance.addBlackPerson(userId.toLong()).handleResult { promise.resolve(true) }
        }
    }

    @ReactMethod
    fun removeBlackPerson(userId: Double,promise: Promise){
        mScopeEn(promise,PersonalNetModuleRemoveBlackPersonClosure(userId,this,promise))
    }

    @ReactMethod
    fun blackList(searchType: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleBlackListClosure(searchType,this,promise))
    }

    @ReactMethod
    fun privacySetting(userId: Double,promise: Promise){
        mScopeEn(promise,PersonalNetModulePrivacySettingClosure(userId,this,promise))
    }

    @ReactMethod
    fun editPrivacySetting(fansShow: Int,friendShow: Int,joinSubjectShow: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleEditPrivacySettingClosure(fansShow,friendShow,joinSubjectShow,this,promise))
    }

    @ReactMethod
    fun getJoinTopicList(userId: Double,pageNum: Int,promise: Promise){
        mScopeEn(promise,PersonalNetModuleGetJoinTopicListClosure(pageNum,userId,this,promise))
    }

    @ReactMethod
    fun getUserMedalList(ifLightUp: Int,  userId: Double,promise: Promise){
        mScopeEn(promise,PersonalNetModuleGetUserMedalListClosure(ifLightUp,userId,this,promise))

    }

    @ReactMethod
    fun getShortIconList(promise: Promise){
        mScopeEn(promise){
            PersonalRepository.instance.shortIconList().handleResult(PersonalNetModuleGetShortIconListResultHandler(this@PersonalNetModule,promise))
        }
    }

    /**
     * JavaScript looks this module up as "PersonalApi", so changing the string breaks every
     * caller.
     */
    override fun getModuleName() = "PersonalApi"
}
