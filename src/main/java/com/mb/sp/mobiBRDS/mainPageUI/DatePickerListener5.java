/*
 * Copies the date picked in a DatePickerDialog into a shared Calendar and an EditText, then tries
 * to set ReportFragment2's label from the field's text.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DatePickerListener5 implements DatePickerDialog.OnDateSetListener {
    final EditText dateField;
    final Calendar calendar;
    final ReportFragment2 fragment;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The calendar is changed in place, so anything holding the same instance sees the picked
        // date, including a dialog opened from it later. The month arrives zero-based, matching
        // Calendar.MONTH.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String myFormat = "dd/MM/yy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        // The field shows two-digit day, month and year with US-locale formatting.
        dateField.setText(dateFormat.format(calendar.getTime()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
        String inputText = "yyyy/MM/dd";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(inputText, Locale.US);
        try {
            Date date = simpleDateFormat1.parse(dateField.getText().toString());
            fragment.label = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DatePickerListener5(ReportFragment2 receiverFragment2, EditText an, Calendar instance2) {
        fragment = receiverFragment2;
        dateField = an;
        calendar = instance2;
    }
}
