/*
 * Writes a date picked in a DatePickerDialog into the given Calendar and shows it in the TextView
 * as yyyy-MM-dd.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TextView dateView;
    /**
     * Owned by the caller and changed in place, so other code holding this Calendar sees the
     * picked date afterwards.
     */
    final Calendar calendar;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.calendar.set(Calendar.YEAR, year);
        // DatePicker months run 0 to 11 like Calendar.MONTH, so no offset is needed; month 0
        // prints as "01".
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day);
        // Locale.US keeps the digits ASCII whatever the device locale.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this.calendar.getTime());
        this.dateView.setText(format);
    }

    DatePickerDateSetListener(PaymentCollectionFragment paymentCollectionFragment, TextView textView, Calendar calendar) {
        this.dateView = textView;
        this.calendar = calendar;
    }
}
