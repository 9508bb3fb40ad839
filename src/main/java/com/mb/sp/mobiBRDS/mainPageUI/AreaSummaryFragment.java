/*
 * Builds the agent's area summary screen. onCreateView inflates the layout, clears the report rows
 * and posts the stored agentId and operatorId to the area summary endpoint. The reply goes to
 * AreaPendingResponseListener and errors go to CollectionReportErrorListener17; both are given
 * this fragment, and the reply listener also gets the two total TextViews. addReportRow is a
 * static helper that appends one three-cell row to reportLinearLayout, so it can only add rows
 * after onCreateView has set that field.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class AreaSummaryFragment extends androidx.fragment.app.Fragment {
    Toolbar toolbar;
    /**
     * Holds the per-area rows. onCreateView clears it before sending the request, and addReportRow
     * appends to it.
     */
    private LinearLayout reportLinearLayout;
    /**
     * Total section. It is hidden while the local store is read and shown again just before the
     * request is built.
     */
    private LinearLayout totalLinearLayout;
    float startX;
    float startY;

    // Appends a row of three equally weighted cells to the report layout
    static void addReportRow(AreaSummaryFragment that, String area, String amt, String percent, Boolean bold_flag) {
        // Each call locks on the fragment it is given, so calls for the same fragment run one at a
        // time and never interleave their addView calls.
        synchronized (that) {
            // Any exception is swallowed and the row is simply not added. This includes a null
            // context, null resources or a null reportLinearLayout before onCreateView has run.
            try {
                TextView Area = new TextView(that.getContext());
                TextView Amount = new TextView(that.getContext());
                TextView Percent = new TextView(that.getContext());
                Amount.setPadding((int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding), 0, (int) that.getResources().getDimension(R.dimen.textViewPadding));
                Area.setPadding((int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding));
                Percent.setPadding((int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding), (int) that.getResources().getDimension(R.dimen.textViewPadding));
                LinearLayout newRow = new LinearLayout(that.getContext());
                newRow.setOrientation(LinearLayout.HORIZONTAL);
                // Weight sum 9 with weight 3 on each of the three cells gives each cell one third
                // of the row width. The width of 0 in each cell's params lets the weight alone set
                // the size.
                newRow.setWeightSum((9));
                Amount.setText(amt);
                Amount.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (3)));
                Amount.setGravity(Gravity.START | Gravity.END);
                Area.setText(area);
                Area.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (3)));
                Area.setGravity(Gravity.START | Gravity.END);
                Percent.setText(percent);
                Percent.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (3)));
                Percent.setGravity(Gravity.START | Gravity.END);
                // bold_flag is a Boolean object, so passing null throws on unboxing; the catch
                // below then drops the whole row.
                if (bold_flag) {
                    Area.setTypeface(Area.getTypeface(), Typeface.BOLD);
                    Percent.setTypeface(Percent.getTypeface(), Typeface.BOLD);
                    Amount.setTypeface(Percent.getTypeface(), Typeface.BOLD);
                }
                Area.setTextColor(Color.BLACK);
                Amount.setTextColor(Color.BLACK);
                Percent.setTextColor(Color.BLACK);
                // The order of the addView calls sets the left-to-right column order: area, then
                // amount, then percent.
                newRow.addView(Area);
                newRow.addView(Amount);
                newRow.addView(Percent);
                that.reportLinearLayout.addView(newRow);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                  Bundle savedInstanceState) {
        if (container.getChildCount() > 1) {
            container.removeViewAt(0);
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_areasummary, container, false);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle("Area Summary");
        reportLinearLayout = (LinearLayout) v.findViewById(R.id.reportLinearLayout);
        totalLinearLayout = (LinearLayout) v.findViewById(R.id.totalLinearLayout);
        final Context[] cont = new Context[1];
        cont[0] = getContext();
        LocalDataStore localDataStore = new LocalDataStore(cont[0]);
        localDataStore.openDatabase();
        localDataStore.getAgentNames();
        localDataStore.getAgentIds();
        localDataStore.getAgents();
        totalLinearLayout.setVisibility(View.GONE);
        JSONObject eachObject = new JSONObject();
        Context takeContext = getContext();
        LocalDataStore localDataStore1 = new LocalDataStore(takeContext);
        localDataStore1.openDatabase();

        localDataStore1.close();
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        final TextView TotalAmountCollected = (TextView) v.findViewById(R.id.TotalAmountCollected);
        final TextView TotalC = (TextView) v.findViewById(R.id.TotalC);
        // requireNonNull makes a detached fragment fail here rather than pass a null context
        // further on.
        File cacheDir = Objects.requireNonNull(getContext()).getCacheDir();
        c.a.b.v newRequestQueue = c.a.a.a.a_2.sharedQueue(cacheDir);
        // Any rows left from an earlier view are removed before the new request, so the report is
        // filled only from this reply.
        reportLinearLayout.removeAllViews();
        totalLinearLayout.setVisibility(View.VISIBLE);
        JSONObject dataObject = new JSONObject();
        try {
            // Both ids come from stored settings, so the request body is an object with the keys
            // agentId and operatorId.
            dataObject.put("agentId", LocalDataStore.getSetting(getContext(), "agentId"));
            dataObject.put("operatorId", LocalDataStore.getSetting(getContext(), "operatorId"));
            Log.i(" data", String.valueOf(dataObject));
            // The request is built with POST, the endpoint, the body and the two listeners, and is
            // then passed to newRequestQueue.a on the next line.
            c.a.b.F.l jsonobj = new c.a.b.F.l(Request.Method.POST, "https://api.agent-service.example/prod/mobile-agentareasummary", dataObject, new AreaPendingResponseListener(this, TotalAmountCollected, TotalC), new CollectionReportErrorListener17(this));
            newRequestQueue.a(jsonobj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLinearLayout.setVerticalScrollBarEnabled(true);
        return v;
    }
}
