/*
 * Bridges bank requests to JavaScript through React Native promises. Each @ReactMethod runs its
 * request inside mScopeEn with the caller's promise and passes the repository result to
 * handleResult. The promise is then resolved with a WritableMap of the result's fields, or with
 * true for applyDraw. Some methods build that map inline, while the paged ones hand their
 * arguments and the promise to separate closure classes. Nested lists are sent as JSON strings
 * from toJsonList.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.net.repository.BankRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap

class BankNetModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    override fun getModuleName(): String {
        return "BankApi"
    }

    internal var lastTimeMonth: Long = 0
    internal var lastTimeYest: Long = 0

    /**获取任务列表信息*/
    @ReactMethod
    fun getTaskList(promise: Promise) {
        mScopeEn(promise) {
            // Mapping is delegated to a handler object that holds this module and the promise, so
            // that handler resolves the promise itself.
            handleResult(BankRepository.instance.getTaskList(), BankNetModuleGetTaskListResultHandler(this@BankNetModule, promise))
        }
    }

    /**获取幸运币银行主页信息*/
    @ReactMethod
    fun getBankData(promise: Promise) {
        mScopeEn(promise) {
            handleResult(BankRepository.instance.getBankData()) { bankInfo ->
                val bankMap: WritableMap = Arguments.createMap()
                bankMap.putString("msgContent", bankInfo.msgContent)
                bankMap.putDouble("coinVal", bankInfo.coinVal)
                bankMap.putDouble("totalCashVal", bankInfo.totalCashVal)
                bankMap.putDouble("yesterdayProfit", bankInfo.yesterdayProfit)
                bankMap.putInt("defaultCashType", bankInfo.defaultCashType)
                // taskList is sent as a JSON string rather than a WritableArray, so the JavaScript
                // side must parse it.
                bankMap.putString("taskList", toJsonList(bankInfo.taskList))
                promise.resolve(bankMap)
            }
        }
    }

    /**获取领券中心列表信息*/
    @ReactMethod
    fun getCouponData(pageNum: Int, queryState: Int, promise: Promise) {
        // pageNum, queryState and the promise are captured in a closure object, which mScopeEn
        // receives in place of an inline lambda.
        mScopeEn(promise, BankNetModuleGetCouponDataClosure(pageNum, queryState, this, promise))
    }

    /**获取昨日幸运币收入相关数据信息*/
    @ReactMethod
    fun getYestCoinRecordData(pageNum: Int, promise: Promise) {
        mScopeEn(promise, BankNetModuleGetYestCoinRecordDataClosure(pageNum, this, promise))
    }

    /**获取资产记录相关数据信息*/
    @ReactMethod
    fun getAssetsRecordData(promise: Promise) {
        mScopeEn(promise) {
            handleResult(BankRepository.instance.getAssetsRecordData()) { recordInfo ->
                val bankMap: WritableMap = Arguments.createMap()
                // Both lists are JSON strings, so the caller parses each one separately.
                bankMap.putString("cionLogList", toJsonList(recordInfo.cionLogList))
                bankMap.putString("taskList", toJsonList(recordInfo.taskList))
                promise.resolve(bankMap)
            }
        }
    }

    /**获取月度幸运币记录信息*/
    @ReactMethod
    fun getMonthCoinRecordData(pageNum: Int, queryMonth: String, promise: Promise) {
        mScopeEn(promise, BankNetModuleGetMonthCoinRecordDataClosure(pageNum, queryMonth, this, promise))
    }

    /**获取账号绑定信息*/
    @ReactMethod
    fun getBindData(promise: Promise) {
        mScopeEn(promise) {
            handleResult(BankRepository.instance.getBindData()) { bindInfo ->
                val bindMap: WritableMap = Arguments.createMap()
                bindMap.putInt("wechatLogin", bindInfo.wechatLogin)
                bindMap.putInt("douyinLogin", bindInfo.douyinLogin)
                bindMap.putInt("wechatpayAuth", bindInfo.wechatpayAuth)
                bindMap.putInt("alipayAuth", bindInfo.alipayAuth)
                promise.resolve(bindMap)
            }
        }
    }

    /**获取提现列表信息*/
    @ReactMethod
    fun getCashOutData(pageNum: Int, promise: Promise) {
        mScopeEn(promise, BankNetModuleGetCashOutDataClosure(pageNum, this, promise))
    }

    /**提现时计算相关信息*/
    @ReactMethod
    fun drawCalculate(couponId: Int, type: Int, useCashVal: Double, promise: Promise) {
        mScopeEn(promise) {
            // useCashVal arrives from JavaScript as a Double, and toLong truncates it toward zero
            // before the repository call, so 12.9 is sent as 12.
            handleResult(BankRepository.instance.drawCalculate(couponId, type, useCashVal.toLong())) { calculateInfo ->
                val cashMap: WritableMap = Arguments.createMap()
                // couponId and type are echoed from the arguments, not read from calculateInfo.
                cashMap.putInt("couponId", couponId)
                cashMap.putInt("profitRate", calculateInfo.profitRate)
                cashMap.putInt("amount", calculateInfo.amount)
                cashMap.putInt("type", type)
                cashMap.putInt("ifCash", calculateInfo.ifCash)
                // The Double is returned as received, so for 12.9 the caller sees 12.9 while the
                // repository was given 12.
                cashMap.putDouble("useCashVal", useCashVal)
                cashMap.putString("expectMsg", calculateInfo.expectMsg)
                cashMap.putString("explain", calculateInfo.explain)
                promise.resolve(cashMap)
            }
        }
    }

    /**提现*/
    @ReactMethod
    fun applyDraw(couponId: Int, type: Int, useCashVal: Double, amount: Int, promise: Promise) {
        mScopeEn(promise) {
            // useCashVal is truncated the same way as in drawCalculate, and amount is passed
            // unchanged.
            handleResult(BankRepository.instance.applyDraw(couponId, type, useCashVal.toLong(), amount)) {
                // The result value is ignored, and success is reported only by resolving with
                // true.
                promise.resolve(true)
            }
        }
    }
}
