/*
 * Stores a picked date in the shared calendar and writes it in dd/MM/yyyy form both to the text
 * view and to the fragment's selectedArea field.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    final Calendar calendar;
    final TextView dateView;
    final AddCustomerFragment fragment;

    @Override  // android.app.DatePickerDialog$OnDateSetListener
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month is zero-based, as Calendar.MONTH is, so it is stored unchanged. The calendar is
        // changed in place, so whoever owns it sees the picked date.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day);
        // The two-digit pattern prints day 5 as 05; selectedArea receives the same string.
        dateView.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(this.calendar.getTime()));
        this.fragment.selectedArea = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(this.calendar.getTime());
    }
    DatePickerListener2(AddCustomerFragment fragment, Calendar calendar, TextView textView) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.dateView = textView;
    }
}
