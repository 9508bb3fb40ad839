/*
 * Opens a date picker seeded from the shared calendar's year, month and day; the chosen date goes
 * to the supplied listener, and this class never changes the calendar itself.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener4 implements View.OnClickListener {
    final CustomerInfoFragment fragment;
    final DatePickerDialog.OnDateSetListener dateListener;
    final Calendar calendar;

    DatePickerClickListener4(CustomerInfoFragment customerInfoFragment, DatePickerDialog.OnDateSetListener date, Calendar calendar2) {
        this.fragment = customerInfoFragment;
        this.dateListener = date;
        this.calendar = calendar2;
    }

    @Override
    public void onClick(View v) {
        Context context = Objects.requireNonNull(this.fragment.getContext());
        DatePickerDialog.OnDateSetListener listener = this.dateListener;
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        (new DatePickerDialog(context, listener, year, month, this.calendar.get(Calendar.DAY_OF_MONTH))).show();
        // show() returns at once, so this logs the calendar as it was before any pick.
        Log.i("startdate", String.valueOf(this.calendar));
    }
}
