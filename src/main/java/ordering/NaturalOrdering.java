/*
 * Orders values ascending by their own compareTo, as one shared stateless Comparator.
 */
package ordering;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrdering implements Comparator {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object first, Object second) {
        // Arguments that are not Comparable fail with ClassCastException, and nulls are rejected
        // by the parameter checks.
        return compare((Comparable) first, (Comparable) second);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the descending singleton rather than a new wrapper, so reversing twice gives
        // back INSTANCE.
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrdering.INSTANCE;
    }
}
