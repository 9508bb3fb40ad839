/*
 * Opens a date picker for the start date, seeded from the shared calendar, and passes the picked
 * date straight to the given listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker on the add-packs page for the start date. It starts at the date held in the
 * shared calendar and passes the chosen date to the listener.
 */
class StartDateClickListener implements View.OnClickListener {
    final AddPacksFragment fragment;
    final DatePickerDialog.OnDateSetListener listener;
    /**
     * The reference is kept, not copied, so whatever updates this calendar changes where the next
     * picker opens.
     */
    final Calendar calendar;

    StartDateClickListener(AddPacksFragment fragment, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.fragment = fragment;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        // For example, March is passed as 2.
        new DatePickerDialog(this.fragment.getContext(), this.listener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
