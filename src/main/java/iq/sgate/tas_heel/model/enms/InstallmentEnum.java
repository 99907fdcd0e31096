/*
 * Maps numeric installment status codes 0 to 5 to constants. fromStatus resolves a possibly null
 * code by a linear search and falls back to UNPAID.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

@Keep
public enum InstallmentEnum {
    UNPAID(0),
    PAID(1),
    PENDING(2),
    PAID_CASH(3),
    DELETED(4),
    PAID_INSURANCE(5);

    public static final Companion Companion = new Companion();
    /**
     * Numeric code compared by fromStatus. The codes are distinct, so at most one constant
     * matches.
     */
    private final int status;

    InstallmentEnum(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    public static InstallmentEnum fromStatus(Integer status) {
        return Companion.fromStatus(status);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Example: 3 gives PAID_CASH, while 9 or null gives UNPAID, so an unknown code looks the
         * same as a real 0.
         */
        public final InstallmentEnum fromStatus(Integer status) {
            InstallmentEnum result;
            InstallmentEnum[] values = values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    result = null;
                    break;
                }
                InstallmentEnum candidate = values[index];
                int candidateStatus = candidate.getStatus();
                boolean matches;
                // The null test comes first because comparing against the Integer unboxes it,
                // which would throw on null.
                if (status != null && candidateStatus == status) {
                    matches = true;
                } else {
                    matches = false;
                }

                if (matches) {
                    result = candidate;
                    break;
                }

                ++index;
            }

            if (result == null) {
                result = InstallmentEnum.UNPAID;
            }

            return result;
        }
    }
}
