/*
 * When a spinner item is picked, stores its text in the ModifyPacksFragment's selectedDuration and
 * clears the amount and contact fields, discarding anything typed before the change. Deselection
 * is ignored.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class SpinnerItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    SpinnerItemSelectedListener(ModifyPacksFragment modifypacksfragment, EditText edittext, EditText edittext1)
    {
        fragment = modifypacksfragment;
        edittextamount = edittext;
        edittextcontact = edittext1;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The cast requires the adapter to hold String items; any other type throws
        // ClassCastException.
        fragment.selectedDuration = (String)adapterview.getItemAtPosition(i);
        Log.v("item", (String)adapterview.getItemAtPosition(i));
        Log.i("spinneritem", String.valueOf(fragment.selectedDuration));
        edittextamount.getText().toString();
        // Android spinners also report the initial selection after layout, so both fields are
        // cleared then as well.
        edittextamount.setText("");
        edittextcontact.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }

    final EditText edittextamount;
    final EditText edittextcontact;
    final ModifyPacksFragment fragment;
}
