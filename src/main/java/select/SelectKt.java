/*
 * Holds the shared marker objects that select code compares by identity, along with one shared
 * SequenceCounter. Each marker is a Symbol whose name is given at construction. The getters return
 * the same instances as the public fields.
 */
package select;

import kotlinx.coroutines.internal.Symbol;

public final class SelectKt {
    public static final Object ALREADY_SELECTED = new Symbol("ALREADY_SELECTED");
    public static final SequenceCounter COUNTER = new SequenceCounter();
    public static final Object NOT_SELECTED = new Symbol("NOT_SELECTED");
    public static final Object RESUMED = new Symbol("RESUMED");
    public static final Object UNDECIDED = new Symbol("UNDECIDED");

    public static final Object getALREADY_SELECTED() {
        return ALREADY_SELECTED;
    }

    public static final SequenceCounter getCOUNTER() {
        return COUNTER;
    }

    public static final Object getNOT_SELECTED() {
        return NOT_SELECTED;
    }

    public static final Object getRESUMED() {
        return RESUMED;
    }

    public static final Object getUNDECIDED() {
        return UNDECIDED;
    }
}
