/*
 * Configures the Umeng one-tap phone-number login page and passes the user's taps back to the
 * caller through touchEvent. configAuthPage must run first: it installs a click listener on the
 * UMVerifyHelper, replaces the custom XML layouts with two new ones and applies the full page
 * style through UMAuthUIConfig. Click codes become integer tags: 0 after releaseUM has torn the
 * page down, 1 when login is pressed with the agreement checked, and 2 when it is not. The
 * activity and helper given to the constructor are held for the object's lifetime and used by
 * every method, and getCarrierName turns the helper's carrier code into the attribution line shown
 * on the page.
 */
package com.alreza.world.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alreza.world.R
import com.alreza.world.manager.UmengAgent
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.StringUtils
import com.alreza.world.tool.SystemUtil
import com.alreza.world.tool.ToastUtil
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

import org.json.JSONObject

/**
 *  功能描述：友盟ui配置
 */
class UMUIConfig(
    activity: Activity,
    umVerifyHelper: UMVerifyHelper,
    val touchEvent: ((tag: Int) -> Unit)
) {

    /**
     * Assigned only by initText type 3, so reading it before such a call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tipView: RelativeLayout

    /**
     * Log tag passed to LogUtil by the click listener.
     */
    private val TAG = "TYUU"

    /**
     * Context used for analytics events, toasts, colors, drawables and every view built in
     * initText.
     */
    private var mActivity: Activity = activity

    /**
     * Nullable, so configAuthPage and releaseUM check it before use, while getCarrierName
     * dereferences it with !! and assumes it is set.
     */
    private var mAuthHelper: UMVerifyHelper? = umVerifyHelper

    /**
     * 设置授权页的样式
     */
    fun configAuthPage() {
        // With no helper the method records nothing and returns at the else branch, so no
        // listener, layout or style is installed.
        if (mAuthHelper != null) {
            UmengAgent.eventIdAndLabel(mActivity, "U6", "页面埋点")
            // The SDK reports page events as string codes plus an optional JSON payload, and each
            // handled code ends in one touchEvent tag; unlisted codes fall into the empty else
            // branch and are ignored.
            mAuthHelper!!.setUIClickListener { code, context, jsonObj ->
                when (code) {
                    "700000" -> {
                        // Back press: the event is recorded, then releaseUM closes the page before
                        // tag 0 is sent, so the caller's handler runs after the login page has
                        // been torn down.
                        UmengAgent.eventIdAndLabel(mActivity, "U6", "点击返回")
                        releaseUM()
                        touchEvent(0)
                    }
                    "700001" -> {
                        LogUtil.e(TAG, "点击了授权页默认切换其他登录方式")
                        // Same teardown and tag 0 as the back press; the caller cannot tell the
                        // two cases apart from the tag.
                        releaseUM()
                        touchEvent(0)
                    }
                    "700002" -> {
                        // An empty payload returns early without calling touchEvent, so the caller
                        // gets no tag for that press.
                        if (StringUtils.isEmpty(jsonObj)) {
                            return@setUIClickListener
                        }
                        val jsonObject = JSONObject(jsonObj)
                        // The payload must hold an "isChecked" boolean. Example:
                        // {"isChecked":false} shows the toast and sends tag 2, while
                        // {"isChecked":true} sends tag 1 and then records event U7.
                        if (!jsonObject.getBoolean("isChecked")) {
                            LogUtil.e(TAG, "没点勾")
                            ToastUtil().showShort(mActivity, "请先勾选同意用户协议和隐私政策")
                            touchEvent(2)
                        } else {
                            touchEvent(1)
                            UmengAgent.eventId(mActivity, "U7")
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            return
        }
        // Both config lists are cleared before adding, so a second call to configAuthPage starts
        // from an empty set instead of stacking new layouts on top of older ones.
        mAuthHelper!!.removeAuthRegisterXmlConfig()
        mAuthHelper!!.removeAuthRegisterViewConfig()
        mAuthHelper!!.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.umeng_login_logo, object : UMAbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View?) {
                        val service_text =
                            view?.findViewById<TextView>(R.id.service_text) as TextView
                        // Fills the logo layout's service_text view with the carrier attribution
                        // from getCarrierName once the SDK inflates it.
                        service_text.text = getCarrierName()
                    }
                })
                .build()
        )
        mAuthHelper!!.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.umeng_login_tip, object : UMAbstractPnsViewDelegate() {
                    // The tip layout is added as-is; its delegate does no setup on the inflated
                    // view.
                    override fun onViewCreated(view: View?) {
                    }
                })
                .build()
        )

        // Exactly API level 26 gets SCREEN_ORIENTATION_BEHIND and every other level gets sensor
        // portrait; the value is passed near the end of the builder, after the earlier
        // setScreenOrientation(PORTRAIT) call in the same chain.
        val orientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Offsets for the number field (220), login button (350) and switch link (410) stack the
        // controls top to bottom; the agreement checkbox starts unchecked through
        // setPrivacyState(false), which is why code 700002 can report isChecked false.
        mAuthHelper!!.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setNavHidden(false)
                .setNavReturnImgPath("btn_close")
                .setNavColor(ContextCompat.getColor(mActivity, R.color.white))
                .setNavText("")
                .setLightColor(true) // 是用来设置状态栏的字体颜色的

                /**
                 * ****************设置Logo区域的属性*****************
                 */
                .setLogoHidden(true)
                .setSloganText(" ")
                .setNumberColor(ContextCompat.getColor(mActivity, R.color.slogan_text))
                .setNumberSizeDp(32)
                .setNumFieldOffsetY(220)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                /**
                 * ****************设置登录按钮区域的关联属性*****************
                 */
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(ContextCompat.getColor(mActivity, R.color.white))
                .setLogBtnTextSize(18)
                .setLogBtnWidth(320)
                .setLogBtnHeight(46)
                .setLogBtnOffsetY(350)
                .setLogBtnBackgroundPath("login_btn_bg")
                /**
                 * ****************设置切换登录方式区域关联属性*****************
                 */
                .setSwitchAccHidden(false)
                .setSwitchAccText("切换其他方式登录")
                .setSwitchAccTextColor(ContextCompat.getColor(mActivity, R.color.slogan_text))
                .setSwitchAccTextSizeDp(20)
                .setSwitchOffsetY(410)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLogBtnToastHidden(true)


                /**
                 * ****************设置协议关联属性*****************
                 */
                .setPrivacyBefore("登录即同意")
                .setPrivacyEnd("")
                .setPrivacyTextSizeDp(14)
                .setAppPrivacyColor(ContextCompat.getColor(mActivity, R.color.privacy_text), ContextCompat.getColor(mActivity, R.color.slogan_text))
                .setAppPrivacyOne("《年轮公社用户服务协议》", "https://h5.app.example/html/chtml/user_agreement.html")
                .setAppPrivacyTwo("《年轮公社隐私政策》", "https://h5.app.example/html/chtml/privacy_policy.html")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgPath("icon_choose_nor")
                .setCheckedImgPath("icon_choose")


                .setWebNavTextColor(ContextCompat.getColor(mActivity, R.color.common_text))
                .setWebNavTextSizeDp(18)
                .setWebNavReturnImgPath("btn_back")

                .setPrivacyMargin(SystemUtil.px2dp(mActivity, 40f))
                .setPrivacyOffsetY_B(20)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setScreenOrientation(orientation)
                .create()
        )
    }

    /**
     * 使用自定义布局
     *
     * @param type 要创建的布局类型
     */
    private fun initText(type: Int, showText: String): View {
        // One LayoutParams object is created per call, centered horizontally for every type, and
        // each branch then sets its own size and margins on it.
        val params = RelativeLayout.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        when (type) {
            1 -> {

                // Type 1 builds a vertical column: a 68x68 dp logo image, a 140x20 dp text image,
                // then a centered carrier attribution line; showText is not used here.
                val ll = LinearLayout(mActivity)
                ll.orientation = LinearLayout.VERTICAL
                params.topMargin = SystemUtil.px2dp(mActivity, 510f)
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                ll.gravity = Gravity.CENTER_HORIZONTAL
                ll.layoutParams = params

                val viewUm1 = ImageView(mActivity)
                viewUm1.setImageResource(R.drawable.logo_um)
                val layoutParams1 = LinearLayout.LayoutParams(
                    SystemUtil.dp2px(mActivity, 68f),
                    SystemUtil.dp2px(mActivity, 68f)
                )
                viewUm1.layoutParams = layoutParams1
                ll.addView(viewUm1)


                val viewUm2 = ImageView(mActivity)
                viewUm2.setImageResource(R.drawable.logo_text_um)
                val layoutParams2 = LinearLayout.LayoutParams(
                    SystemUtil.dp2px(mActivity, 140f),
                    SystemUtil.dp2px(mActivity, 20f)
                )
                layoutParams2.topMargin = SystemUtil.px2dp(mActivity, 100f)
                viewUm2.layoutParams = layoutParams2
                ll.addView(viewUm2)


                val view = TextView(mActivity)
                view.text = getCarrierName()
                val layoutParams3 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams3.topMargin = SystemUtil.px2dp(mActivity, 1000f)
                view.setTextColor(ContextCompat.getColor(mActivity, R.color.privacy_text))
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                view.layoutParams = layoutParams3
                view.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                ll.addView(view)
                return ll
            }
            2 -> {
                // Type 2 returns a single centered TextView showing showText, 280 dp below the top
                // of its parent.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                val view = TextView(mActivity)
                view.text = showText

                params.setMargins(
                    0,
                    SystemUtil.dp2px(mActivity, 280f),
                    0,
                    0
                )
                view.setTextColor(ContextCompat.getColor(mActivity, R.color.privacy_text))
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                view.layoutParams = params
                return view
            }
            3 -> {
                // Type 3 stores its container in tipView and starts it INVISIBLE, so the tip stays
                // hidden until code holding tipView changes its visibility.
                tipView = RelativeLayout(mActivity)
                tipView.visibility = View.INVISIBLE
                tipView.setPadding(
                    SystemUtil.dp2px(mActivity, 10f),
                    0,
                    0,
                    0
                )
                params.setMargins(0, SystemUtil.px2dp(mActivity, 560f), 0, 0)
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT

                tipView.gravity = Gravity.CENTER_VERTICAL
                tipView.setHorizontalGravity(Gravity.LEFT)
                tipView.layoutParams = params
                val view = TextView(mActivity)
                view.text = showText
                view.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // Width and height go through px2dp, unlike the dp2px paddings beside them, so
                // these sizes are given in px2dp units.
                view.width = SystemUtil.px2dp(mActivity, 44.0f)
                view.height = SystemUtil.px2dp(mActivity, 94.0f)
                view.background =
                    ContextCompat.getDrawable(mActivity, R.mipmap.kuang_prompt)
                view.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                view.setPadding(
                    SystemUtil.dp2px(mActivity, 10f),
                    SystemUtil.dp2px(mActivity, 10f),
                    0,
                    0
                )

                tipView.addView(view)
                return tipView
            }
            else -> return View(mActivity)
        }
    }

    /**
     * 根据SIM卡运营商，获取中文名称
     *
     * @return 运营商名称
     */
    private fun getCarrierName(): String {
        // Any code other than CMCC, CTCC or CUCC, including null, keeps the China Mobile default
        // text; for example "CTCC" yields the China Telecom line.
        val carrierEN = mAuthHelper!!.currentCarrierName
        var carrierZN = "认证服务由中国移动提供"
        if (carrierEN != null) {
            when (carrierEN) {
                "CMCC" -> carrierZN = "认证服务由中国移动提供"
                "CTCC" -> carrierZN = "认证服务由中国电信提供"
                "CUCC" -> carrierZN = "认证服务由中国联通提供"
            }
        }
        return carrierZN
    }

    /**
     * 释放掉所有的资源
     */
    fun releaseUM() {
        // Listeners are cleared before the page is quit, so no further auth or click callbacks
        // reach this object; it does nothing when the helper is null.
        if (mAuthHelper != null) {
            mAuthHelper!!.setAuthListener(null)
            mAuthHelper!!.setUIClickListener(null)
            mAuthHelper!!.removeAuthRegisterViewConfig()
            mAuthHelper!!.removeAuthRegisterXmlConfig()
            mAuthHelper!!.hideLoginLoading()
            // Closes the login page last, after the loading indicator has been hidden and all
            // layouts and listeners removed.
            mAuthHelper!!.quitLoginPage()
        }
    }
}
