/*
 * Writes the date chosen in a DatePickerDialog into the shared Calendar and shows it in the
 * EditText as dd/MM/yy.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateFieldUpdater implements DatePickerDialog.OnDateSetListener
{
    final EditText dateField;
    /**
     * If the same Calendar is given to DatePickerClickListener5, the next picker opens on the day
     * last chosen here.
     */
    final Calendar calendar;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based like Calendar.MONTH, so it is set unchanged; month
        // index 0 is shown as 01.
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Locale.US keeps the digits Western whatever the device's locale is.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy", Locale.US);
        this.dateField.setText(format.format(this.calendar.getTime()));
    }

    DateFieldUpdater(CustomerInfoFragment fragment, EditText dateField, Calendar calendar)
    {
        this.dateField = dateField;
        this.calendar = calendar;
    }
}
