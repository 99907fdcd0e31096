/*
 * Declares how clauses are added to a select expression. onReceive pairs a clause with a
 * suspending block that receives the clause's value. onTimeout pairs a time limit with a block
 * that receives only the continuation.
 */
package select;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SelectBuilder<R> {
    <Q> void onReceive(SelectClause<? extends Q> selectClause, Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block) throws Throwable;

    void onTimeout(long timeout, Function1<? super Continuation<? super R>, ? extends Object> block);
}
