/*
 * Maps numeric notification types to constants that carry an optional drawable icon and colour
 * resource. The companion looks up a type and reports whether its constant has an icon. OFFERS and
 * TAQSEEM_MALL carry neither, so their getters return null.
 */
package iq.sgate.tas_heel.model.enms;

import androidx.annotation.Keep;

import iq.sgate.tas_heel.R;

@Keep
public enum NotificationEnum {
    PAYROLL(0, R.drawable.ic_payroll, R.color.color_notification_payroll),
    PAYSLIP(1, R.drawable.ic_reader, R.color.color_notification_payslip),
    INSTALLMENT(2, R.drawable.ic_layers, R.color.color_notification_installment),
    ORGANIZATION(3, R.drawable.ic_home, R.color.color_notification_organization),
    OFFERS(4, null, null),
    SUPPORT(5, R.drawable.ic_support, R.color.color_notification_support),
    TAQSEEM_MALL(6, null, null);

    public static final Companion Companion = new Companion();
    private final Integer color;
    private final Integer icon;
    private final int type;

    NotificationEnum(int type, Integer icon, Integer color) {
        this.type = type;
        this.icon = icon;
        this.color = color;
    }

    public final Integer getColor() {
        return this.color;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final int getType() {
        return this.type;
    }

    public static NotificationEnum fromType(Integer type) {
        return Companion.fromType(type);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Three-valued result: null when no notification is given, TRUE when its icon is null, and
         * FALSE otherwise.
         */
        public final Boolean isIconless(NotificationEnum notification) {
            Boolean result;
            if (notification == null) {
                result = null;
            } else {
                Integer icon = notification.getIcon();
                result = icon == null;
            }
            return result;
        }

        /**
         * Composes fromType and isIconless. Type 4 resolves to OFFERS and gives TRUE, type 2 gives
         * FALSE, and an unknown type such as 9 gives null, not FALSE.
         */
        public final Boolean isIconlessByType(Integer type) {
            return this.isIconless(this.fromType(type));
        }

        /**
         * Unlike the other lookups in these enums, an unknown or null type returns null rather
         * than a fallback constant, so callers must handle null.
         */
        public final NotificationEnum fromType(Integer type) {
            NotificationEnum result;
            NotificationEnum[] values = values();
            int length = values.length;
            int index = 0;
            while (true) {
                // Reset on each pass so that the loop leaves result null when the index runs past
                // the end.
                result = null;
                if (index >= length) {
                    break;
                }
                NotificationEnum candidate = values[index];
                int candidateType = candidate.getType();
                boolean matches;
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

            return result;
        }
    }
}
