/*
 * On a click, opens a date picker on the pack editing fragment's context, preset to myCalendar's
 * year, month and day. The user's choice goes to the startDate listener, which owns any update of
 * the calendar.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Objects;

class DatePickerClickListener2 implements View.OnClickListener {
    final ModifyPacksFragment3 editPackFragment_2;
    final DatePickerDialog.OnDateSetListener startDate;
    final Calendar myCalendar;


    DatePickerClickListener2(ModifyPacksFragment3 editPackFragment_2, DatePickerDialog.OnDateSetListener startDate, Calendar myCalendar) {
        this.editPackFragment_2 = editPackFragment_2;
        this.startDate = startDate;
        this.myCalendar = myCalendar;
    }

    @Override
    public void onClick(View view) {


        // requireNonNull throws NullPointerException when the fragment has no context, before any
        // dialog is built.
        new DatePickerDialog(Objects.requireNonNull(editPackFragment_2.getContext()), startDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

        Log.i("startdate", String.valueOf(myCalendar));


    }
}
