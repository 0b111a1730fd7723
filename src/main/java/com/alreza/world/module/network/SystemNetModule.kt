/*
 * Exposes system-level server calls to React Native JavaScript as the native module "SystemApi".
 * Most methods take a Promise and run their work through mScopeEn with that promise. Inside, they
 * call the SystemRepository singleton and pass the response to handleResult with a success
 * callback that resolves the promise, usually with a map holding a JSON string. Some methods hand
 * their body to separate closure classes instead of an inline block. A few resolve at once or take
 * no promise at all.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.data.BannerByRegionData
import com.alreza.world.data.UpLoadConfig
import com.alreza.world.net.repository.SystemRepository
import com.alreza.world.tool.AppMarketTool
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.launch

class SystemNetModule(reactContext: ReactApplicationContext): BaseModule(reactContext) {
    /**
     * JavaScript reaches this module as NativeModules.SystemApi, so renaming this string breaks
     * every JS caller.
     */
    override fun getModuleName(): String = "SystemApi"

    //获取系统配置
    @ReactMethod
    fun getSystemConfigData(promise: Promise){
        mScopeEn(promise){
            var  response = SystemRepository.instance.getSystemConfig()
            handleResult(response, SystemNetModuleGetSystemConfigDataResultHandler(this@SystemNetModule,promise))
        }
    }

    //获取banner
    @ReactMethod
    fun getBannerByRegion(code:String, promise: Promise){
        mScopeEn(promise){
            var  response = SystemRepository.instance.getBannerByRegion(code)
            // The explicit type argument makes the success callback receive the response as
            // BannerByRegionData.
            handleResult<BannerByRegionData>(response, { bannerData ->

                val writableMap = Arguments.createMap()
                // Each region code reads its own list. For example, "TRIBE_BANNER" sends
                // TRIBE_BANNER_null as a JSON string under bannerList. Any other code leaves the
                // map empty.
                when(code){
                    "CIRCLE_BANNER"->{
                        writableMap.putString("bannerList",bannerData.CIRCLE_BANNER_null.toJsonList())
                    }
                    "TRIBE_BANNER"->{
                        writableMap.putString("bannerList",bannerData.TRIBE_BANNER_null.toJsonList())
                    }
                    "MY_PAGE_ACT"->{
                        writableMap.putString("bannerList",bannerData.MY_PAGE_ACT_null.toJsonList())
                    }
                }
                // This runs after the when, so an unknown code still resolves, but with a map that
                // has no bannerList key.
                promise.resolve(writableMap)
            })
        }
    }

    //获取oss配置
    @ReactMethod
    fun getUploadConfig(promise: Promise){
        mScopeEn(promise){
            var  response = SystemRepository.instance.getUploadConfig()
            handleResult(response, SystemNetModuleGetUploadConfigResultHandler(promise))
        }
    }

    @ReactMethod
    fun getOSSDomain(promise: Promise){
       // Resolves at once with the value UpLoadConfig.domain holds now, without any request.
       promise.resolve(UpLoadConfig.domain)
    }
    //用户反馈
    @ReactMethod
    fun userFeedback(readableMap: ReadableMap, promise: Promise){
        // The work is given as a closure object instead of an inline lambda, with the arguments
        // and promise it needs.
        mScopeEn(promise,SystemNetModuleUserFeedbackClosure(readableMap,this,promise))
    }

    //注销账号
    @ReactMethod
    fun cancelAccount(bindPhone:String,code:String,promise: Promise){
        mScopeEn(promise){
            var  response = SystemRepository.instance.cancelAccount(bindPhone,code)
            // The response payload is ignored; on success JavaScript receives only true.
            handleResult(response, {
                promise.resolve(true)
            })
        }
    }
    @ReactMethod
    fun reportEvent(readableMap: ReadableMap, promise: Promise){
        mScopeEn(promise,SystemNetModuleReportEventClosure(readableMap,this,promise))
    }

    @ReactMethod
    fun helpQuestionList(pageNum:Int,promise: Promise){
        mScopeEn(promise,SystemNetModuleHelpQuestionListClosure(pageNum,this,promise))
    }

    @ReactMethod
    fun visitViewReport(readableMap: ReadableArray,promise: Promise){
        mScopeEn(promise,SystemNetModuleVisitViewReportClosure(readableMap,this,promise))
    }

    @ReactMethod
    fun apkSelfUpdateTips(){
        updateTip()
    }
    private fun updateTip(){
        // The activity is read on the calling thread and captured into the closure before the
        // coroutine starts.
        val activity = this.activity
        // This uses plain mScope.launch rather than mScopeEn because there is no promise to pass.
        mScope.launch(block = SystemNetModuleUpdateTipClosure(activity, this))
    }
    @ReactMethod
    fun shareInfoReport(shareType:Int, objId:Double,promise: Promise){
        mScopeEn(promise,SystemNetModuleShareInfoReportClosure(shareType, objId, this, promise))
    }

    //获取弹窗信息
    @ReactMethod
    fun dialogInfo(position:Int,promise: Promise){
        mScopeEn(promise){
            handleResult(SystemRepository.instance.dialogInfo(position), { data ->
                val writableMap = Arguments.createMap()
                // The list is sent as a JSON string, so JavaScript must parse dialogList itself.
                writableMap.putString("dialogList",data.dialogList.toJsonList())
                promise.resolve(writableMap)
            })
        }
    }

    @ReactMethod
    fun getSchoolType(promise: Promise){
        mScopeEn(promise){
            handleResult(SystemRepository.instance.getSchoolType(), { data ->
                val writableMap = Arguments.createMap()
                // As with dialogInfo, typeList reaches JavaScript as a JSON string.
                writableMap.putString("typeList",data.typeList.toJsonList())
                promise.resolve(writableMap)
            })
        }
    }
    @ReactMethod
    fun taskStateReport(linkType: Int, promise: Promise){
        mScopeEn(promise,SystemNetModuleTaskStateReportClosure(linkType,this,promise))
    }
    @ReactMethod
    fun operateReport(processCode:String, remark:String, promise: Promise){
        operateReportBase(processCode,remark)
        // Resolves true as soon as operateReportBase returns, whatever that call does.
        promise.resolve(true)
    }
    @ReactMethod
    fun addPraiseApp(){
        openMarket()
    }
    fun openMarket() {
        AppMarketTool.toMarket(activity)
    }
}
