/*
 * Declares what a select expression exposes to its clauses: selection checks and trySelect,
 * prepare and perform steps for selection, the completion continuation, error resumption and
 * disposal of handles on completion.
 */
package select;

import kotlinx.coroutines.DisposableHandle;

import internal.LinkedNode;
import internal.SelectOp;

import kotlin.coroutines.Continuation;

public interface SelectInstance<R> {
    void disposeOnCompletion(DisposableHandle handle);

    Continuation<R> getCompletion();

    Object prepareSelect(LinkedNode.PrepareStep step);

    void resumeWithError(Throwable error);

    Object performSelect(SelectOp op);

    boolean isSelected();

    boolean trySelect();
}
