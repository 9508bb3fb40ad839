/*
 * Writes a picked date into a text view as dd/MM/yyyy and stores the same date on
 * AddStbFragment.pageTitle as yyyy-MM-dd, updating the shared Calendar in place.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class SingleDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final Calendar calendar;

    final TextView dateView;

    final AddStbFragment owner;

    SingleDatePickerListener(AddStbFragment addStbFragment, Calendar calendar, TextView dateView) {
        owner = addStbFragment;
        this.calendar = calendar;
        this.dateView = dateView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // The picker gives monthOfYear zero-based, as Calendar.MONTH expects, so it is set without
        // adjustment.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateView.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
        owner.pageTitle = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
