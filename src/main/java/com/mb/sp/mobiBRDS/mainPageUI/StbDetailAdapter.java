/*
 * Feeds a RecyclerView with set-top box rows. Each row inflates stb_detail, fills its four labels
 * from the SetupBox at that position, and gets a StbItemClickListener carrying this adapter and
 * the position.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.R;

import java.util.ArrayList;

class StbDetailAdapter extends RecyclerView.Adapter<CustomerViewHolder2> {
    final StbDetailsFragment checkStbFragment;
    ArrayList<SetupBox> items;
    final StbDetailsFragment owner;
    final StbDetailsFragment fragment;

    /**
     * The list is taken as a raw ArrayList and assigned unchecked, and elements are cast to
     * SetupBox only when bound.
     */
    StbDetailAdapter(StbDetailsFragment checkStbFragment, ArrayList items) {
        this.fragment = checkStbFragment;
        this.owner = checkStbFragment;
        this.checkStbFragment = checkStbFragment;
        this.items = items;
    }

    @NonNull
    @Override
    public CustomerViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater iii = LayoutInflater.from(parent.getContext());
        // attachToRoot false leaves attaching the row to the RecyclerView itself.
        return new CustomerViewHolder2(this, iii.inflate(R.layout.stb_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder2 holder, final int position) {

        final TextView stbMaster = holder.stbMaster;
        final TextView STBno = holder.stbNumber;
        final TextView status = holder.status;
        final TextView expiryDate = holder.expiryDate;

        // The click listener is set before the texts, so the row stays clickable even if filling
        // them fails.
        holder.constraintLayout.setOnClickListener(new StbItemClickListener(this, position));

        // An element that is not a SetupBox, or a getter that throws, stops the remaining labels.
        // The exception is dropped, so labels not yet set keep their earlier text.
        try {

            stbMaster.setText(((SetupBox) items.get(position)).getStbMaster());
            expiryDate.setText(((SetupBox) items.get(position)).getExpiryDate());
            status.setText(((SetupBox) items.get(position)).getStatus());
            STBno.setText(((SetupBox) items.get(position)).getStbNumber());


        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
