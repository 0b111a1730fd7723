/*
 * Sealed result: Success holds untyped data, Error holds an ErrorObject exception.
 */
package com.alreza.world.net

sealed class NetResult<out T> {
    /**种类:数据成功*/
    data class Success<out T>(val data: Any) : NetResult<T>()

    /**种类:错误请求*/
    data class Error(val exception: ErrorObject) : NetResult<Nothing>()

}
