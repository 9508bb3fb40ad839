/*
 * Stores a date picked in a DatePickerDialog into the given Calendar and shows it in the EditText
 * as dd/MM/yy; the ExpiryReportFragment argument is not stored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DateSetListener
    implements android.app.DatePickerDialog.OnDateSetListener
{

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        calendar.set(Calendar.YEAR, i);
        calendar.set(Calendar.MONTH, j);
        calendar.set(Calendar.DAY_OF_MONTH, k);
        // Locale.US keeps the digits ASCII whatever the device locale, and the Calendar keeps its
        // time-of-day fields, which this pattern does not show.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yy", Locale.US);
        dateField.setText(simpledateformat.format(calendar.getTime()));
    }

    final EditText dateField;
    final Calendar calendar;

    DateSetListener(ExpiryReportFragment expiryreportfragment, EditText edittext, Calendar calendar1)
    {
        dateField = edittext;
        calendar = calendar1;
    }
}
