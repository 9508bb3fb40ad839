/*
 * Shows a menu of report cards and sends each card's click to a listener built with this fragment:
 * expiry, daily, monthly, complaint list, area summary, company summary and the BRDS report. The
 * BRDS card and its surrounding layout are shown only when the MSOID setting equals 3, and are
 * gone otherwise.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

public class ReportFragment extends Fragment {

    public ReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_new_ui, container, false);

        CardView expiryReport=view.findViewById(R.id.expiry),
                dailyReport=view.findViewById(R.id.daily),
                monthlyReport=view.findViewById(R.id.monthly),
                comList=view.findViewById(R.id.COMP),
                brdsReport=view.findViewById(R.id.brds_report);

        MaterialCardView area=view.findViewById(R.id.area_sumy);
        area.setOnClickListener(new AreaSummaryClickListener(this));

        String msoid=LocalDataStore.getSetting(getContext(),"MSOID");
        LinearLayout brds_layout=view.findViewById(R.id.brds3);

        // The listener is attached to the BRDS card in both cases; a view marked GONE is not laid
        // out, so it cannot be tapped.
        if (msoid.equals("3")){
            brdsReport.setVisibility(View.VISIBLE);
            brds_layout.setVisibility(View.VISIBLE);
        }else{
            brdsReport.setVisibility(View.GONE);
            brds_layout.setVisibility(View.GONE);
        }



        // The BRDS card and the monthly card use different listener classes,
        // MonthlyReportClickListener and MonthlyReportClickListener2.
        brdsReport.setOnClickListener(new MonthlyReportClickListener(this));
        CardView company=view.findViewById(R.id.op_sumy);
        company.setOnClickListener(new CompanyListClickListener(this));



        comList.setOnClickListener(new ViewComplaintsClickListener(this));

        expiryReport.setOnClickListener(new ReportFragmentExpiryClickListener(this));

        dailyReport.setOnClickListener(new ReportFragmentDailyClickListener(this));
        monthlyReport.setOnClickListener(new MonthlyReportClickListener2(this));




        return view;

    }
}
