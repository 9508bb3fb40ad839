/*
 * Saves the whtsapp setting when its switch is toggled and shows or hides the related layout, but
 * only once storage write permission is granted. When the permission is missing on API 23 or
 * later, it requests read and write storage access, shows a toast and turns the switch back off
 * instead of saving.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class WhatsappToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;
    final Switch switchView;
    final LinearLayout layout;

    WhatsappToggleListener(SettingsFragment fragment, Switch switchView, LinearLayout layout) {
        this.fragment = fragment;
        this.switchView = switchView;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Below API 23 (M), permissions are granted at install time, so the check is skipped and
        // the setting is saved directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && fragment.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // fragment.maxItems is passed as the request code, so the permission result arrives
            // carrying that value.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    fragment.maxItems);
            Toast.makeText(fragment.context, "storage permission required if you want to use whtsapp services..", Toast.LENGTH_SHORT).show();
            // setChecked(false) fires this listener again with isChecked false. Because the
            // permission is still missing, that call takes this branch too.
            switchView.setChecked(false);
        } else {

            LocalDataStore.saveSetting(fragment.getContext(), "whtsapp", String.valueOf(isChecked));
            // The layout follows the saved value read back as a string and is visible only when it
            // equals "true". Toggling on therefore shows the layout, and toggling off hides it.
            if (!LocalDataStore.getSetting(fragment.getContext(), "whtsapp").equals("true")) {
                layout.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }
            Log.i("Whtsapp", LocalDataStore.getSetting(fragment.getContext(), "whtsapp").toString());
        }
    }
}
