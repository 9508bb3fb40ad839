/*
 * Writes the date picked in the dialog into both a shared Calendar and a text field.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Start-date picker of the expiry report: stores the picked day in the calendar and shows it in
 * the field as dd/MM/yy, like the end-date picker DateSetListener. The fragment argument is not
 * kept.
 */
class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final EditText dateField;
    final Calendar calendar;

    DatePickerListener(ExpiryReportFragment fragment, EditText dateField, Calendar calendar) {
        this.dateField = dateField;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The shared calendar is updated as well as the field, so any later code reading that
        // Calendar sees the picked day.
        calendar.set(Calendar.YEAR, year);
        // month is zero-based, just as Calendar.MONTH expects, so it is stored unchanged; the
        // third month arrives as 2.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Locale.US fixes the digit form, and yy keeps only two year digits. So day 5 of month
        // index 2 shows as 05/03/ followed by the last two digits of the year.
        dateField.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(calendar.getTime()));
    }
}
