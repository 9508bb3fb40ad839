/*
 * Builds the barcode scan screen. It shows the saved agent id and agent name with the time the
 * view was created, and it connects the add button and the scan button to their listeners.
 * barcodeTextView is static, so it points at the view of the most recently created instance and
 * can be reached without a fragment reference.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BarcodeScanFragment extends androidx.fragment.app.Fragment {
    public static TextView barcodeTextView;
    Button scanButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_scan_barcode, container, false);
        barcodeTextView = view.findViewById(R.id.barcodetextview);
        scanButton = view.findViewById(R.id.buttonscan);
        TextView t1 = (TextView) view.findViewById(R.id.ee1);
        TextView t2 = (TextView) view.findViewById(R.id.ee2);
        TextView t3 = (TextView) view.findViewById(R.id.ee3);
        // The time is formatted once, when the view is created, and the same string goes to t3 and
        // to BarcodeClickListener2. Both therefore use the creation time, not the time of the
        // click.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = df.format(Calendar.getInstance().getTime());
        t1.setText(LocalDataStore.getSetting(getContext(), "agentId"));
        t2.setText(LocalDataStore.getSetting(getContext(), "agentName"));
        t3.setText(strDate);
        Button button = (Button) view.findViewById(R.id.Add_Button);
        button.setOnClickListener(new BarcodeClickListener2(this, strDate));
        scanButton.setOnClickListener(new ScannerClickListener(this));
        return view;
    }


}
