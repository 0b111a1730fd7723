/*
 * Bridges the Umeng one-tap phone verification SDK to React Native for two flows: login by phone
 * key (umengLoginType 1) and binding a phone number (umengLoginType 2). A React call first checks
 * the network environment with availableListener. On success that handler installs mTokenListener
 * and requests the login token. The token is exchanged with PersonalRepository, and the outcome is
 * sent to JS as "UM_VERIFY_TOKEN" events, with cleanInit releasing the page and helper on every
 * failure path. umVerifyHelper is shared state: each entry point rebuilds it when null, and
 * cleanInit nulls it again.
 */
package com.alreza.world.module

import android.content.pm.ActivityInfo
import com.alreza.world.activity.BaseModule
import com.alreza.world.data.AccountVerification
import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.manager.UmengAgent
import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.PersonalRepository
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.StringUtils
import com.alreza.world.tool.ToastUtil
import com.alreza.world.view.UMBindUIConfig
import com.alreza.world.view.UMUIConfig
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UMVerifyModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {
    /**
     * Handles auth-page and token results once the environment check has passed; it is built fresh
     * on each pass through initUMTokenResultListener.
     */
    private var mTokenListener: UMTokenResultListener? = null
    /**
     * Handles only the result of checkEnvAvailable and decides whether the token request is
     * started at all.
     */
    private var availableListener: UMTokenResultListener? = null
    /**
     * Null means no live helper, so the next React entry point calls initVerifyHelper to create
     * one; cleanInit resets it to null after every failure or exit.
     */
    internal var umVerifyHelper: UMVerifyHelper? = null
    private lateinit var bindUIConfig: UMBindUIConfig
    private var mUIConfig: UMUIConfig? = null

    /**
     * 一键登录
     * 1 通过phoneKey登录
     * 2 绑定手机号
     */
    private var umengLoginType = 1

    /**
     * 初始化取号监听器
     */
    private fun initUMTokenResultListener() {
        // One callback serves several stages, so the code field tells them apart: page shown,
        // token obtained, or anything else, which is treated as a failure.
        mTokenListener = object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    if ("600001" == tokenRet?.code) {//唤起授权页成功
                        UmengAgent.eventIdAndLabel(activity, "U32", "唤起授权页成功")
                        sendOpe("L1")
                        hideSplash("auth_hide")
                    } else if ("600000" == tokenRet.code) { // 获取token成功
                        LogUtil.i("TYUU", "获取token成功：$json---$umengLoginType")
                        //phoneKey登录
                        if (umengLoginType == 1) {
                            UmengAgent.eventIdAndLabel(activity, "U32", "获取token成功")
                            mScope.launch {
                                val writableMap = Arguments.createMap()
                                // The first argument 1 and the empty third argument are passed as
                                // given; only the SDK token varies per call.
                                when (val result = PersonalRepository.getInstance().getAccountVerification(1, tokenRet.token, "")) {
                                    is NetResult.Success -> {
                                        UmengAgent.eventIdAndLabel(activity, "U8", "一键登录成功")
                                        result.data.run {
                                            AccountVerificationInfo().save(toJsonObject(this))
                                            writableMap.putBoolean("umToken", true)
                                            // JS gets ifReg along with umToken = true so it can
                                            // tell what to do next; the saved
                                            // AccountVerificationInfo holds the full response.
                                            writableMap.putInt("ifReg", (result.data as AccountVerification).ifReg)
                                        }
                                    }

                                    is NetResult.Error -> {
                                        umVerifyHelper?.hideLoginLoading()
                                        sendOpe("L601")
                                        UmengAgent.eventIdAndLabel(activity, "U33", "一键登录失败")
                                        ToastUtil().showShort(activity, result.exception.msg)
                                        writableMap.putBoolean("umToken", false)
                                    }
                                }

                                // Sent for both branches, so JS always gets exactly one umToken
                                // result per obtained token in login mode.
                                sendMsg("UM_VERIFY_TOKEN", writableMap)
                                // Inside launch, cancel() targets this coroutine's own Job, so
                                // only this coroutine ends and mScope stays usable for later
                                // logins.
                                cancel()
                            }
                        }
                    } else {//其他
                        // Codes other than 600001 and 600000 are reported with the raw code. The
                        // page is then released, and bind mode falls back to the manual bind
                        // event.
                        sendOpe("L501", tokenRet.code)
                        cleanInit()
                        hideSplash("hide")
                        if (umengLoginType == 2) {
                            bindPhoneParams()
                        }
                    }

                } catch (e: Exception) {
                    // Covers JSON parse failures and a null tokenRet alike, with the same cleanup
                    // as an unknown code.
                    e.printStackTrace()
                    sendOpe("L501", "解析异常")
                    cleanInit()
                    hideSplash("hide")
                    if (umengLoginType == 2) {
                        bindPhoneParams()
                    } else
                        UmengAgent.eventIdAndLabel(activity, "U32", "获取token-异常")
                }
            }

            override fun onTokenFailed(json: String) {
                LogUtil.i("TYUU", "获取token失败：$json")
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    // Cleanup comes before reporting, so the helper is already null if JS calls an
                    // entry point again from the event.
                    cleanInit()
                    sendOpe("L501", "获取token失败--${tokenRet.code}-${tokenRet.msg}-${tokenRet.vendorName}")
                    // Only code 700000 tells JS "auth_hide"; every other failure sends "hide".
                    if ("700000" == tokenRet.code) {
                        hideSplash("auth_hide")
                    } else hideSplash("hide")
                    // Code 600010 and empty messages are not shown as a toast; other SDK messages
                    // reach the user as they are.
                    if ("600010" != tokenRet.code && !StringUtils.isEmpty(tokenRet?.msg))
                        ToastUtil().showShort(activity, tokenRet.msg)
                } catch (e: Exception) {
                    sendOpe("L501", "onTokenFailed-解析异常")
                    hideSplash("hide")
                }
                // Placed outside the try, so the bind fallback or failure event fires even when
                // parsing failed.
                if (umengLoginType == 2) {
                    bindPhoneParams()
                } else
                    UmengAgent.eventIdAndLabel(activity, "U32", "获取token失败")
            }
        }
        // With the React context present, the helper is re-obtained bound to mTokenListener;
        // otherwise the existing helper, if any, just swaps its listener.
        if (reactApplicationContext != null) {
            umVerifyHelper = UMVerifyHelper.getInstance(reactApplicationContext, mTokenListener)
        } else umVerifyHelper?.setAuthListener(mTokenListener)
        mUIConfig?.configAuthPage()
        // The auth page must be configured before this call, which shows it and requests the token
        // with timeout 55000.
        umVerifyHelper?.getLoginToken(activity, 55000)
    }

    /**
     * 检测终端网络环境
     */
    private fun initAvailableResultListener() {
        availableListener = object : UMTokenResultListener {
            override fun onTokenSuccess(json: String) {
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    LogUtil.i("TYUU", "initAvailableResultListener：${tokenRet.code}")
                    // Only 600024 moves on to the token request. For example, umengVerifyLogin
                    // leads to checkEnvAvailable(2), then 600024 here, then
                    // initUMTokenResultListener, then 600001 (page shown), then 600000 (token).
                    if ("600024" == tokenRet?.code) {//发起取号
                        UmengAgent.eventIdAndLabel(activity, "U32", "终端支持认证")
                        initUMTokenResultListener()
                    } else {//不支持
                        sendOpe("L501", "检测终端网络环境-${tokenRet?.code}")
                        cleanInit()
                        hideSplash("hide")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    sendOpe("L501", "检测终端网络环境-解析异常")
                    cleanInit()
                    hideSplash("hide")
                    if (umengLoginType == 2) {
                        bindPhoneParams()
                    } else
                        UmengAgent.eventIdAndLabel(activity, "U32", "检测终端网络环境-获取token-异常")
                }
            }

            override fun onTokenFailed(json: String) {
                LogUtil.i("TYUU", "检测终端网络环境--获取token失败：$json")
                try {
                    val tokenRet = UMTokenRet.fromJson(json)
                    sendOpe("L501", "检测终端网络环境--${tokenRet?.code}-${tokenRet?.msg}-${tokenRet?.vendorName}")
                } catch (e: Exception) {
                    sendOpe("L501", "检测终端网络环境-onTokenFailed-解析异常")
                }
                // Runs after the try/catch, so a failed environment check always releases the page
                // and hides the loading state, whether or not parsing worked.
                cleanInit()
                hideSplash("hide")
                if (umengLoginType == 2) {
                    bindPhoneParams()
                } else
                    UmengAgent.eventIdAndLabel(activity, "U32", "检测终端网络环境-获取token失败")
            }
        }

    }

    private fun initVerifyHelper() {
        initAvailableResultListener()
        // The first helper is bound to availableListener so that the environment check result
        // arrives there, not at the token handler.
        umVerifyHelper = UMVerifyHelper.getInstance(activity, availableListener)
        umVerifyHelper!!.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        // Credentials must be set before this check, whose result drives the whole flow through
        // availableListener.
        umVerifyHelper!!.checkEnvAvailable(2)
    }

    /**
     * 取消授权页
     */
    private fun cleanInit() {
        mUIConfig?.releaseUM()
        // Dropping the reference makes the next entry point call initVerifyHelper again, so each
        // attempt starts with a fresh environment check.
        umVerifyHelper = null
    }

    /**
     * 隐藏loading
     */
    private fun hideSplash(type: String) {
        // The same event name as the token result is used, but with a uiConfig key, so JS tells
        // them apart by key.
        val writableMap = Arguments.createMap()
        writableMap.putString("uiConfig", type)
        sendMsg("UM_VERIFY_TOKEN", writableMap)
    }

    private fun sendOpe(processCode: String, remark: String = "") {
        operateReportBase(processCode, remark)
    }

    /**
     * 加速预取号
     */
    @ReactMethod
    fun accelerateLogin() {
        // Pre-fetching may be the first call, so it can also create the helper and start the
        // environment check.
        if (umVerifyHelper == null) {
            initVerifyHelper()
        }
        UmengAgent.eventIdAndLabel(activity, "U31", "开始预取号")
        // Only analytics and logs react to this result; the login flow does not depend on it.
        umVerifyHelper!!.accelerateLoginPage(3000000, object : UMPreLoginResultListener {
            override fun onTokenSuccess(token: String) {
                LogUtil.i("TYUU", "预取号-onTokenSuccess：$token")
                UmengAgent.eventIdAndLabel(activity, "U31", "预取号成功")
            }

            override fun onTokenFailed(vendor: String?, info: String) {
                LogUtil.i("TYUU", "预取号-onTokenFailed：$vendor-----$info")
                UmengAgent.eventIdAndLabel(activity, "U31", "预取号失败")
            }
        })
    }

    /**
     * phoneKey一键登录
     */
    @ReactMethod
    fun umengVerifyLogin() {
        // Set before initVerifyHelper because the async callbacks read umengLoginType to pick
        // login or bind behaviour.
        umengLoginType = 1
        if (umVerifyHelper == null) {
            initVerifyHelper()
        }
        val helper = umVerifyHelper!!
        // The callback's showCode 1 and 2 are only reported; any other value closes the flow and
        // tells JS "auth_hide".
        mUIConfig = UMUIConfig(activity, helper) { showCode: Int ->
            when (showCode) {
                1 -> sendOpe("L10")
                //未勾选协议
                2 -> sendOpe("L10", "未勾选隐私")
                else -> {
                    // Releases the page and helper so a later login starts over.
                    cleanInit()
                    hideSplash("auth_hide")
                }
            }
        }
        helper.setLoggerEnable(false)
        // Locks the activity in portrait; compatibleSys writes the orientation only when it
        // differs.
        compatibleSys()
        UmengAgent.eventIdAndLabel(activity, "U32", "唤起授权页")
    }

    /**
     * 关闭授权页
     */
    @ReactMethod
    fun quitLoginPage() {
        cleanInit()
    }

    /**
     * 绑定手机号时的一键登录
     */
    @ReactMethod
    fun bindVerifyLogin() {
        // Switches every shared callback into bind mode, where failures end in bindPhoneParams
        // instead of analytics.
        umengLoginType = 2
        if (umVerifyHelper == null) {
            initVerifyHelper()
        }
        // Callback value 1 requests manual binding, and every value releases the page and helper.
        bindUIConfig = UMBindUIConfig(activity, umVerifyHelper!!) {
            if (it == 1) bindPhoneParams()
            cleanInit()
        }
        // Runs the environment check and a direct token request with timeout 5000, using
        // bindUIConfig to style the page.
        umVerifyHelper!!.run {
            setLoggerEnable(false)
            checkEnvAvailable(2)
            bindUIConfig.configAuthPage()
            getLoginToken(activity, 5000)
        }
        compatibleSys()
    }

    /**
     * 固定竖屏
     */
    private fun compatibleSys() {
        if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT != activity.requestedOrientation) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    /**
     * 绑定手机号
     */
    private fun bindPhoneParams() {
        // Sent on every bind-mode failure path, asking JS to open its own bind screen with
        // otherType "1".
        val writableMap = Arguments.createMap().also {
            it.putString("otherType", "1")
        }
        sendMsg("bindPhone", writableMap)
    }

    override fun getModuleName() = "UMVerify"
}
