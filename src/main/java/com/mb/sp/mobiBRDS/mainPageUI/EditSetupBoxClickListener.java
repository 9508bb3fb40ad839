/*
 * Opens an edit dialog for the STB item at this listener's adapter position. It pre-fills the VC
 * name and STB number from that CustomerItem and sets a three-entry status spinner to the item's
 * current status. The spinner's choice goes to ActiveStatusSpinnerListener. The two text fields,
 * the STB id and the dialog go to StbEditClickListener2 on the dialog's add button. owner, parent
 * and outer all hold the same adapter.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

class EditSetupBoxClickListener implements View.OnClickListener{
    /**
     * The position is fixed at construction, so if items shift afterwards the dialog reads
     * whatever item now sits at that index.
     */
    private final int position;
    final StbListAdapter owner;
    final StbListAdapter parent;
    final StbListAdapter outer;
    EditSetupBoxClickListener(StbListAdapter owner, int position) {
        this.outer = owner;
        this.owner = owner;
        this.parent = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    JSONObject stbEditRequestJson = new JSONObject();
        try {
            final Dialog dialog= new Dialog(Objects.requireNonNull(owner.owner.getContext()), R.style.Dialog);
            dialog.setContentView(R.layout.stb_edit_dialog);
            dialog.setTitle("Edit SetupBox");
            dialog.setCancelable(true);

            dialog.show();
            final TextInputEditText vc_name = dialog.findViewById(R.id.vc_n);
            final TextInputEditText stb_name_Add = dialog.findViewById(R.id.stb_n);
            vc_name.setText(((CustomerItem) owner.items.get(position)).getVcName());
            stb_name_Add.setText(((CustomerItem) owner.items.get(position)).getStbNo());
            // The STB id is captured at click time and is not editable in the dialog.
            final String stbNumber =((CustomerItem) owner.items.get(position)).getStbId();

            final Spinner spinner = dialog.findViewById(R.id.spinner1);


            final ArrayList<String> stbStatuses=new ArrayList<>();
            stbStatuses.add("Active");
            stbStatuses.add("Temporary Disconnected");
            stbStatuses.add("Permanently Disconnnected");
            final int index;
            // The status maps to a spinner index: "Active" gives 0, "Suspended" gives 1 (shown as
            // Temporary Disconnected), and any other non-null status gives 2. A null status throws
            // here.
            if(((CustomerItem) owner.items.get(position)).getStatus().equals("Active")){
                index =0;
            }else if(((CustomerItem) owner.items.get(position)).getStatus().equals("Suspended")){
                index=1;
            }
            else{
                index=2;
            }


            ArrayAdapter<String> statusesAdapter = new ArrayAdapter<>(Objects.requireNonNull(owner.owner.getContext()),
                    android.R.layout.simple_spinner_item, stbStatuses);
            statusesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(statusesAdapter);
            spinner.setSelection(index);
            spinner.setOnItemSelectedListener(new ActiveStatusSpinnerListener(this));

            Button addSb= dialog.findViewById(R.id.add);
            addSb.setOnClickListener(new StbEditClickListener2(this, vc_name, stb_name_Add, stbNumber, dialog));


        }
        catch (Exception ignored){

        }
    }
}
