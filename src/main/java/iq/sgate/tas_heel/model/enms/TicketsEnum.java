/*
 * Lists support ticket categories, each with a numeric type and a string resource for its label.
 * fromType finds the constant for a given type.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

import iq.sgate.tas_heel.R;

import java.util.NoSuchElementException;
import java.util.Objects;

@Keep
public enum TicketsEnum {
    SALARY_ISSUE(1, R.string.salary_issue),
    INVALID_INFORMATION(2, R.string.invalid_information),
    PROBLEM_WITH_SYSTEM_APP(3, R.string.problem_system_or_App),
    VACATION_REQUEST(4, R.string.vacation_request);

    public static final Companion Companion = new Companion();
    private final Integer type ;
    /**
     * String resource id of the category label, not a numeric value.
     */
    private final Integer value ;

    TicketsEnum(Integer type, Integer value) {
        this.type = type;
        this.value = value;
    }

    public final Integer getType() {
        return this.type;
    }

    public final Integer getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Compares with Objects.equals, so types 1 to 4 resolve. Null or any other value, such as
         * 5, throws NoSuchElementException instead of returning a default.
         */
        public final TicketsEnum fromType(Integer type) {
            TicketsEnum[] values = values();
            int length = values.length;

            for(int index = 0; index < length; ++index) {
                TicketsEnum candidate = values[index];
                if (Objects.equals(candidate.getType(), type)) {
                    return candidate;
                }
            }

            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
