/*
 * Handles a tap on a complaint card. Unless the stored as_comp setting is exactly "yes", an error
 * dialog asks the user to try again. Otherwise it opens a complaint detail dialog filled from the
 * ComplaintItem at this position, with a status spinner and a button wired to
 * ComplaintCloseClickListener. The item is looked up in holder.items by the saved position each
 * time the card is tapped.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class ComplaintDetailClickListener implements View.OnClickListener {
    final ComplaintListAdapter2 holder;
    /**
     * Index into holder.items, used at tap time, so it must still be valid when the card is
     * tapped.
     */
    final int position;
    /**
     * Card text view that shows "Error" if filling the dialog's labels throws.
     */
    final TextView errorView;
    ComplaintDetailClickListener(ComplaintListAdapter2 h, int p, TextView e){
        holder=h;
        position=p;
        errorView=e;
    }

    @Override
    public void onClick(View view) {
        if (!LocalDataStore.getSetting(holder.host.getContext(), "as_comp").equals("yes")){
            new AlertDialog.Builder(holder.host.hostActivity).setMessage("Your Recent Submitted Data is Processing.Try Again")
                    .setTitle("Error").setCancelable(false)
                    .setPositiveButton("Okay", new OwnerDialogListener(this)).show();
        }else {
            ((ComplaintItem)holder.items.get(position)).getJson().toString();

            // The dialog uses the host fragment's context and R.style.Dialog. It is cancelable, so
            // the back button dismisses it.
            final Dialog dlg = new Dialog(holder.host.getContext(),R.style.Dialog);
            dlg.setContentView(R.layout.complaintdetail);
            dlg.setTitle("Complaint Management");
            dlg.setCancelable(true);

            final Spinner spinner=(Spinner)dlg.findViewById(R.id.comp_type);
            final TextView title=(TextView)dlg.findViewById(R.id.comp_id);
            final TextView compType=(TextView)dlg.findViewById(R.id.comp_type1);
            final TextView cdate=(TextView)dlg.findViewById(R.id.comp_date);
            final TextView cproblem=(TextView)dlg.findViewById(R.id.comp_problem);
            final EditText ctmessage=(EditText)dlg.findViewById(R.id.ct_message);

            final Button b=(Button)dlg.findViewById(R.id.raiseComplaintButton);
            // The close button's listener receives both the message field and the dialog.
            b.setOnClickListener(new ComplaintCloseClickListener(this,ctmessage,dlg));

            String ctitle="CMP ID       : "+((ComplaintItem)holder.items.get(position)).getId();
            String cdatetxt="CMP DATE : "+((ComplaintItem)holder.items.get(position)).getDate();
            String ctype="CMP TYPE : "+((ComplaintItem)holder.items.get(position)).getType();
            String cproblemtxt="CMP DESP : "+((ComplaintItem)holder.items.get(position)).getDescription();
            // Only the setText calls are guarded. The item getters above run outside this try.
            try{
                title.setText(ctitle);
                cdate.setText(cdatetxt);
                compType.setText(ctype);
                cproblem.setText(cproblemtxt);
            }catch(Exception e){
                errorView.setText("Error");

            }

            // Spinner choices in display order. ON PROCESS is at position 0, so it starts
            // selected.
            ArrayList<String> list=new ArrayList<String>();
            list.add("ON PROCESS");
            list.add("CLOSED");
            list.add("NOT ABLE TO FIX");
            list.add("OTHERS");

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(holder.host.getContext(),android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new OperatorSpinnerListener(this));


            dlg.show();
        }
    }
}
