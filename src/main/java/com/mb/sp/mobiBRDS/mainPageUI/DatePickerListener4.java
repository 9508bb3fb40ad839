/*
 * Receives the date chosen in the picker, stores it in the given Calendar and shows it in the date
 * field. It also tries to set DailyReportFragment.endDateText from the field's text.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DatePickerListener4 implements DatePickerDialog.OnDateSetListener {
    final DailyReportFragment parent;
    final EditText dateField;
    final Calendar calendar;

    DatePickerListener4(DailyReportFragment parent, EditText dateField, Calendar calendar) {
        this.parent = parent;
        this.dateField = dateField;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Writing into the Calendar means a DateFieldClickListener built on the same Calendar next
        // opens its dialog at this date.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Locale.US keeps the digits in ASCII. monthOfYear is zero-based, so day 5 with month
        // index 2 is written as "05/03/" followed by the two-digit year.
        this.dateField.setText(new SimpleDateFormat("dd/MM/yy", Locale.US).format(calendar.getTime()));

        DateFormat fmt = new SimpleDateFormat("dd/MM/yy");
        DateFormat fmt2 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        try {
            Date date2 = fmt2.parse(this.dateField.getText().toString());
            this.parent.endDateText = fmt.format(date2);
        } catch (Exception exception) {
            // If parsing throws, endDateText keeps its previous value and only the trace is
            // printed.
            exception.printStackTrace();
        }
    }
}
