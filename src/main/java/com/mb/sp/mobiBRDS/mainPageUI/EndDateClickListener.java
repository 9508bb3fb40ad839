package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

/**
 * Opens a date picker for the report's end date, preset from its calendar. The chosen date goes to
 * dateListener, which updates that calendar and the end-date field.
 */
class EndDateClickListener implements View.OnClickListener {
    final DailyReportFragment host;
    final DatePickerDialog.OnDateSetListener dateListener;
    final Calendar calendar;

    EndDateClickListener(DailyReportFragment host, DatePickerDialog.OnDateSetListener dateListener, Calendar calendar) {
        this.host = host;
        this.dateListener = dateListener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        Context context = host.getContext();
        Objects.requireNonNull(context);
        new DatePickerDialog(context, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        Log.i("enddate", String.valueOf(calendar));
    }
}
