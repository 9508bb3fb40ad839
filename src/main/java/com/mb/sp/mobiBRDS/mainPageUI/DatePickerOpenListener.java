/*
 * On click, opens a date picker seeded from a Calendar and passes the chosen date to the given
 * OnDateSetListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerOpenListener implements View.OnClickListener {
    final Calendar calendar;
    final ReportFragment2 fragment;
    final DatePickerDialog.OnDateSetListener dateListener;


    @Override
    public void onClick(View view) {
        // The dialog opens on the calendar's current fields. If fragment.getContext() is null, this throws
        // before anything is shown.
        new DatePickerDialog(Objects.requireNonNull(fragment.getContext()), dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        // This logs the Calendar's toString right after show() and before any pick, so it shows
        // the fields the dialog opened with.
        Log.i("startdate", String.valueOf(calendar));
    }

    DatePickerOpenListener(ReportFragment2 fragment, DatePickerDialog.OnDateSetListener dateListener, Calendar calendar) {
        this.fragment = fragment;
        this.dateListener = dateListener;
        this.calendar = calendar;
    }
}
