/*
 * Runs a network action on the IO dispatcher and turns its outcome into a NetResult: BaseApiBean
 * responses are unwrapped or turned into errors by their code, other values pass as Success, and
 * exceptions become logged errors.
 */
package com.alreza.world.net

import com.alreza.world.MainApplication
import com.alreza.world.R
import com.alreza.world.data.BaseApiBean
import com.alreza.world.tool.LogUtil
import com.alreza.world.tool.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class BaseRepository {

    private val successCode = arrayOf(200)

    suspend fun <T : Any> call(action: suspend () -> T): NetResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                var iData: Any = action.invoke()
                if (iData is BaseApiBean<*>) {
                    // Only code 200 counts as success; code 500, for example, yields
                    // Error(ErrorObject(500, msg)).
                    if (successCode.contains(iData.code)) {
                        // When data is null the whole bean is returned, so Success never wraps
                        // null.
                        iData = iData.data ?: iData
                        NetResult.Success(iData)
                    } else {
                        NetResult.Error(ErrorObject(iData.code, iData.msg))
                    }
                } else {
                    NetResult.Success(iData)
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    // Showing a toast needs the main thread, so the call switches away from the IO
                    // context here.
                    withContext(Dispatchers.Main) {
                        ToastUtil().showShort(
                            MainApplication.context,
                            R.string.network_fail
                        )
                    }
                }
                LogUtil.e("BaseRepository", "error:$e")
                NetResult.Error(e as? ErrorObject ?: ErrorObject(-200, "网络异常,请稍后重试"))
            }
        }
    }
}
