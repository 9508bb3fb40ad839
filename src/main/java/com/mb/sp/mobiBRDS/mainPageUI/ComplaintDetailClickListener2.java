/*
 * Opens a detail dialog for one complaint row, but only when the as_comp setting reads "yes";
 * otherwise it shows an error alert whose button uses DialogDismissListener3. The dialog shows the
 * row's complaint id, date, type and description. It offers four status choices in a spinner wired
 * to SpinnerSelectionListener. Its submit button gets a ComplaintUpdateClickListener holding the
 * message field and the dialog.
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

class ComplaintDetailClickListener2
implements View.OnClickListener
{
  final ComplaintListAdapter3 holder;
  /**
   * Index into holder.items of the tapped row; the record is fetched again at this index for each
   * field shown.
   */
  final int position;
  /**
   * The row's status text, which is set to "Error" if filling the dialog fields fails.
   */
  final TextView statusView;
  
  ComplaintDetailClickListener2(ComplaintListAdapter3 paramComplaintListAdapter3, int paramInt,TextView statusView)
  {
    holder = paramComplaintListAdapter3;
    position = paramInt;
	  this.statusView=statusView;
  }
  
  public void onClick(View view)
  {
	  // Any as_comp value other than "yes" blocks the dialog, so the details cannot be opened
	  // until that setting changes.
	  if(!LocalDataStore.getSetting(holder.owner.getContext(),"as_comp").equals("yes")){
		  AlertDialog.Builder builder11 = new AlertDialog.Builder(holder.owner.activity);
		  builder11.setMessage("Your Recent Submitted Data is Processing.Try Again").setTitle("Error").setCancelable(false).setPositiveButton("Okay", new DialogDismissListener3(this)).show();
	  } else{
			((ComplaintRecord)holder.items.get(position)).getStatus().toString();
		   final Dialog pmdialog = new Dialog(holder.owner.getContext(),R.style.Dialog);
		   pmdialog.setContentView(R.layout.complaintdetail);
		   pmdialog.setTitle("Complaint Management");
		   pmdialog.setCancelable(true);
		   Spinner spinner = (Spinner) pmdialog.findViewById(R.id.comp_type);
		  
		  Button bBtn = (Button) pmdialog.findViewById(R.id.raiseComplaintButton);
		   final TextView cmp_id = (TextView) pmdialog.findViewById(R.id.comp_id);
		   final TextView cmp_type = (TextView) pmdialog.findViewById(R.id.comp_type1);
		   final TextView cmp_date = (TextView) pmdialog.findViewById(R.id.comp_date);
		   final TextView cmp_problem = (TextView) pmdialog.findViewById(R.id.comp_problem);
		   final EditText messageEditText = (EditText) pmdialog.findViewById(R.id.ct_message);

			// The message field is passed as a view rather than as its text, so the listener sees
			// whatever is typed after the dialog opens.
			bBtn.setOnClickListener(new ComplaintUpdateClickListener(this,messageEditText,pmdialog));

		   String cmiId = "CMP ID       : "+(((ComplaintRecord)holder.items.get(position)).getComplaintId());
		   String cmiDate = "CMP DATE : "+(((ComplaintRecord)holder.items.get(position)).getComplaintDate());
		   String cmiTYpe = "CMP TYPE : "+(((ComplaintRecord)holder.items.get(position)).getComplaintType());
		   String cmiDescription = "CMP DESP : "+(((ComplaintRecord)holder.items.get(position)).getDescription());
		   // If a setText fails, the later fields stay unset and the row's status reads "Error",
		   // but the dialog still opens.
		   try {
				cmp_id.setText(cmiId);
				cmp_date.setText(cmiDate);
				cmp_type.setText(cmiTYpe);
				cmp_problem.setText(cmiDescription);
				
			   } catch(Exception e) {
					this.statusView.setText("Error");
				}
			
		   ArrayList<String> spinnerArray =  new ArrayList<String>();
		   // Spinner positions follow this order, from 0 for ON PROCESS to 3 for OTHERS.
		   spinnerArray.add("ON PROCESS");
		   spinnerArray.add("CLOSED");
		   spinnerArray.add("NOT ABLE TO FIX");
		   spinnerArray.add("OTHERS");
		   
		  
		   ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(holder.owner.getContext(), android.R.layout.simple_spinner_item, spinnerArray);
		    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spinner.setAdapter(spinnerArrayAdapter);
		    spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		    
		   
		   pmdialog.show();
				 
  	}
  }
  
}
