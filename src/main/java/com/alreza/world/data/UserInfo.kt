/*
 * Keeps the signed-in user's profile as a JSON string in SPUtils and parses it into private
 * fields, with one parsed instance cached in the companion object. Constructing an instance reads
 * the stored string and parses it if it is non-empty, and a successful parse makes that instance
 * the cached one. save stores a new string and then parses it into the current instance, while
 * clearUserInfo clears the token, drops the cache and stores an empty string. Every getter reads
 * the cached instance rather than its own receiver, so before any successful parse they return 0
 * or "".
 */
package com.alreza.world.data

import com.alreza.world.MainApplication
import com.alreza.world.constant.Constant
import com.alreza.world.manager.AppToken
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.StringUtils
import org.json.JSONException
import org.json.JSONObject

class UserInfo {

    /**
     * Property initializers run before this body because the class has no primary constructor, so
     * the defaults below are already set when userInfoData fills them.
     */
    constructor() {
        userInfoData()
    }

    private var userId : Long = 0              // 用户ID
    private var userNo : String = ""                    // 用户号码
    private var userType : Int = 0                      // 用户类型: 1普通用户/2机器人/3后台用户
    private var nickname : String = ""                  // 用户昵称
    private var avatar : String = ""                    // 用户头像
    private var avatarHat : String = ""                 // 有日期期限的头像
    private var sex : Int = 0                           // 性别: 1男/2女
    private var ageRange : Int = 0                      // 年龄范围: 1 00后/2 90后/3 80后/4 70后/5 小学生/6 大学生/7 社会青年/8 宝妈
    private var interestTag : String = ""               // 兴趣爱好标签
    private var declaration : String = ""               // 宣言
    private var adCode : String = ""                    // 地区编码
    private var address : String = ""                   // 地址
    private var lastTime : String = ""                  // 最近一次登录时间
    private var bgUrl : String = ""                     // 背景地址
    private var grade : Int = 0                         // 等级
    private var state : Int = 0                         // 状态: 1正常/2禁言 /3封号

    /**
     * Copies each known key into its field; a key absent from the JSON keeps the field's current
     * value rather than resetting it.
     */
    private fun userInfoObject (userModel: String) {

        try {
            val jsonObject = JSONObject(userModel)
            if (jsonObject.has("userId")) {
                // getLong and getInt throw JSONException when the value cannot be read as a
                // number, which ends the parse at that key.
                userId = jsonObject.getLong("userId")
            }
            if (jsonObject.has("userNo")) {
                userNo = jsonObject.getString("userNo")
            }
            if (jsonObject.has("userType")) {
                userType = jsonObject.getInt("userType")
            }
            if (jsonObject.has("nickname")) {
                nickname = jsonObject.getString("nickname")
            }
            if (jsonObject.has("avatar")) {
                avatar = jsonObject.getString("avatar")
            }
            if (jsonObject.has("avatarHat")) {
                avatarHat = jsonObject.getString("avatarHat")
            }
            if (jsonObject.has("sex")) {
                sex = jsonObject.getInt("sex")
            }
            if (jsonObject.has("ageRange")) {
                ageRange = jsonObject.getInt("ageRange")
            }
            if (jsonObject.has("interestTag")) {
                interestTag = jsonObject.getString("interestTag")
            }
            if (jsonObject.has("declaration")) {
                declaration = jsonObject.getString("declaration")
            }
            if (jsonObject.has("adCode")) {
                adCode = jsonObject.getString("adCode")
            }
            if (jsonObject.has("address")) {
                address = jsonObject.getString("address")
            }
            if (jsonObject.has("lastTime")) {
                lastTime = jsonObject.getString("lastTime")
            }
            if (jsonObject.has("bgUrl")) {
                bgUrl = jsonObject.getString("bgUrl")
            }
            if (jsonObject.has("grade")) {
                grade = jsonObject.getInt("grade")
            }
            if (jsonObject.has("state")) {
                state = jsonObject.getInt("state")
            }

            // Reached only when every present key was read, so a failed parse leaves the previous
            // cache in place while this instance may hold only the fields parsed before the error.
            userInfo = this
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }

    fun save (userModel : String) {

        // The raw string is stored before parsing, so even a string that fails to parse is what
        // the next constructor will load.
        SPUtils.put(MainApplication.context, Constant.USERINFO, userModel)
        userInfoObject(userModel)
    }

    fun clearUserInfo () {

        // 清空Token
        AppToken.clear()

        // With the cache null, the getters return defaults until a later save or construction
        // parses a profile.
        userInfo = null
        // Storing "" rather than removing the key means userInfoData finds an empty string and
        // skips parsing.
        SPUtils.put(MainApplication.context, Constant.USERINFO, "")
    }

    private fun userInfoData () {

        var userModel = SPUtils.getString(MainApplication.context, Constant.USERINFO)
        if (userModel != null) {
            if (!StringUtils.isEmpty(userModel)) {
                userInfoObject(userModel)
            }
        }
    }

    companion object {

        private var userInfo : UserInfo? = null
        /**
         * When nothing is cached, this builds a new instance from storage; if storage is empty or
         * unparsable, that instance is not cached and each call builds another.
         */
        fun getUserInfo () : UserInfo {
            return userInfo ?: UserInfo()
        }
    }

    fun getUserId () : Long {
        // Reads the cached instance, so calling this on any instance gives the cached user's id,
        // or 0 when none is cached.
        return userInfo?.userId ?: 0
    }

    fun getUserNo () : String {
        return userInfo?.userNo ?: ""
    }

    fun getUserType () : Int {
        return userInfo?.userType ?: 0
    }

    fun getNickname () : String {
        return userInfo?.nickname ?: ""
    }

    fun getAvatar () : String {
        return userInfo?.avatar ?: ""
    }

    fun getAvatarHat () : String {
        return userInfo?.avatarHat ?: ""
    }

    fun getSex () : Int {
        return userInfo?.sex ?: 0
    }

    fun getAgeRange () : Int {
        return userInfo?.ageRange ?: 0
    }

    fun getInterestTag () : String {
        return userInfo?.interestTag ?: ""
    }

    fun getDeclaration () : String {
        return userInfo?.declaration ?: ""
    }

    fun getAdCode () : String {
        return userInfo?.adCode ?: ""
    }

    fun getAddress () : String {
        return userInfo?.address ?: ""
    }

    fun getLastTime () : String {
        return userInfo?.lastTime ?: ""
    }

    fun getBgUrl () : String {
        return userInfo?.bgUrl ?: ""
    }

    fun getGrade () : Int {
        return userInfo?.grade ?: 0
    }

    fun getState () : Int {
        return userInfo?.state ?: 0
    }
}
