/*
 * Opens a DatePickerDialog preset to the year, month and day of the given Calendar and hands the
 * picked date to the given OnDateSetListener; the dialog's context comes from the
 * ExpiryReportFragment.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener3
    implements android.view.View.OnClickListener
{

    DatePickerClickListener3(ExpiryReportFragment expiryreportfragment, DatePickerDialog.OnDateSetListener ondatesetlistener, Calendar calendar)
    {
        fragment = expiryreportfragment;
        listener = ondatesetlistener;
        calendar1 = calendar;
    }

    @Override
    public void onClick(View view)
    {
        Context context = fragment.getContext();
        // Throws NullPointerException when the fragment has no context, before any dialog is
        // built.
        Objects.requireNonNull(context);
        DatePickerDialog.OnDateSetListener ondatesetlistener = listener;
        int i = calendar1.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and DatePickerDialog expects the same base, so the month
        // is passed unchanged.
        int j = calendar1.get(Calendar.MONTH);
        int k = calendar1.get(Calendar.DAY_OF_MONTH);
        (new DatePickerDialog(context, ondatesetlistener, i, j, k)).show();
        // Runs as soon as show() returns, before the user picks anything, so it logs the Calendar
        // as it stood when the dialog opened.
        Log.i("enddate", String.valueOf(calendar1));
    }

    final Calendar calendar1;
    final ExpiryReportFragment fragment;
    final DatePickerDialog.OnDateSetListener listener;
}
