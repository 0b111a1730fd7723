/*
 * Builds and sends profile, login, follow, blacklist, privacy and medal requests through one
 * shared repository instance. Each suspend method either forwards its arguments unchanged to the
 * lazily created PersonalApi or first packs them into a JSONObject, serialises it and wraps the
 * text as a UTF-8 JSON request body. Every request runs inside the inherited call helper, which
 * yields a NetResult of BaseApiBean for the caller. Phone numbers, and the login account for two
 * login types, go through RSAUtils before being placed in a body.
 */
package com.alreza.world.net.repository

import com.alreza.world.data.AccountVerification
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.BgUrlData
import com.alreza.world.data.BlackArrayData
import com.alreza.world.data.FansData
import com.alreza.world.data.FollowData
import com.alreza.world.data.FollowUserData
import com.alreza.world.data.FriendData
import com.alreza.world.data.JoinTopicData
import com.alreza.world.data.MaybeFriendData
import com.alreza.world.data.MedalData
import com.alreza.world.data.PersonalData
import com.alreza.world.data.PersonalLikeData
import com.alreza.world.data.PrivacyData
import com.alreza.world.data.RecomUserData
import com.alreza.world.data.RewardData
import com.alreza.world.data.ShortIconData
import com.alreza.world.data.TagAndNickname
import com.alreza.world.data.UserData
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.PersonalApi
import com.alreza.world.tool.RSAUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor leaves getInstance or instance as the only ways to obtain the
 * repository, so every caller shares one mApi.
 */
class PersonalRepository private constructor() : BaseRepository() {
    /**
     * Kotlin's default lazy is synchronized, so PersonalApiProvider runs once on first access and
     * its result is reused by every later request.
     */
    private val mApi: PersonalApi by lazy(PersonalApiProvider)

    companion object {
        // Volatile makes a write to sInstance by one thread visible to the unsynchronized null
        // check in getInstance on other threads.
        @Volatile
        private var sInstance: PersonalRepository? = null
        // Without the JvmName, this property's getter would compile to getInstance() and clash
        // with the function below on the JVM. Java callers therefore see instanceRef().
        @get:JvmName("instanceRef") val instance get() = getInstance()
        fun getInstance(): PersonalRepository {
            // Double-checked locking: the outer check skips the lock once the instance exists. The
            // inner check stops a second thread that waited on the lock from creating another
            // instance.
            if (sInstance == null) synchronized(this) {
                if (sInstance == null) sInstance =
                    PersonalRepository()
            }
            return sInstance!!
        }
    }

    suspend fun getAccountVerification(
        loginType: Int,
        loginCode: String,
        loginAccount: String
    ): NetResult<BaseApiBean<AccountVerification>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("loginType", loginType)
        requestBodyJson.put("loginCode", loginCode)
        var newLoginAccount: String = loginAccount
        // Only loginType 1 or 2 transforms the account. Any other value, for example 3, sends
        // loginAccount exactly as given, while loginCode is never transformed.
        if (loginType == 1 || loginType == 2) newLoginAccount =
            RSAUtils.pubEncryptedDataOnJava(loginAccount)
        requestBodyJson.put("loginAccount", newLoginAccount)
        val s = requestBodyJson.toString()
        // The same serialise-then-wrap pattern recurs in most methods below, with the fixed media
        // type string "application/json; charset=utf-8".
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.accountLogin(body) }
    }

    suspend fun getMsgCode(
        mobile: String,
        msgCodeType: Int,
        userId: Long
    ): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        // The mobile number is transformed regardless of msgCodeType. userId is written as a JSON
        // number, not a string.
        requestBodyJson.put("mobile", RSAUtils.pubEncryptedDataOnJava(mobile))
        requestBodyJson.put("msgCodeType", msgCodeType)
        requestBodyJson.put("userId", userId)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.sendMsgCode(body) }
    }

    suspend fun bindPhone(
        phone: String,
        code: String,
        bindType: Int,
        type: Int
    ): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        // Only the phone is transformed. The verification code and both type integers go into the
        // body as plain values.
        requestBodyJson.put("phone", RSAUtils.pubEncryptedDataOnJava(phone))
        requestBodyJson.put("code", code)
        requestBodyJson.put("bindType", bindType)
        requestBodyJson.put("type", type)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.bindPhone(body) }
    }

    suspend fun getUserInfo(userId: Long, type: Int): NetResult<BaseApiBean<UserData>> {
        return call { mApi.getUserInfo(userId, type) }
    }

    suspend fun getInterestTag(): NetResult<BaseApiBean<TagAndNickname>> {
        return call { mApi.getInterestTag() }
    }

    suspend fun sendUserInfo(userInfo: String): NetResult<BaseApiBean<RewardData>> {
        // userInfo is used verbatim as the body and is not parsed or checked here, so the caller
        // must already supply JSON text.
        val body = userInfo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.sendUserInfo(body) }
    }

    suspend fun getPersonalList(
        userId: Long,
        pageNum: Int,
        lastId: Long,
        momentType: Int
    ): NetResult<BaseApiBean<PersonalData>> {
        // Both pageNum and lastId reach the API unchanged, so the caller keeps whichever paging
        // cursor the endpoint expects.
        return call { mApi.getPersonalList(userId, pageNum, lastId, momentType) }
    }

    suspend fun getBgUrlList(): NetResult<BaseApiBean<BgUrlData>> {
        return call { mApi.getBgUrlList() }
    }

    suspend fun changeBgUrl(bgId: Int, bgUrl: String): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("bgId", bgId)
        requestBodyJson.put("bgUrl", bgUrl)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.changeBgUrl(body) }
    }

    suspend fun changeAvatar(avatar: String): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("avatar", avatar)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.changeAvatar(body) }
    }

    suspend fun followUser(followUserId: Long): NetResult<BaseApiBean<FollowUserData>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("followUserId", followUserId)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.followUser(body) }
    }

    suspend fun followMoreUser(followIdList: ArrayList<Any>): NetResult<BaseApiBean<Any>> {
        val followUserIds = JSONArray()
        // An empty list still sends a request, with the body {"followUserIds":[]}. The null half
        // of isNullOrEmpty can never apply to this non-null parameter.
        if (!followIdList.isNullOrEmpty()) followIdList.forEach {
            // Elements are put as they are: a Long or Int becomes a JSON number and a String
            // becomes a JSON string. The list's element type is Any, so mixed types pass through
            // unchecked.
            followUserIds.put(it)
        }
        val requestBodyJson = JSONObject()
        requestBodyJson.put("followUserIds", followUserIds)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.followMoreUser(body) }
    }

    /**
     * The body has the same single-key shape as followUser, {"followUserId":id}. Only the endpoint
     * decides whether the user is followed or unfollowed.
     */
    suspend fun cancelFollowUser(followUserId: Long): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("followUserId", followUserId)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.cancelFollowUser(body) }
    }

    suspend fun likePerson(userId: Long, type: Int): NetResult<BaseApiBean<PersonalLikeData>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("userId", userId)
        requestBodyJson.put("type", type)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.likePerson(body) }
    }

    suspend fun getFansList(pageNum: Int, userId: Long): NetResult<BaseApiBean<FansData>> {
        return call { mApi.getFansList(pageNum, userId) }
    }

    suspend fun getFollowList(pageNum: Int, userId: Long): NetResult<BaseApiBean<FollowData>> {
        return call { mApi.getFollowList(pageNum, userId) }
    }

    suspend fun getFriendList(pageNum: Int, userId: Long): NetResult<BaseApiBean<FriendData>> {
        return call { mApi.getFriendList(pageNum, userId) }
    }

    suspend fun maybeFriendList(): NetResult<BaseApiBean<MaybeFriendData>> {
        return call { mApi.maybeFriendList() }
    }

    suspend fun getRecomUser(pageNum: Int, position: Int): NetResult<BaseApiBean<RecomUserData>> {
        return call { mApi.getRecomUser(pageNum, position) }
    }

    /**
     * remark is sent as given, so an empty string reaches the server as "remark":"".
     */
    suspend fun remarkPerson(userId: Long, remark: String): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("userId", userId)
        requestBodyJson.put("remark", remark)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.remarkPerson(body) }
    }

    /**
     * addBlackPerson and removeBlackPerson build identical {"userId":id} bodies and differ only in
     * the API method they call.
     */
    suspend fun addBlackPerson(userId: Long): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("userId", userId)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.addBlackPerson(body) }
    }

    suspend fun removeBlackPerson(userId: Long): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("userId", userId)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.removeBlackPerson(body) }
    }

    suspend fun blackList(searchType: Int): NetResult<BaseApiBean<BlackArrayData>> {
        return call { mApi.blackList(searchType) }
    }

    suspend fun privacySetting(userId: Long): NetResult<BaseApiBean<PrivacyData>> {
        return call { mApi.privacySetting(userId) }
    }

    /**
     * The body carries only the three visibility flags and no user id, unlike privacySetting,
     * which reads by userId.
     */
    suspend fun editPrivacySetting(
        fansShow: Int,
        friendShow: Int, joinSubjectShow: Int
    ): NetResult<BaseApiBean<Any>> {
        val requestBodyJson = JSONObject()
        requestBodyJson.put("fansShow", fansShow)
        requestBodyJson.put("friendShow", friendShow)
        requestBodyJson.put("joinSubjectShow", joinSubjectShow)
        val s = requestBodyJson.toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.editPrivacySetting(body) }
    }

    suspend fun getJoinTopicList(
        pageNum: Int,
        userId: Long
    ): NetResult<BaseApiBean<JoinTopicData>> {
        // The repository method name differs from the API method it calls, joinTopicList, so
        // search for both when tracing this request.
        return call { mApi.joinTopicList(pageNum, userId) }
    }

    suspend fun getUserMedalList(ifLightUp: Int, userId: Long): NetResult<BaseApiBean<MedalData>> {
        return call { mApi.getUserMedalList(ifLightUp, userId) }
    }

    suspend fun shortIconList(): NetResult<BaseApiBean<MutableList<ShortIconData>>> {
        // An empty JSONObject serialises to "{}", so this request always posts an empty JSON
        // object rather than no body.
        val s = JSONObject().toString()
        val body = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.shortIconList(body) }
    }
}
