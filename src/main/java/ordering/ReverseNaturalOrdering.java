/*
 * Orders Comparable values descending by calling compareTo with the arguments swapped.
 */
package ordering;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseNaturalOrdering implements Comparator {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping the arguments flips the sign: for 1 and 2, 2.compareTo(1) is positive, so 1
        // sorts after 2.
        return b.compareTo(a);
    }

    @Override
    public int compare(Object first, Object second) {
        return compare((Comparable) first, (Comparable) second);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the ascending singleton, so reversing twice gives back INSTANCE.
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrdering.INSTANCE;
    }
}
