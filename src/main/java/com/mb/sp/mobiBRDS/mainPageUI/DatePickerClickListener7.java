/*
 * Opens a date picker dialog when the bound view is clicked, starting on the year, month and day
 * held in the given Calendar, and passes the picked date to the supplied date-set listener. The
 * Calendar is read again on each click, so any change made to it between clicks moves the dialog's
 * starting date.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener7 implements View.OnClickListener {
    final ReportFragment2 fragment;
    final DatePickerDialog.OnDateSetListener dateSetListener;
    final Calendar mCalendar;

    DatePickerClickListener7(ReportFragment2 fragment, DatePickerDialog.OnDateSetListener dateSetListener, Calendar mCalendar) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
        this.mCalendar = mCalendar;
    }

    @Override
    public void onClick(View view) {
        Context context = this.fragment.getContext();
        // getContext() returns null once the fragment is detached, and this check then throws
        // NullPointerException before any dialog is built.
        Objects.requireNonNull(context);
        (new DatePickerDialog(context, this.dateSetListener, this.mCalendar.get(Calendar.YEAR), this.mCalendar.get(Calendar.MONTH), this.mCalendar.get(Calendar.DAY_OF_MONTH))).show();
        Log.i("enddate", String.valueOf(this.mCalendar));
    }
}
