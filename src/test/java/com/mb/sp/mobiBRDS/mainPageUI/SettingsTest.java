package com.mb.sp.mobiBRDS.mainPageUI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;
import com.mb.sp.mobiBRDS.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    private MainActivity settings() {
        MainActivity main = signInToHome("ravi", "ravi@123");
        main.findViewById(R.id.navigation_settings).performClick();
        idleUntil(() -> main.findViewById(R.id.sync_pack_click) != null);
        return main;
    }

    @Test
    public void explore() {
        MainActivity main = settings();
        System.out.println("MAC text: " + ((TextView) main.findViewById(R.id.displayMACAddress)).getText());
    }
}
