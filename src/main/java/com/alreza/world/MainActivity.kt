/*
 * Hosts the React Native UI and passes Android events into it. onCreate publishes the activity
 * through a weak companion reference. It starts third-party SDKs only when a policy status has
 * been stored. The delegate picks the first JS page from stored verification info, onNewIntent
 * forwards routing extras to JS as an event, and configuration changes are rebroadcast as an
 * Android intent.
 */
package com.alreza.world

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.alreza.world.activity.BaseModule
import com.alreza.world.constant.Constant
import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.manager.ThirdSDKInit
import com.alreza.world.manager.UmengAgent
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.StringUtils
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.lang.ref.WeakReference

/**
 * 主界面，继承 ReactActivity，里面承载了所有的 React Native JS 组件
 */
class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Passing null instead of savedInstanceState means the superclass restores no saved state when
    // the activity is recreated.
    super.onCreate(null)
    currentActivity = WeakReference(this)
    // 初始化第三方SDK的时机
    // 1:隐私政策通过后统一初始化
    initOtherSDK()

  }
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    val params = Arguments.createMap()
    // Extras are forwarded only when pageName is present; objId and params are sent as null when
    // they are missing.
    if(intent!=null && intent.hasExtra("pageName")){
      params.putString("pageName",intent.getStringExtra("pageName"))
      params.putString("objId",intent.getStringExtra("objId"))
      params.putString("params", intent.getStringExtra("params"))
      sendMsg(params)
    }

  }

  private fun initOtherSDK() {
    // Any non-empty stored policy status counts as accepted; with none stored, no SDK is
    // initialized here.
    if(!StringUtils.isEmpty(SPUtils.getString(this, Constant.POLICY_STATUS))){
      UmengAgent.eventId(this, "U1")
      ThirdSDKInit.init(application);
    }
  }



  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String? {
    return "DollWorld"
  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. There the RootView is created.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return object : ReactActivityDelegate(this, mainComponentName) {
      override fun getLaunchOptions(): Bundle {
        val initialProps =  Bundle();
        val ver = AccountVerificationInfo.getVerificationInfo()
        // A stored user id of 0 opens LoginLife; missing verification info or any other id, such
        // as 42, opens TabRoute.
        if( ver!=null && ver.getUserId()==0L ){
          initialProps.putString("firstPageName", "LoginLife" );
        }else {
          initialProps.putString("firstPageName", "TabRoute" );
        }
        return initialProps
      }
    }
  }

  companion object {
    /**
     * Weak, so this static reference does not keep a destroyed activity alive; readers must handle
     * both a null reference and a cleared one.
     */
    var currentActivity: WeakReference<MainActivity>? = null
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val intent = Intent ("onConfigurationChanged")
    // Configuration is Parcelable, so receivers of the onConfigurationChanged action get the whole
    // new configuration.
    intent.putExtra ("newConfig", newConfig)
    this.sendBroadcast (intent)
  }

  private fun sendMsg(params: WritableMap) {
      val reactContext = BaseModule.currentContext
      // When no React context has been set, the event is dropped without any error.
      reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          ?.emit(Constant.ROUTE_INFO, params)
  }
}
