/*
 * Reformats an edit field's text as the user types and hands the result to a subclass through
 * onFormatted. onTextChanged records whether the edit removed characters, and afterTextChanged
 * then runs format on the whole text. In currency mode the number is re-rendered with English
 * grouping; otherwise applySeparator inserts or removes one separator at a group boundary.
 * isUpdating stops a nested afterTextChanged from formatting while onFormatted is still running.
 */
package app.phone;

import android.text.Editable;
import android.text.TextWatcher;

import app.extensions.LogExtKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class SeparatorTextWatcher implements TextWatcher {
    public final boolean isCurrency;
    public boolean isDeleting;
    public boolean isUpdating;
    public final char separator;
    public final int groupSize;
    /**
     * Locale.ENGLISH fixes comma grouping and a dot decimal point, which matches the comma
     * stripping in format.
     */
    public final NumberFormat formatter = DecimalFormat.getInstance(Locale.ENGLISH);

    public SeparatorTextWatcher(char separator, int groupSize, boolean isCurrency) {
        this.separator = separator;
        this.groupSize = groupSize;
        this.isCurrency = isCurrency;
    }

    public final String format(String text) {
        if (this.isCurrency && !StringsKt.isBlank(text)) {
            // Example: "12,3456" is cleaned to "123456" and formatted as "123,456". Text that is
            // still not a number after the commas are removed makes parseDouble throw
            // NumberFormatException.
            String cleanMoney = new Regex(",").replace(text, "");
            String format = this.formatter.format(Double.parseDouble(cleanMoney));
            Intrinsics.checkNotNullExpressionValue(format, "currencyInstance.format(cleanMoney.toDouble())");
            return format;
        }
        StringBuilder sb = new StringBuilder(text);
        applySeparator(sb, this.groupSize);
        String formatted = sb.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, "stringBuilder.toString()");
        return formatted;
    }

    public void afterTextChanged(Editable editable) {
        if (!this.isUpdating) {
            LogExtKt.logDebug("editable = " + editable);
            this.isUpdating = true;
            onFormatted(format(String.valueOf(editable)));
            this.isUpdating = false;
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    // At each group boundary, removes the last character while deleting, otherwise inserts the separator before it.
    public final void applySeparator(StringBuilder sb, int interval) {
        // Only the total length is checked, so each call makes at most one change, and only at the
        // end. Example with interval 4 and a space separator: "12345" has length 5 and 5 % 5 == 0,
        // so typing gives "1234 5" and deleting gives "1234".
        if (sb.length() > 0 && sb.length() % (interval + 1) == 0) {
            if (this.isDeleting) {
                sb.deleteCharAt(sb.length() - 1);
            } else {
                sb.insert(sb.length() - 1, this.separator);
            }
        }
    }

    public abstract void onFormatted(String text);

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // before counts characters removed or replaced, so a replacement also counts as deleting.
        this.isDeleting = before != 0;
    }
}
