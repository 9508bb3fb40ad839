/*
 * Writes a date chosen in a DatePickerDialog into the shared Calendar and shows it in the text box
 * as dd/MM/yy.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final EditText dateTextBox;
    final Calendar calendar;

    DateSetListener2(CustomerInfoFragment collectionFragment, EditText dateTextBox, Calendar calendar) {
        this.dateTextBox = dateTextBox;
        this.calendar = calendar;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        // DatePicker months are zero-based, the same as Calendar.MONTH, so month is passed through
        // without adjustment.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The pattern gives a two-digit year, and Locale.US keeps ASCII digits. The Calendar
        // object keeps the chosen day, so other holders of the same instance see it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.US);
        dateTextBox.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
