/*
 * Maps payroll status codes to constants, and fromType turns any unmatched code into NO_STATUS.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public enum PayrollEnum {
    NO_STATUS(404),
    WAITING(1),
    CONFIRMED(3),
    REJECTED_BY_PAYROLL(4);

    public static final Companion Companion = new Companion();
    /**
     * Boxed code compared with Objects.equals. The codes in use are 404, 1, 3 and 4.
     */
    private final Integer type;

    PayrollEnum(Integer type) {
        this.type = type;
    }

    public final Integer getType() {
        return this.type;
    }

    public static PayrollEnum fromType(Integer type) {
        return Companion.fromType(type);
    }

    public static final class Companion {
        public Companion() {
        }

        public final PayrollEnum fromType(Integer type) {
            PayrollEnum result;
            PayrollEnum[] values = values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    result = null;
                    break;
                }
                PayrollEnum candidate = values[index];
                // Set before the test, but the exhausted-loop branch overwrites it with null, so a
                // non-matching last candidate is never returned. For example, 2 or null ends as
                // NO_STATUS, while 3 gives CONFIRMED.
                result = candidate;
                if (Objects.equals(candidate.getType(), type)) {
                    break;
                }

                ++index;
            }

            if (result == null) {
                result = PayrollEnum.NO_STATUS;
            }

            return result;
        }
    }
}
