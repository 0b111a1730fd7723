/*
 * Sets up the UMVerify helper's one-tap login page and reports how the user leaves it through
 * touchEvent. configAuthPage registers a click listener, swaps in three views built in code and
 * one XML tip layout, and then applies the page styling. touchEvent receives 0 for code 700000. It
 * receives 1 when the user picks another login method, taps the custom other-number link, or when
 * the SDK's JSON fails to parse. releaseUM detaches the listeners and custom views and closes the
 * page, and the listener runs it before each of those callbacks.
 */
package com.alreza.world.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alreza.world.R
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.StringUtils
import com.alreza.world.tool.SystemUtil
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * touchEvent receives 0 or 1 as described for the listener codes below; the caller decides what
 * each value leads to.
 */
class UMBindUIConfig(
    activity: Activity,
    umVerifyHelper: UMVerifyHelper,
    val touchEvent: ((Int) -> Unit)
){
    /**
     * Application context, used here only for dp-to-pixel conversions.
     */
    private var mContext : Context
    private var mAuthHelper: UMVerifyHelper? = null
    private var mActivity: Activity
    private  val TAG = "TYUU"
    /**
     * Assigned in the XML layout's onViewCreated; the 700002 branch reads it, so that layout must
     * already be inflated when the user taps login with the box unchecked.
     */
    private lateinit var tipView: LinearLayout

    init {
        mActivity = activity
        mAuthHelper = umVerifyHelper
        mContext = activity.applicationContext
    }
    fun configAuthPage() {
        mAuthHelper?.let {
            it.setUIClickListener { code, context, json ->
                try {
                    when (code) {
                        "700000" -> {
                            releaseUM()
                            touchEvent.invoke(0)
                        }
                        "700001" -> {    //点击了其他登录方式
                            LogUtil.e(TAG,"点击了授权页默认切换其他登录方式")
                            releaseUM()
                            touchEvent.invoke(1)
                        }
                        "700002" -> {  //未勾选协议不能登录
                            // The SDK passes the checkbox state as JSON. An empty payload leaves
                            // the tip hidden, and a payload with isChecked true does nothing.
                            if (!StringUtils.isEmpty(json)) {//判断自定义check按钮是否勾选
                                val jsonObject = JSONObject(json)
                                val isChecked = jsonObject.getBoolean("isChecked")
                                if (!isChecked) {
                                    LogUtil.e(TAG,"没点勾")
                                    // Nothing in this class hides the tip again once it is shown.
                                    tipView.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed payload is treated like choosing another login method: release,
                    // then report 1.
                    releaseUM()
                    touchEvent.invoke(1)
                }
            }

            // Clearing the old configs first stops repeated configAuthPage calls from stacking
            // duplicate custom views.
            it.removeAuthRegisterXmlConfig()
            it.removeAuthRegisterViewConfig()

            // Type 1 builds an image, so the text passed here is not displayed.
            it.addAuthRegistViewConfig("slogan_msg", UMAuthRegisterViewConfig.Builder()
                    .setView(initText(1,"年轮公社"))
                    .setRootViewId(0)
                    .setCustomInterface { }
                    .build()
            )
            // The text is chosen from the carrier code the helper reports when this runs.
            it.addAuthRegistViewConfig("authentication_msg", UMAuthRegisterViewConfig.Builder()
                    .setView(initText(2,getCarrierName()))
                    .setRootViewId(0)
                    .setCustomInterface { }
                    .build()
            )
            // This link quits the page directly and does not call releaseUM, so the click and auth
            // listeners stay registered.
            it.addAuthRegistViewConfig("phone_msg", UMAuthRegisterViewConfig.Builder()
                    .setView(initText(3,"其他手机号码登录"))
                    .setRootViewId(0)
                    .setCustomInterface { context ->
                        it.quitLoginPage()
                        touchEvent.invoke(1)
                    }
                    .build()
            )
            // The tip layout's tip_view is padded 24dp from the left and 92dp from the bottom; on
            // a density-3 screen that is 72px and 276px.
            it.addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.umeng_login_tip, object : UMAbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View?) {
                            tipView = view?.findViewById<LinearLayout>(R.id.tip_view) as LinearLayout
                            tipView.setPadding(SystemUtil.dp2px(mContext,24f), 0, 0, SystemUtil.dp2px(mContext,92f))
                        }
                    }).build()
            )
            // Only API 26 exactly takes SCREEN_ORIENTATION_BEHIND; every other release uses sensor
            // portrait.
            var orientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            // Return-image sizes pass through px2dp; at density 2, 160f becomes 80 and 80f becomes
            // 40. The checkbox is visible and starts unchecked (privacy state false), which is the
            // state the 700002 branch handles. The orientation is set twice, and the computed
            // value is the later call.
            it.setAuthUIConfig(
                UMAuthUIConfig.Builder()
                    .setNavHidden(false)
                    .setNavReturnImgPath("icon_return")
                    .setNavReturnImgWidth(SystemUtil.px2dp(mActivity,160f))
                    .setNavReturnImgHeight(SystemUtil.px2dp(mActivity,80f))
                    .setNavColor(ContextCompat.getColor(mActivity, R.color.white))
                    .setNavText("")
                    .setLightColor(true)
                    .setSloganText(" ")
                    .setSloganTextColor(ContextCompat.getColor(mActivity, R.color.slogan_text))
                    .setSloganTextSize(24)
                    .setSloganOffsetY(SystemUtil.px2dp(mActivity,400f))
                    .setNumberColor(ContextCompat.getColor(mActivity, R.color.slogan_text))
                    .setNumberSize(32)
                    .setNumFieldOffsetY(220)
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(ContextCompat.getColor(mActivity, R.color.white))
                    .setLogBtnTextSize(18)
                    .setLogBtnWidth(320)
                    .setLogBtnHeight(46)
                    .setLogBtnOffsetY(360)
                    .setSwitchAccHidden(true)
                    .setLogBtnBackgroundPath("login_btn_bg")
                    .setPrivacyState(false)
                    .setCheckboxHidden(false)
                    .setLogBtnToastHidden(true)
                    .setPrivacyBefore("登录即同意")
                    .setPrivacyEnd("")
                    .setPrivacyTextSize(14)
                    .setAppPrivacyColor(ContextCompat.getColor(mActivity, R.color.privacy_text),ContextCompat.getColor(mActivity, R.color.slogan_text))
                    .setAppPrivacyOne("《年轮公社用户服务协议》","https://h5.app.example/html/chtml/user_agreement.html")
                    .setAppPrivacyTwo("《年轮公社隐私政策》", "https://h5.app.example/html/chtml/privacy_policy.html")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setUncheckedImgPath("icon_choose_nor")
                    .setCheckedImgPath("icon_choose")
                    .setWebNavTextColor(ContextCompat.getColor(mActivity, R.color.common_text))
                    .setWebNavTextSize(18)
                    .setWebNavReturnImgPath("btn_back")
                    .setPrivacyOffsetY_B(46)
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setScreenOrientation(orientation)
                    .create()
            )
        }
    }
    /**
     * Builds one custom page view by type, horizontally centred with RelativeLayout params. Type 1
     * is a 306×96dp image with margins of 28dp left and 40dp top, and ignores showText. Type 2 is
     * 14sp text 270dp from the top. Type 3 is clickable 16sp text 430dp from the top. Any other
     * type yields an empty View.
     */
    private fun initText(type:Int,showText:String): View{
        var textView:View? = null
        val params = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE)
        when(type){
            1->{
                val imageView = ImageView(mActivity)
                imageView.setImageResource(R.drawable.img_word)
                val layoutParams = LinearLayout.LayoutParams(SystemUtil.dp2px(mActivity,306f), SystemUtil.dp2px(mActivity,96f))
                layoutParams.setMargins(SystemUtil.dp2px(mContext,28f), SystemUtil.dp2px(mContext,40f), 0, 0)
                imageView.layoutParams = layoutParams
                textView = imageView
            }
            2->{
                val textIm = TextView(mActivity)
                textIm.text = showText
                params.setMargins(0, SystemUtil.dp2px(mContext,270f), 0, 0)
                textIm.setTextColor(ContextCompat.getColor(mActivity, R.color.privacy_text))
                textIm.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                textIm.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textIm.layoutParams = params
                textView = textIm
            }
            3->{
                val textIm = TextView(mActivity)
                textIm.text = showText
                textIm.isClickable = true //设置可以点击
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                params.setMargins(0, SystemUtil.dp2px(mContext,430f), 0, 0)
                textIm.setTextColor(ContextCompat.getColor(mActivity, R.color.slogan_text))
                textIm.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
                textIm.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textIm.layoutParams = params
                textView = textIm
            }
            else ->{
                val textIm = View(mActivity)
                textView = textIm
            }
        }
        // Every branch, including else, assigns textView, so the non-null assertion holds.
        return textView!!
    }
    /**
     * Maps the helper's carrier code (CUCC, CTCC or CMCC) to its attribution line. A null or
     * unrecognised code falls back to the CMCC line, and a null helper throws here.
     */
    private fun getCarrierName(): String {
        val carrierName = mAuthHelper!!.currentCarrierName
        var name = "认证服务由中国移动提供"
        if (carrierName != null) {
            when (carrierName) {
                "CUCC" -> name = "认证服务由中国联通提供"
                "CTCC" -> name = "认证服务由中国电信提供"
                "CMCC" -> name = "认证服务由中国移动提供"
            }
        }
        return name
    }
    /**
     * SDK释放资源
     */
    fun releaseUM(){
        // Does nothing when there is no helper. Otherwise it clears the callbacks that reference
        // this object, removes the custom views, hides the loading indicator and closes the page.
        mAuthHelper?.let {
            LogUtil.d("TYUU", "释放sdk内部引用")
            it.setAuthListener(null)
            it.setUIClickListener(null)
            it.removeAuthRegisterViewConfig()
            it.removeAuthRegisterXmlConfig()
            it.hideLoginLoading()
            it.quitLoginPage()
        }
    }
}
