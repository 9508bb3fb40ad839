/*
 * Fills the active-packs screen from a JSON reply. The active_pac array becomes the fragment's
 * packsArray, and the local store sums its price, which is shown with two decimals. The matching
 * channel packs are then looked up and rendered as rows, and finally the button is revealed.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class ActivePacksResponseListener2 implements c.a.b.x
{
    final ActivePacksFragment fragment;
    final Button button;

    ActivePacksResponseListener2(ActivePacksFragment owner, Button button)
    {
        fragment = owner;
        this.button = button;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void a(Object response)
    {
        JSONObject obj = (JSONObject) response;
        synchronized (this)
        {
            try
            {
                Log.i("Active Packs Response", obj.toString());

                LocalDataStore db = new LocalDataStore(fragment.getContext());

                db.openDatabase();

                // packsArray is stored on the fragment so that later handlers reading it, such as
                // the modify-pack click, see this reply's packs.
                fragment.packsArray = obj.getJSONArray("active_pac");
                db.getChannelPacks();
                Double price = db.sumPackTotalPrice(fragment.packsArray);
                // For example, a sum of 350.5 shows as 350.50. The format uses the default locale,
                // so the decimal separator can differ by device.
                fragment.priceView.setText(String.format("%.2f", price));
                fragment.subscriptionsArray = db.getChannelPacksByIds(fragment.packsArray);

                db.close();

                ActivePacksFragment.addPackRows(fragment, fragment.subscriptionsArray, fragment.activePacksLayout, true);

                // Reached only if every earlier step succeeded; after any exception the button's
                // visibility is left unchanged.
                button.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return;
    }

}
