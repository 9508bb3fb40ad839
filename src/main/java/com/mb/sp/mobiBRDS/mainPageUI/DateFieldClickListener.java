/*
 * Opens a date picker seeded from the given Calendar and passes the chosen date to the supplied
 * OnDateSetListener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DateFieldClickListener implements View.OnClickListener {
    final DailyReportFragment host;
    final DatePickerDialog.OnDateSetListener dateListener;
    final Calendar calendar;

    DateFieldClickListener(DailyReportFragment host, DatePickerDialog.OnDateSetListener dateListener, Calendar calendar) {
        this.host = host;
        this.dateListener = dateListener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        Context context = host.getContext();
        // Throws NullPointerException when DailyReportFragment is not attached, so no dialog
        // opens.
        Objects.requireNonNull(context);

        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so March is
        // passed as 2 with no adjustment.
        new DatePickerDialog(context, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        Log.i("startdate", String.valueOf(calendar));
    }
}
