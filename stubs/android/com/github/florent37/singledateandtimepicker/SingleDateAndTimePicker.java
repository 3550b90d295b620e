/*
 * Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker (the florent37 date picker is
 * not served by any registry here): a small working picker over android.widget.DatePicker (date only).
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends FrameLayout {
    private final DatePicker datePicker;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        datePicker = new DatePicker(context);
        addView(datePicker);
    }

    public void setDefaultDate(Date date) {
        if (date == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setMinDate(Date date) {
        if (date != null) datePicker.setMinDate(date.getTime());
    }

    public void setMaxDate(Date date) {
        if (date != null) datePicker.setMaxDate(date.getTime());
    }

    /**
     * Hours and minutes come from the current clock, not from a picked time as in the real picker.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }
}
