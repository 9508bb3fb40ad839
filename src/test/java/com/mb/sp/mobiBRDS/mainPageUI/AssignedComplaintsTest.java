package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J35: both copies of the assigned-complaints list; a row's dialog updates the complaint's status. */
@RunWith(RobolectricTestRunner.class)
public class AssignedComplaintsTest extends ServerTest {
    MainActivity main;

    RecyclerView list() {
        androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentByTag("comp_list");
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.complaintList_recyclerView);
    }

    View row(String complaintCustomer) {
        RecyclerView list = list();
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.customerIDTextView)).getText().toString().equals(complaintCustomer))
                return list.getChildAt(i);
        return null;
    }

    @Test
    public void reportsListUpdatesAComplaint() {
        main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_reports).performClick();
        idleUntil(() -> main.findViewById(R.id.COMP) != null);
        main.findViewById(R.id.COMP).performClick();
        idleUntil(() -> row("103") != null);
        for (int i = 0; i < list().getChildCount(); i++) {
            View r = list().getChildAt(i);
            System.out.println("ROW " + ((TextView) r.findViewById(R.id.customerNameTextView)).getText() + " | " + ((TextView) r.findViewById(R.id.complaintstatus)).getText() + " | " + ((TextView) r.findViewById(R.id.customerEndDateTextView)).getText());
        }
        row("103").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + ((TextView) d.findViewById(R.id.comp_id)).getText() + " / " + ((TextView) d.findViewById(R.id.comp_problem)).getText());
        ((Spinner) d.findViewById(R.id.comp_type)).setSelection(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) d.findViewById(R.id.ct_message)).setText("Replaced the adapter");
        d.findViewById(R.id.raiseComplaintButton).performClick();
        try { Thread.sleep(3000); } catch (Exception e) {}
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("STATE " + servers.fetch("/prod/getmobileassignedcomplaints", "{\"agent_id\":\"11\"}"));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        idleUntil(() -> row("103") != null && ((TextView) row("103").findViewById(R.id.complaintstatus)).getText().toString().equals("CLOSED"));
    }
}
