/*
 * Maps customer onboarding state strings to constants through findByState, which logs the input
 * and then resolves it by an exact, case-sensitive match on each constant's state text.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

import java.util.NoSuchElementException;
import java.util.Objects;

import app.extensions.LogExtKt;

@Keep
public enum CustomerStateEnum {
    PHONE("Phone"),
    ERROR("Error"),
    FRONT_DOCUMENT("FrontDocument"),
    BACK_DOCUMENT("BackDocument"),
    LIVENESS("Liveness"),
    FACEMATCH("FaceMatch"),
    HOME("Home"),
    WAITING("Waiting");

    public static final Companion Companion = new Companion();
    /**
     * Text form that findByState matches, e.g. "FrontDocument" for FRONT_DOCUMENT.
     */
    private final String state;

    CustomerStateEnum(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }

    public static CustomerStateEnum findByState(String str) {
        return Companion.findByState(str);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Because of the early return below, FACEMATCH is never returned: "FaceMatch" yields
         * LIVENESS. A null or unlisted string, such as a lower-case "frontdocument", matches no
         * state and ends in NoSuchElementException rather than a null result.
         */
        public final CustomerStateEnum findByState(String str) {
            LogExtKt.logDebug("CustomerState current state = " + str);
            // Both the liveness and the face match steps resume at LIVENESS
            if (Objects.equals(str, LIVENESS.getState()) || Objects.equals(str, FACEMATCH.getState())) {
                return LIVENESS;
            }
            CustomerStateEnum[] values = values();
            int index = 0;
            while (index < values.length) {
                CustomerStateEnum customerStateEnum = values[index];
                index++;
                if (Objects.equals(customerStateEnum.getState(), str)) {
                    return customerStateEnum;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
