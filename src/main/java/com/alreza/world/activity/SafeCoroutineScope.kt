/*
 * Wraps a coroutine context as a closeable scope, so that the coroutines launched in it can be
 * cancelled together.
 */
package com.alreza.world.activity

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class SafeCoroutineScope(context: CoroutineContext, errorHandler: CoroutineExceptionHandler
) : CoroutineScope, Closeable {
    /**
     * On plus, the right-hand elements win: a Job in context replaces the SupervisorJob, and
     * errorHandler overrides any handler in context.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + context + errorHandler
    /**
     * Cancels only the children, so the scope can still launch after close.
     */
    override fun close() = coroutineContext.cancelChildren()
}
