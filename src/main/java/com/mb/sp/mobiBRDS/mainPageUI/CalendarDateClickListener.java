/*
 * On a click, opens a date picker on the expiry report fragment's context, preset to myCalendar's
 * year, month and day. The user's choice goes to the startDate listener, which owns any update of
 * the calendar.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class CalendarDateClickListener implements View.OnClickListener {
    final ExpiryReportFragment expiryReportFragment;
    final DatePickerDialog.OnDateSetListener startDate;
    final Calendar myCalendar;


    CalendarDateClickListener(ExpiryReportFragment expiryReportFragment, DatePickerDialog.OnDateSetListener startDate, Calendar myCalendar) {
        this.expiryReportFragment = expiryReportFragment;
        this.startDate = startDate;
        this.myCalendar = myCalendar;
    }

    @Override
    public void onClick(View view) {


        new DatePickerDialog(Objects.requireNonNull(expiryReportFragment.getContext()), startDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

        // Logged right after show() and before any choice is made, so it records the calendar as
        // it was when the dialog opened.
        Log.i("startdate", String.valueOf(myCalendar));


    }
}
