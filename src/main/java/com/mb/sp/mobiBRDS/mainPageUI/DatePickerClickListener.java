/*
 * Click handler that opens a date picker set to the stored Calendar's date and sends the chosen
 * date to the stored listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final AddStbFragment fragment;

    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    DatePickerClickListener(AddStbFragment fragment, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.fragment = fragment;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        // Calendar months are zero-based, and DatePickerDialog expects the same, so MONTH passes
        // through without adjustment.
        new DatePickerDialog(this.fragment.getContext(), this.listener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
