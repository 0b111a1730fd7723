/*
 * Base class for React Native native modules, providing Promise-aware coroutine scopes, result
 * handling that rejects the caller's promise on error, JSON and id-list helpers, and event
 * emission to JS. It also queues and reports operation steps. The queue, logId and deviceId live
 * in the companion object and are shared by every module instance. An "L0" step resets the ids and
 * is sent first. Its reply sets logId through setLogId, which re-enters operateReportBase to send
 * the steps that were waiting for a nonzero logId.
 */
package com.alreza.world.activity

import android.app.Activity
import com.alreza.world.MainActivity
import com.alreza.world.MainApplication
import com.alreza.world.constant.Constant
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.OperateData
import com.alreza.world.data.OperateObj
import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.SystemRepository
import com.alreza.world.tool.DeviceInfoUtil
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.StringUtils
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import org.json.JSONArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Shared across all subclass instances, so any module's report or cleanOperate affects the
     * others.
     */
    companion object {
        var logId: Int = 0
        var deviceId: Long = 0
        var currentContext: ReactContext? = null
        var operateList = ArrayList<OperateObj>()
    }

    /**
     * 唯一标识符
     */
    private var deviceInfoId: String = SPUtils.getString(reactContext, Constant.DEVICE_INFO_ID)

    val reactContext: ReactContext = reactContext

    /**
     * Rejects with code "-200". It uses the promise carried by this coroutine's CallPromise
     * element when there is one, otherwise whatever the module-level promise holds at that moment.
     */
    private val mExceptionHandler = CoroutineExceptionHandler { context, throwable ->
        (context[CallPromiseKey]?.call ?: promise)?.reject("-200", "网络异常,请稍后重试")
        LogUtil.d("TYUU", "测试可见:" + throwable.localizedMessage + "---" + throwable.message + "---" + throwable.printStackTrace())
        ToastUtil().showDevToast(reactContext, "测试可见:$throwable")
    }
    /**
     * Shared scope with no CallPromise element, so a failure here rejects whichever promise was
     * stored last.
     */
    val mScope by lazy {
        SafeCoroutineScope(Dispatchers.Main, mExceptionHandler)
    }

    override fun initialize() {
        super.initialize()
        // Each initialize overwrites the shared context, so the most recently initialized module's
        // context is kept.
        currentContext = reactContext
    }

    private val gsonTool by lazy { Gson() }
    public var promise: Promise? = null

    abstract fun getModuleName(): String

    override fun getName(): String {
        return this.getModuleName()
    }

    /**
     * Each call builds a new scope whose context carries the promise, so concurrent calls on one
     * module reject or resolve their own promise.
     */
    fun mScope(promise: Promise): SafeCoroutineScope {
        this.promise = promise
        return SafeCoroutineScope(Dispatchers.Main + CallPromise(promise), mExceptionHandler)
    }

    // 协程每次恢复时把 promise 指回本次调用的 promise
    private inner class CallPromise(val call: Promise) : ThreadContextElement<Promise?> {
        override val key: CoroutineContext.Key<*> get() = CallPromiseKey
        /**
         * Each time the coroutine resumes, the promise is swapped to this call's value and the
         * previous value is returned. restoreThreadContext puts it back at suspension. For
         * example, if calls A and B overlap, promise is A while A's code runs and B while B's
         * runs.
         */
        override fun updateThreadContext(context: CoroutineContext): Promise? = promise.also { promise = call }
        override fun restoreThreadContext(context: CoroutineContext, oldState: Promise?) { promise = oldState }
    }
    private object CallPromiseKey : CoroutineContext.Key<CallPromise>

    /**
     * After block finishes, cancel() ends the launched coroutine and its children. It touches only
     * this call's scope, since mScope(promise) creates a fresh one.
     */
    fun mScopeEn(promise: Promise, block: suspend CoroutineScope.() -> Unit) {
        this.promise = promise
        mScope(promise).launch {
            block()
            cancel()
        }
    }

    /**
     * The Success data is cast to T without a check. Errors reject the current promise, which is
     * this call's promise when run inside mScope(promise).
     */
    fun <T> handleResult(result: NetResult<BaseApiBean<T>>, block: (T) -> Unit) {
        when (result) {
            is NetResult.Success -> block(result.data as T)
            is NetResult.Error -> {
                promise?.reject(result.exception.code.toString(), result.exception.msg)
            }
        }
    }

    @JvmName("handleResultExt") fun <T> NetResult<BaseApiBean<T>>.handleResult(block: (T) -> Unit) = handleResult(this, block)

    private var mActivity: Activity? = null
    /**
     * Recomputed on every access. It prefers React's current activity, then the MainActivity
     * reference, and last casts the application context to Activity.
     */
    val activity: Activity get() {
        mActivity = if (reactContext.hasCurrentActivity()) {
            reactContext.currentActivity
        } else {
            MainActivity.currentActivity?.get()
        }
        if (mActivity == null) {
            mActivity = MainApplication.context as Activity
        }
        return mActivity as Activity
    }

    /**
     * An empty list returns "[]" without calling Gson.
     */
    fun toJsonList(data: List<Any>): String {
        return if (data.isNotEmpty()) {
            gsonTool.toJson(data)
        } else {
            "[]"
        }
    }

    @JvmName("toJsonListExt") fun List<Any>.toJsonList(): String = toJsonList(this)

    fun toJsonObject(data: Any): String {
        // An empty string gives "{}". Anything else is serialized by Gson.
        return if (!data.equals(null) && data != "") {
            gsonTool.toJson(data)
        } else {
            "{}"
        }
    }

    /**
     * Null or empty input gives an empty list. A non-numeric element makes JSONArray.getLong
     * throw.
     */
    fun fromJsonList(data: String?): List<Long> {
        if (StringUtils.isEmpty(data)) {
            return emptyList()
        }
        val list = arrayListOf<Long>()
        val jsonArray = JSONArray(data)
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getLong(i))
        }
        return list
    }

    @JvmName("fromJsonListExt") fun String?.fromJsonList(): List<Long> = fromJsonList(this)


    /**
     * For example, "[1, 2,3]" splits to "[1", " 2", "3]", which are stripped to 1, 2, 3. Blank
     * pieces are skipped, and non-numeric pieces throw NumberFormatException.
     */
    fun toStringList(data: String): List<Long> {
        if (!StringUtils.isEmpty(data)) {
            val list = data.split(",")
            val result = arrayListOf<Long>()
            list.forEach {
                val id = it.replace(" ", "").replace("[", "").replace("]", "")
                if (id.isNotEmpty()) result.add(id.toLong())
            }
            return result
        } else {
            return emptyList()
        }
    }

    fun sendMsg(eventName: String, params: WritableMap) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    // 设置logId
    internal fun setLogId(id: Int) {
        logId = id
        // The empty call adds nothing to the queue but flushes steps held back while logId was 0.
        operateReportBase("", "")
    }

    // 清理操作步骤
    fun cleanOperate() {
        logId = 0
        deviceId = 0L
        operateList.clear()
        // Clearing this makes the next report fetch the id again from DeviceInfoUtil.
        deviceInfoId = ""
    }

    /**
     * 操作过程上报
     */
    fun operateReportBase(processCode: String, remark: String) {
        if (StringUtils.isEmpty(deviceInfoId)) {
            deviceInfoId = DeviceInfoUtil.getDeviceId(reactContext)
        }
        if (!StringUtils.isEmpty(processCode)) {
            operateList.add(OperateObj(processCode, remark))
        }
        LogUtil.d("TYUU", "operateReportBase: ${deviceInfoId}----${operateList}")
        // Without a device id, steps stay queued for a later call.
        if (StringUtils.isEmpty(deviceInfoId)) return
        if (operateList.isNotEmpty()) {
            // Sent entries are blanked rather than removed, so indices stay stable and each step's
            // index serves as its serial number. The list only grows until cleanOperate.
            val index = operateList.size
            for (i in 0 until index) {
                val op = operateList[i]
                if (!StringUtils.isEmpty(op.processCode)) {
                    when (op.processCode) {
                        // 重置logId与deviceId后上报
                        "L0" -> {
                            // After sending "L0", the loop returns so that later steps wait for
                            // its reply to supply a logId.
                            logId = 0
                            deviceId = 0L
                            sendOperate(op.processCode, op.remark, 0)
                            operateList[i] = OperateObj("", "")
                            return
                        }

                        "L1000" -> {
                            // "L1000" is sent whether or not logId is set.
                            sendOperate(op.processCode, op.remark, i)
                            operateList[i] = OperateObj("", "")
                        }

                        else -> {
                            // Other codes are sent only once logId is nonzero. Otherwise they stay
                            // queued.
                            if (logId != 0) {
                                sendOperate(op.processCode, op.remark, i)
                                operateList[i] = OperateObj("", "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun sendOperate(processCode: String, remark: String, serialNumber: Int) {
        // logId and deviceId are read when the request runs, not when the step was queued. Errors
        // are ignored, and because the step was already blanked, it is not resent.
        mScope.launch {
            when (val result =
                SystemRepository.getInstance().operateReport(logId, deviceId, serialNumber, processCode, remark)) {
                is NetResult.Success -> {
                    val data = result.data as OperateData
                    if (processCode == "L0") {
                        // setLogId launches the flushed sends on Dispatchers.Main, which
                        // dispatches them later, so the deviceId assignment below runs before
                        // those requests read it.
                        setLogId(data.logId)
                        deviceId = data.deviceId
                    }
                }

                is NetResult.Error -> {
                }
            }
            cancel()
        }
    }

}
