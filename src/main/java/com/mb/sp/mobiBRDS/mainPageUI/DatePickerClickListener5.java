/*
 * On each click, opens a DatePickerDialog preset to the day held in the Calendar and hands the
 * user's choice to the given OnDateSetListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener5 implements View.OnClickListener
{
    final CustomerInfoFragment host;
    final DatePickerDialog.OnDateSetListener dateSetListener;
    final Calendar calendar;

    @Override
    public void onClick(View view) {

        // Throws NullPointerException if getContext() returns null.
        Context context = Objects.requireNonNull(this.host.getContext());
        // Year, month and day are read at each click, so a change the date listener makes to
        // calendar shows up the next time the picker opens.
        DatePickerDialog dialog = new DatePickerDialog(context, this.dateSetListener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // String.valueOf on a Calendar logs its full field dump, not a formatted date.
        Log.i("enddate", String.valueOf(this.calendar));

    }

    DatePickerClickListener5(CustomerInfoFragment fragment, DatePickerDialog.OnDateSetListener dateSetListener, Calendar calendar)
    {
        this.host = fragment;
        this.dateSetListener = dateSetListener;
        this.calendar = calendar;
    }
}
