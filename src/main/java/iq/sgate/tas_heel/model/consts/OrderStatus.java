/*
 * Lists order states with integer codes 0 to 5 and resolves a code back to its constant; the
 * static findByState delegates to the Companion instance.
 */
package iq.sgate.tas_heel.model.consts;

import androidx.annotation.Keep;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum OrderStatus {
    SENT(0),
    APPROVED(1),
    CONFIRMED(2),

    REJECTED_BY_MERCHANT(3),
    REJECTED_BY_CUSTOMER(4),
    EXPIRED(5);

    private final int state;

    OrderStatus(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    public static final Companion Companion = new Companion(null);

    public static OrderStatus findByState(int state) {
        return Companion.findByState(state);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Scans values() in declaration order and returns the first match; for example, state 3
         * gives REJECTED_BY_MERCHANT, while an unknown code such as 9 throws
         * NoSuchElementException instead of returning null.
         */
        public final OrderStatus findByState(int state) {
            OrderStatus[] values = OrderStatus.values();

            int i = 0;
            while(i < values.length) {
                if (values[i].getState() == state) {
                    return values[i];
                } else {
                    ++i;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
