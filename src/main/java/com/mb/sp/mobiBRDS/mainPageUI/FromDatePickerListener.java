/*
 * Sets a from/to date pair from one pick: the picked date fills the from field, and the date
 * thirty days later fills the to field. Both are shown as dd/MM/yy and stored on the
 * AddPacksFragment as yyyy-MM-dd in duration and endDate.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class FromDatePickerListener implements DatePickerDialog.OnDateSetListener {

    final Calendar calendar;

    final AddPacksFragment parent;
    final EditText toDateField;

    final EditText fromDateField;
    FromDatePickerListener(AddPacksFragment _parent, EditText f, Calendar c, EditText t) {
        this.parent = _parent;
        this.fromDateField = f;
        this.calendar = c;
        this.toDateField = t;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fromDateField.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(calendar.getTime()));
        parent.duration = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        // The shared Calendar is moved forward in place and now holds the end date; picking the
        // 1st of a 31-day month yields the 31st of that month.
        calendar.add(Calendar.DATE, 30);
        toDateField.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(calendar.getTime()));
        parent.endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
