/*
 * Hands out increasing long numbers atomically through a field updater on the volatile number.
 * Because number starts at 1 and is incremented before being returned, the first next() returns 2.
 */
package select;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceCounter {
    public static final AtomicLongFieldUpdater NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, "number");
    private volatile long number = 1;

    public final long next() {
        return NUMBER_UPDATER.incrementAndGet(this);
    }
}
