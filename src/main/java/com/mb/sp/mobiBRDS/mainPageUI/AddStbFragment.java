/*
 * Inflates the add-set-top-box form and, only when MainActivity reports a network connection,
 * attaches the date-picker listeners to the activation-date field and the add-pack listener to the
 * sign-up button. With no connection it shows a long toast instead. In both cases the inflated
 * view is returned, so the form is always displayed. Any exception during setup is swallowed,
 * which also leaves a form with no listeners attached.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.mb.sp.mobiBRDS.MainActivity;
import com.mb.sp.mobiBRDS.R;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class AddStbFragment extends androidx.fragment.app.Fragment {
    public String pageTitle;
    JSONObject returnData;
    JSONObject stbJson;

    /**
     * Both fields end up referring to the caller's JSONObject, so a change made through one is
     * seen through the other.
     */
    public AddStbFragment(JSONObject data) {
        returnData =  new JSONObject();
        returnData = data;
        stbJson = data;
    }

    /**
     * The framework re-creates fragments through the no-argument constructor, and in that case
     * both fields hold an empty object.
     */
    public AddStbFragment() { this(new JSONObject()); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_stb, container, false);

        try {
            Log.i("Edit", returnData.toString());
            Context context = (Context)this.getContext();
            // When the fragment is detached, requireNonNull throws here, the empty catch below
            // swallows it, and the view is returned without listeners.
            Objects.requireNonNull(context);
            if (MainActivity.isNetworkConnected(context)) {
                TextInputEditText stbNumber = view.findViewById(R.id.stb_no);
                TextInputEditText vcNumber = view.findViewById(R.id.vc_no);
                TextInputEditText stbModel = view.findViewById(R.id.stb_model);
                TextView activeDate = view.findViewById(R.id.stb_ActiveDate);
                Calendar calendar = Calendar.getInstance();

                // Both date listeners receive the same Calendar instance, so whatever one stores
                // in it the other reads.
                SingleDatePickerListener stb_date_listener = new SingleDatePickerListener(this, calendar, activeDate);
                DatePickerClickListener date_click_listener = new DatePickerClickListener(this, stb_date_listener, calendar);
                activeDate.setOnClickListener(date_click_listener);

                // The listener gets the input views rather than their text, so it can read the
                // field values as they are at click time.
                AddPackClickListener add_pack_click_listener = new AddPackClickListener(this, stbNumber, vcNumber, stbModel, activeDate);
                ((Button)view.findViewById(R.id.signUpButton)).setOnClickListener(add_pack_click_listener);

                Context fragmentContext = this.getContext();

                c.a.b.v requestQueue = c.a.a.a.a_2.sharedQueue(fragmentContext.getCacheDir());
            } else {
                // The offline path attaches no listeners, so the returned form stays inert until
                // it is inflated again.
                Toast.makeText(this.getContext(), "Connect to internet and try again...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }

        return view;
    }
}
