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
 * Writes the date picked in a DatePickerDialog into the shared Calendar and the date field as
 * dd/MM/yy. It then tries to derive the owner's toDate by parsing the field text.
 */
class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ReportFragment2 owner;
    final EditText dateField;
    final Calendar calendar;

    ReportDateSetListener(ReportFragment2 fragment, EditText dateField, Calendar calendar) {
        this.owner = fragment;
        this.dateField = dateField;
        this.calendar = calendar;
    }

    /**
     * For example, month index 2 from the picker is the third month and is shown as 03.
     */
    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, as Calendar's is, so no offset is needed.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Locale locale = Locale.US;
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yy", locale);
        this.dateField.setText(displayFormat.format(this.calendar.getTime()));
        // This formatter uses the device's default locale, unlike the two US-locale formatters.
        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
        DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd", locale);
        try {
            // The field text is parsed as yyyy/MM/dd. toDate is set only when that parse succeeds;
            // otherwise the trace is printed and toDate keeps its previous value.
            Date date = inputFormat.parse(this.dateField.getText().toString());
            this.owner.toDate = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
