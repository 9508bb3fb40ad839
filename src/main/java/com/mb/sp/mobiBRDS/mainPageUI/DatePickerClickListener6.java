/*
 * Opens a date picker on click and hands the picked date to the OnDateSetListener given at
 * construction.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener6 implements View.OnClickListener {
    final DatePickerDialog.OnDateSetListener s;
    final Calendar myCalendar;
    final PaymentCollectionFragment fragment;

    DatePickerClickListener6(PaymentCollectionFragment fragment, DatePickerDialog.OnDateSetListener s, Calendar myCalendar) {
        this.fragment = fragment;
        this.s = s;
        this.myCalendar = myCalendar;
    }

    @Override
    public void onClick(View view) {
        // The dialog starts on the year, month and day in the shared Calendar. Calendar.MONTH is
        // zero-based, as DatePickerDialog expects, so no offset is added.
        new DatePickerDialog(Objects.requireNonNull(fragment.getContext()), s, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        // This logs the calendar as it was when the dialog opened, because show() returns before a
        // date is picked.
        Log.i("startdate", String.valueOf(myCalendar));
    }
}
