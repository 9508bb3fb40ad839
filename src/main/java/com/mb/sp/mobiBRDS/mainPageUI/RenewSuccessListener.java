/*
 * Counts successful renew responses and reports completion once the count matches the active
 * packages. Each call, under this object's lock, increments rowCount on the fragment reached
 * through the long chain from parent. It then compares that count with the length of
 * activePackages, reached through a shorter chain. Equality shows a success dialog and a toast;
 * any other count shows a processing toast.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONObject;

class RenewSuccessListener implements c.a.b.x{
    final BrdsStatusChangeListener2 parent;
    final BrdsStatusChangeListener2 outer;


    RenewSuccessListener(final BrdsStatusChangeListener2 p){
        this.outer = p;
        parent = p;
    }


    @Override
    public void a(Object response) {
        JSONObject packResponse = (JSONObject) response;

        synchronized (this) {




        try {
            // The increment comes before the comparison, so the count already includes this
            // response.
            parent.owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.rowCount++;
            // Example: with three active packages, the first two responses toast "Processing" and
            // the third brings rowCount to 3 and shows the success dialog. A fourth would not
            // match and would toast "Processing" again, since rowCount is not reset here.
            if (parent.owner.statusListener.owner.owner.activePackages.length() == parent.owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.rowCount) {
                new AlertDialog.Builder(parent.owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getActivity())
                        .setTitle("Success")
                        .setMessage("STB Renewed Successfully.")
                        .setCancelable(false)
                        .setNegativeButton("OK", new SuccessDialogClickListener(this)).show();
                Toast.makeText(parent.owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext(),"Your Request Was  Successfully Submitted...",
                        Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(parent.owner.statusListener.owner.owner.owner.page.parent.parent.parent.fragment.getContext(),"Your Request is Processing Please Wait...",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            }
    }
}
