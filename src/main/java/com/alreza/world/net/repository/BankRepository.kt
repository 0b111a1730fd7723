/*
 * Exposes one shared repository whose suspending methods forward to a BankApi instance, each
 * wrapped in the inherited call helper so every result comes back as a NetResult of BaseApiBean.
 * Read methods pass their paging, filter or time arguments straight to the api. The three write
 * methods instead build a JSONObject, serialize it into a UTF-8 JSON request body and send that.
 * The only state is the singleton and its api, which is created on first use.
 */
package com.alreza.world.net.repository

import com.alreza.world.data.AlipayAuthData
import com.alreza.world.data.BankInfoData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.BindData
import com.alreza.world.data.CalculateData
import com.alreza.world.data.CashData
import com.alreza.world.data.CouponData
import com.alreza.world.data.TaskData
import com.alreza.world.data.YestCoinData
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.BankApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class BankRepository private constructor() : BaseRepository() {

    /**
     * The api is not built in the constructor but on its first access through the lazy delegate,
     * so creating the singleton alone makes no api object.
     */
    private val mApi: BankApi by lazy(BankApiProvider)

    companion object {

        @Volatile
        private var sInstance: BankRepository? = null
        // The JvmName on the getter keeps this property's JVM getter from clashing with the
        // getInstance function below, since both would otherwise compile to the same name.
        @get:JvmName("instanceRef") val instance get() = getInstance()

        // Uses double-checked locking: the volatile field is read once without the lock, then read
        // again inside it, so two threads racing here still create only one BankRepository.
        fun getInstance(): BankRepository {
            var instance = sInstance
            if (instance == null) {
                synchronized(this) {
                    instance = sInstance
                    if (instance == null) {
                        instance = BankRepository()
                        sInstance = instance
                    }
                }
            }
            // The local is non-null here because each path either found an existing instance or
            // assigned a new one.
            return instance!!
        }

    }

    suspend fun getTaskList(): NetResult<BaseApiBean<TaskData>> = call { mApi.getTaskList() }

    suspend fun getBankData(): NetResult<BaseApiBean<BankInfoData>> = call { mApi.getBankData() }

    suspend fun getCouponData(pageNum: Int, queryState: Int): NetResult<BaseApiBean<CouponData>> = call { mApi.getCouponData(pageNum,queryState) }

    suspend fun getYestCoinRecordData(pageNum: Int, lastTime: Long): NetResult<BaseApiBean<YestCoinData>> = call { mApi.getYestCoinRecordData(pageNum,lastTime) }

    suspend fun getAssetsRecordData(): NetResult<BaseApiBean<YestCoinData>> = call { mApi.getAssetsRecordData() }

    suspend fun getMonthCoinRecordData(pageNum: Int, queryMonth: String,lastTime: Long): NetResult<BaseApiBean<YestCoinData>> = call { mApi.getMonthCoinRecordData(pageNum,queryMonth,lastTime) }

    suspend fun getBindData(): NetResult<BaseApiBean<BindData>> = call { mApi.getBindData() }

    suspend fun getCashOutData(pageNum: Int): NetResult<BaseApiBean<CashData>> = call { mApi.getCashOutData(pageNum) }

    suspend fun getAlipayAuthData(): NetResult<BaseApiBean<AlipayAuthData>> = call { mApi.getAlipayAuthData() }

    @Throws(JSONException::class)
    suspend fun thirdSDKState(bindCode:String,bindType:Int,code: String): NetResult<BaseApiBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("bindCode",bindCode)
        jsonObject.put("bindType",bindType)
        jsonObject.put("code", code)
        // The body is sent with an explicit JSON media type, so the server receives the three
        // fields as one JSON object rather than as form data.
        val requestBody = jsonObject
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.thirdSDKState(requestBody) }
    }

    suspend fun drawCalculate(couponId:Int,type:Int,useCashVal:Long): NetResult<BaseApiBean<CalculateData>> {
        val jsonObject = JSONObject()
        jsonObject.put("couponId",couponId)
        jsonObject.put("type",type)
        jsonObject.put("useCashVal", useCashVal)

        val requestBody = jsonObject
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.drawCalculate(requestBody) }
    }

    /**
     * Sends the same couponId, type and useCashVal fields as drawCalculate, plus amount, but
     * returns an untyped BaseApiBean.
     */
    suspend fun applyDraw(couponId:Int,type:Int,useCashVal:Long, amount: Int): NetResult<BaseApiBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("couponId",couponId)
        jsonObject.put("type",type)
        jsonObject.put("useCashVal",useCashVal)
        jsonObject.put("amount", amount)

        val requestBody = jsonObject
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.applyDraw(requestBody) }
    }
}
