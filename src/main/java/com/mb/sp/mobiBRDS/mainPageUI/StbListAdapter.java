/*
 * Binds CustomerItem entries to rows of the edit_stb_detail layout for EditStbFragment. Each row
 * shows the STB number, ID, mobile number, end date and a status label. Its detail area gets an
 * EditSetupBoxClickListener that holds the row's position.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class StbListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    final EditStbFragment owner;
    final EditStbFragment fragment;
    ArrayList items;

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        CustomerViewHolder5 customerViewHolder = (CustomerViewHolder5) holder;
        TextView stbNo = customerViewHolder.nameText;
        TextView stbId = customerViewHolder.idText;
        TextView mobileNo = customerViewHolder.amountText;
        TextView endDate = customerViewHolder.endDateText;
        TextView stbStatus = customerViewHolder.statusText;
        (customerViewHolder.stbDetailLayout).setOnClickListener(new EditSetupBoxClickListener(StbListAdapter.this, position));
        // A non-CustomerItem entry or a null status throws partway through and is ignored. The
        // later fields then keep whatever a recycled row showed before.
        try {
            stbNo.setText(((CustomerItem) items.get(position)).getStbNo());
            endDate.setText(((CustomerItem) items.get(position)).getEndDate());
            mobileNo.setText(((CustomerItem) items.get(position)).getMobileNo());
            stbId.setText(((CustomerItem) items.get(position)).getStbId());
            // "Active" is shown as is, "Suspended" becomes "Temporary Disconnected", and every
            // other value, empty text included, gets the permanent-disconnection label.
            stbStatus.setText(
                    ((CustomerItem) items.get(position)).getStatus().equals("Active") ? ((CustomerItem) items.get(
                            position)).getStatus() : (((CustomerItem) items.get(position)).getStatus().equals("Suspended") ? "Temporary"
                            + " " +
                            "Disconnected" : "Permanently Disconnnected"));
        } catch (Exception ignored) {
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View customerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_stb_detail, parent, false);
        return new CustomerViewHolder5(StbListAdapter.this, customerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is kept by reference, so later changes to it are counted by getItemCount once the
     * adapter is notified.
     */
    StbListAdapter(EditStbFragment editStbFragment, ArrayList al) {
        owner = editStbFragment;
        fragment = editStbFragment;
        items = al;
    }
}
