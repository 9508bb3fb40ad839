/*
 * On click, opens a DatePickerDialog on the AddCustomerFragment's context, starting at the year,
 * month and day held in the given Calendar and reporting the choice to the given listener.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerOpenClickListener implements View.OnClickListener {
    final AddCustomerFragment owner;
    final DatePickerDialog.OnDateSetListener dateListener;

    final Calendar calendar;

    @Override
    public void onClick(View view) {
        // The start date is read at each click, so if the listener writes back into this same
        // Calendar, the dialog reopens at the last picked date.
        new DatePickerDialog(owner.getContext(), dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    DatePickerOpenClickListener(AddCustomerFragment addCustomerFragment, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar) {
        this.owner = addCustomerFragment;
        this.dateListener = onDateSetListener;
        this.calendar = calendar;
    }
}
