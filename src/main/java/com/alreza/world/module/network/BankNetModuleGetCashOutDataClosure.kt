/*
 * Fetches one page of cash-out data from the bank repository inside a coroutine, then passes it to
 * the module's handleResult with a handler built for the same page and promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.BankRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class BankNetModuleGetCashOutDataClosure(private val pageNum: Int,
                                         private val module: BankNetModule,
                                         private val promise: Promise) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = BankRepository.getInstance().getCashOutData(pageNum)
        // The handler gets the same pageNum and promise, so whatever it does acts on this page's
        // request.
        module.handleResult(result, BankNetModuleGetCashOutDataResultHandler(pageNum, module, promise))
    }
}
