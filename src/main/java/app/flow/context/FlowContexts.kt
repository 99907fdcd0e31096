@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("UNCHECKED_CAST")

package app.flow.context

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SendingCollector

// The library's own threadContextElements/updateThreadContext/restoreThreadContext are internal;
// these do the same through the public ThreadContextElement: set each element's value for this
// thread, and put the old values back in reverse order.
private fun threadContextElements(context: CoroutineContext): Any? =
    context.fold(emptyList<ThreadContextElement<Any?>>()) { l, e -> if (e is ThreadContextElement<*>) l + (e as ThreadContextElement<Any?>) else l }

private fun updateThreadContext(context: CoroutineContext, elements: Any?): Any? =
    (elements as List<ThreadContextElement<Any?>>).map { it to it.updateThreadContext(context) }

private fun restoreThreadContext(context: CoroutineContext, oldValue: Any?) =
    (oldValue as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed().forEach { (e, old) -> e.restoreThreadContext(context, old) }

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
        block.startCoroutineUninterceptedOrReturn(value, Continuation(newContext) { cont.resumeWith(it) })
    } finally {
        // Runs when the block returns, suspends or throws, so the caller's thread context is
        // always put back.
        restoreThreadContext(newContext, oldValue)
    }
}

/**
 * A SendingCollector is returned as it is, never wrapped.
 */
fun <T> createUndispatchedCollector(self: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
    when (self) {
        is SendingCollector<*> -> self
        else -> FlowCollector { value -> withContextUndispatched(context, value) { self.emit(it) } }
    }
