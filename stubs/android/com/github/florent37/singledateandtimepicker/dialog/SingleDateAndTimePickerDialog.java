/*
 * Stand-in for com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog (the florent37 date
 * picker is not served by any registry here): a SingleDateAndTimePicker (over android.widget.DatePicker) in an
 * AlertDialog. Builder keeps the real member names the app calls; the look options (bottom sheet, curved, colours,
 * which wheels show, locale, focusable) are only remembered.
 */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;
import java.util.Locale;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    private final Builder builder;
    private AlertDialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(builder.context);
        picker.setMinDate(builder.minDate);
        picker.setMaxDate(builder.maxDate);
        picker.setDefaultDate(builder.defaultDate);
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (builder.listener != null) builder.listener.onDateSelected(picker.getDate());
                })
                .setNeutralButton(builder.todayText != null ? builder.todayText : "Today", (d, which) -> {
                    if (builder.listener != null) builder.listener.onDateSelected(new Date());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        if (builder.displayListener != null) builder.displayListener.onDisplayed(picker);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private Listener listener;
        private DisplayListener displayListener;
        private String title, todayText;
        private Date minDate, maxDate, defaultDate;
        private boolean bottomSheet, curved, focusable;
        private boolean displayDays = true, displayMinutes = true, displayHours = true;
        private boolean displayMonth, displayYears, displayDaysOfMonth, displayMonthNumbers;
        private Integer backgroundColor, mainColor, titleTextColor;
        private Locale customLocale;

        public Builder(Context context) { this.context = context; }

        public Builder title(String title) { this.title = title; return this; }
        public Builder todayText(String todayText) { this.todayText = todayText; return this; }
        /**
         * These flags, along with the display flags, colours and locale set below, only store
         * fields that display never reads. So the dialog is always a plain AlertDialog around a
         * date-only picker, where the real library uses them to shape the picker it shows.
         */
        public Builder bottomSheet() { this.bottomSheet = true; return this; }
        public Builder curved() { this.curved = true; return this; }
        public Builder focusable() { this.focusable = true; return this; }
        public Builder displayDays(boolean v) { this.displayDays = v; return this; }
        public Builder displayMinutes(boolean v) { this.displayMinutes = v; return this; }
        public Builder displayHours(boolean v) { this.displayHours = v; return this; }
        public Builder displayDaysOfMonth(boolean v) { this.displayDaysOfMonth = v; return this; }
        public Builder displayMonth(boolean v) { this.displayMonth = v; return this; }
        public Builder displayYears(boolean v) { this.displayYears = v; return this; }
        public Builder displayMonthNumbers(boolean v) { this.displayMonthNumbers = v; return this; }
        public Builder listener(Listener listener) { this.listener = listener; return this; }
        public Builder displayListener(DisplayListener l) { this.displayListener = l; return this; }
        public Builder titleTextColor(int color) { this.titleTextColor = color; return this; }
        public Builder backgroundColor(int color) { this.backgroundColor = color; return this; }
        public Builder mainColor(int color) { this.mainColor = color; return this; }
        public Builder minDateRange(Date minDate) { this.minDate = minDate; return this; }
        public Builder maxDateRange(Date maxDate) { this.maxDate = maxDate; return this; }
        public Builder defaultDate(Date defaultDate) { this.defaultDate = defaultDate; return this; }
        public Builder customLocale(Locale locale) { this.customLocale = locale; return this; }

        public SingleDateAndTimePickerDialog build() { return new SingleDateAndTimePickerDialog(this); }

        public void display() { build().display(); }
    }
}
