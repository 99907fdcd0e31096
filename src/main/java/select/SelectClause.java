/*
 * A select clause that produces one value; registerSelectClause1 attaches a block taking that
 * value to a select instance.
 */
package select;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SelectClause<Q> {
    <R> void registerSelectClause1(SelectInstance<? super R> selectInstance, Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block) throws Throwable;
}
