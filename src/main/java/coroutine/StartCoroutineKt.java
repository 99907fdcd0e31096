/*
 * Starts a suspending block with a receiver. It first creates the coroutine without interception
 * and then wraps it with the context's interceptor. It then resumes the coroutine once with Unit,
 * so the block begins running and its final result goes to completion.
 */
package coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class StartCoroutineKt {
    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        intercepted.resumeWith(Unit.INSTANCE); // Result.success(Unit) is Unit itself on the JVM
    }
}
