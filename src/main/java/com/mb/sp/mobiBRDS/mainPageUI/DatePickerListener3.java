/*
 * Writes the date chosen in a DatePickerDialog into a DailyReportFragment's date field and updates
 * the fragment's startDateText. The Calendar passed in is mutated, so the caller's instance keeps
 * the last picked date.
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

/**
 * Listener class for onDateSet
 * Used when DatePickerDialog is created in DailyReportFragment
 * It is used to set the date in field
 */
class DatePickerListener3 implements DatePickerDialog.OnDateSetListener {
    final DailyReportFragment parent;
    final EditText dateField;
    final Calendar calendar;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so month is stored without
        // adjustment.
        calendar.set(Calendar.YEAR,year);
        String myFormat = "dd/MM/yy";
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The field shows a two-digit day, month and year separated by slashes. Locale.US is used
        // so the digits do not depend on the device locale.
        dateField.setText(sdf.format(calendar.getTime()));
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd",Locale.US);
        try {
            // startDateText is derived by reparsing the field text. If parsing throws, the error
            // is printed and startDateText keeps its previous value.
            Date date = outputFormat.parse(dateField.getText().toString());
            parent.startDateText = inputFormat.format(date);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Parameterised constructor
     * @param parent : DailyReportFragment class
     * @param dateField : EditText
     * @param calendar : Calendar class
     */
    DatePickerListener3(DailyReportFragment parent, EditText dateField, Calendar calendar) {
        this.parent = parent;
        this.dateField = dateField;
        this.calendar = calendar;
    }
}
