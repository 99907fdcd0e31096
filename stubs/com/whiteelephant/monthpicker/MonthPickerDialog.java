// Stand-in for the month picker library (com.whiteelephant:monthpicker), which Maven Central does not
// serve: a plain AlertDialog with a month wheel and a year wheel, built through the library's Builder;
// OK hands (month 0-11, year) to the listener, as the library does. Only the members the app calls.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    MonthPickerDialog(Context context, OnDateSetListener listener, int year, int month, String title) {
        super(context);
        NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        monthPicker.setValue(month);
        NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        yearPicker.setValue(year);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        setView(wheels);
        if (title != null) setTitle(title);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (d, which) -> listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> { });
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private int month;
        private String title;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        /** The month (0-11) selected when the picker opens. */
        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(context, listener, year, month, title);
        }
    }
}
