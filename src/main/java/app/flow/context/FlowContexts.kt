package app.flow.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

fun <T> withUndispatchedContext(self: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
    createUndispatchedCollector(self, context)

/**
 * The block starts on the caller's thread, and newContext's thread-context elements are in place
 * only while that start runs.
 */
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    oldState: Any? = threadContextElements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { cont ->
    // Install the thread context of newContext while the block starts
    val oldValue = updateThreadContext(newContext, oldState)
    try {
        // Start the block in the current thread without dispatching
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(cont, newContext))
    } finally {
        // Runs when the block returns, suspends or throws, so the caller's thread context is
        // always put back.
        restoreThreadContext(newContext, oldValue)
    }
}

/**
 * These two collectors are returned as they are, never wrapped.
 */
fun <T> createUndispatchedCollector(self: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
    when (self) {
        is SendingCollector<*>, is NopCollector -> self
        else -> UndispatchedContextCollector(self, context)
    }
