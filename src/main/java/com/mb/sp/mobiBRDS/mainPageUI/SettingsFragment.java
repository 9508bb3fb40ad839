/*
 * Builds the settings screen. It seeds switches and the printer address from LocalDataStore values
 * and attaches a listener to each control. onCreateView connects the logout and submit buttons,
 * the WhatsApp and print switches, and the sort, barcode, print-preferences and two resync cards.
 * It shows the stored printer MAC address, or hides the test-print button when none is stored.
 * addSettingRow adds clickable label/value rows to devicesLayout.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import org.json.JSONArray;

public class SettingsFragment extends androidx.fragment.app.Fragment {

    /**
     * The layout that addSettingRow appends rows to.
     */
    LinearLayout devicesLayout;


    /**
     * Saved from getContext() in onCreateView. addSettingRow builds its views from it, and the MAC
     * address check reads settings through it.
     */
    Context context;

    TextView macAddressText;
    LinearLayout macAddressLayout;
    Button testPrintButton;
    JSONArray activePacks, syncedPacks, hiddenPacks;
    JSONArray allAreas, allAgents;
    int maxItems = 150;


    /**
     * Appends a clickable row to devicesLayout, showing the label at 20sp and the value at 12sp.
     * The click listener receives settingValue, not the label. context and devicesLayout must be
     * set first, which onCreateView does.
     */
    static void addSettingRow(SettingsFragment settingsFragment, String valueLabel
            , String settingValue) {

        // The padding dimension is returned in pixels and truncated to int.
        int textViewPadding = (int) settingsFragment.getResources().getDimension(R.dimen.textViewPadding);

        final TextView bluetoothDeviceName = new TextView(settingsFragment.context);  //For device Name
        TextView bluetoothDeviceLabel = new TextView(settingsFragment.context);
        bluetoothDeviceName.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);
        bluetoothDeviceLabel.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);


        LinearLayout bluetoothDeviceLayout = new LinearLayout(settingsFragment.context);
        bluetoothDeviceLayout.setOrientation(LinearLayout.HORIZONTAL);

        bluetoothDeviceName.setText(valueLabel);
        bluetoothDeviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        bluetoothDeviceLayout.addView(bluetoothDeviceName);

        bluetoothDeviceLabel.setText(settingValue);
        bluetoothDeviceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bluetoothDeviceLayout.addView(bluetoothDeviceLabel);


        // Each row gets its own listener instance, so tapping a row passes only that row's value.
        bluetoothDeviceLayout.setOnClickListener(new SettingRowClickListener(settingsFragment, settingValue ));
        settingsFragment.devicesLayout.addView(bluetoothDeviceLayout);

    }









    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is stored before anything reads it, so addSettingRow and the MAC address check
        // later in this method can use it.
        context = getContext();
        getActivity();


        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        Button logoutButton = (Button) view.findViewById(R.id.logout);

        logoutButton.setOnClickListener(new LogoutClickListener(this));
        Switch whatsappToggle = (Switch) view.findViewById(R.id.whtsapp_Mode);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
        // Boolean.parseBoolean is true only for "true" in any letter case, so any other stored
        // value, or null, leaves the switch off.
        whatsappToggle.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(getContext(),"whtsapp")));
        EditText inputText = (EditText) view.findViewById(R.id.editText1);
        final Button b =  view.findViewById(R.id.button1);

        // This check only shows the panel. With any other value the panel keeps the visibility set
        // in the layout, and WhatsappToggleListener gets the same panel so it can change it later.
        if (LocalDataStore.getSetting(getContext(),"whtsapp").equals("true")) {
            linearLayout.setVisibility(View.VISIBLE); }
        // The submit listener gets the EditText itself, not its text, so it reads whatever is
        // typed at click time.
        b.setOnClickListener(new CustomSubmitClickListener(this, inputText));
        whatsappToggle.setOnCheckedChangeListener(new WhatsappToggleListener(this, whatsappToggle, linearLayout));



        final Switch printModeToggle = (Switch) view.findViewById(R.id.print_mode);
        // Same parse rule as the WhatsApp switch: only a stored "true", in any case, turns print
        // mode on.
        printModeToggle.setChecked(Boolean.parseBoolean(LocalDataStore.getSetting(getContext(), "print")));
        printModeToggle.setOnCheckedChangeListener(new PrintToggleListener(this));


        macAddressLayout = (LinearLayout) view.findViewById(R.id.setMACAddress);
        devicesLayout = (LinearLayout) view.findViewById(R.id.bluetoothDevicesListLinearLayout);



        macAddressText = (TextView) view.findViewById(R.id.displayMACAddress);
        testPrintButton = (Button) view.findViewById(R.id.testPrintForMAC);


        // Settings
        CardView sortCheckBoxesClick = (CardView) view.findViewById(R.id.sort_click);
        CardView hideCheckBoxesClick = (CardView) view.findViewById(R.id.barcode_click);
        CardView reSyncPackClick = (CardView) view.findViewById(R.id.sync_pack_click);
        ImageView hideReSyncPackImg = (ImageView) view.findViewById(R.id.hide_pack_img);
        TextView hideReSyncPackMsg = (TextView) view.findViewById(R.id.hide_pack_txt);
        ProgressBar progressHideReSyncPackRequest = (ProgressBar) view.findViewById(R.id.progress_circular7);
        // The pack resync card gets its own progress bar, image and message views, so its state
        // stays separate from the request resync card.
        reSyncPackClick.setOnClickListener(new
                AgentLoadClickListener(this, progressHideReSyncPackRequest, hideReSyncPackImg, hideReSyncPackMsg));

        sortCheckBoxesClick.setOnClickListener(new
                SortDialogClickListener(this));

        hideCheckBoxesClick.setOnClickListener(new

                BarcodeOpenClickListener(this));


        CardView reSyncRequestClick = (CardView) view.findViewById(R.id.sync_click);
        ImageView hideReSyncRequestImg = (ImageView) view.findViewById(R.id.hide_img);
        TextView hideReSyncRequestMsg = (TextView) view.findViewById(R.id.hide_txt);
        ProgressBar progressHideReSyncRequest = (ProgressBar) view.findViewById(R.id.progress_circular3);
        // Request resync is wired the same way as pack resync, but with the second set of
        // progress, image and message views.
        reSyncRequestClick.setOnClickListener(new AgentRequestClickListener(this, progressHideReSyncRequest, hideReSyncRequestImg, hideReSyncRequestMsg));



        CardView printCardClick = (CardView) view.findViewById(R.id.print_click);
        printCardClick.setOnClickListener(new PrintPreferencesClickListener(this));




        // getSetting must return a non-null string here, or isEmpty throws. With an empty value,
        // macAddressText keeps its layout text and the button is hidden.
        if(!LocalDataStore.getSetting(context, "printerMACAddress").isEmpty()) {
            macAddressText.setText(LocalDataStore.getSetting(context, "printerMACAddress"));
        }else {
            testPrintButton.setVisibility(View.INVISIBLE);
        }


        // Both listeners are attached either way. INVISIBLE still takes up layout space but cannot
        // be clicked, so the test-print listener only fires once some other code makes the button
        // visible.
        macAddressLayout.setOnClickListener(new MacAddressClickListener(this));
        testPrintButton.setOnClickListener(new TestPrintClickListener(this));

        return view;
    }

}
