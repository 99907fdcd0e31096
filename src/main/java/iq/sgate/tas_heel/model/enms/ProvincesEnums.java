/*
 * Pairs each province code with an Arabic display name. The companion's fromType turns a possibly
 * null code into a constant and uses NOT_FOUND, with an empty name, when nothing matches. There is
 * no static wrapper, so callers go through Companion.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

@Keep
public enum ProvincesEnums {
    BAGHDAD(1, "بغداد"),
    ERBIL(2, "اربيل"),
    ANBAR(3, "الانبار"),
    BABIL(4, "بابل"),
    NAJAF(5, "النجف"),
    BASRA(6, "البصرة"),
    HALABJA(7, "حلبجة"),
    DOHUK(8, "دهوك"),
    QADISIYAH(9, "القادسية"),
    DIYALA(10, "ديالى"),
    DHIQAR(11, "ذي قار"),
    SULAYMANIYAH(12, "السليمانية"),
    SALADIN(13, "صلاح الدين"),
    KIRKUK(14, "كركوك"),
    KARBALA(15, "كربلاء"),
    MUTHANNA(16, "المثنى"),
    MAYSAN(17, "ميسان"),
    NINEVEH(18, "نينوى"),
    WASIT(19, "واسط"),
    NOT_FOUND(0, "");

    public static final Companion Companion = new Companion();
    /**
     * Arabic display name, empty only for NOT_FOUND.
     */
    private final String province;
    /**
     * Numeric code: 1 to 19 for the provinces and 0 for NOT_FOUND.
     */
    private final int type;

    ProvincesEnums(int type, String province) {
        this.type = type;
        this.province = province;
    }

    public final String getProvince() {
        return this.province;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Example: 12 gives SULAYMANIYAH. An input of 0 also gives NOT_FOUND, but it is matched
         * directly as the last constant, while 25 or null reaches the fallback after the loop.
         */
        public final ProvincesEnums fromType(Integer type) {
            ProvincesEnums result;
            ProvincesEnums[] values = values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    result = null;
                    break;
                }
                ProvincesEnums candidate = values[index];
                int candidateType = candidate.getType();
                boolean matches;
                // Checking for null before the comparison avoids a NullPointerException from
                // unboxing.
                if (type != null && candidateType == type) {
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
                result = ProvincesEnums.NOT_FOUND;
            }

            return result;
        }
    }
}
