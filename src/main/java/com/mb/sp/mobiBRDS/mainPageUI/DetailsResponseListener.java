/*
 * Casts the collateral-details response to a JSONObject and writes it to the info log; it keeps no
 * state and updates nothing else.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;

import org.json.JSONObject;

class DetailsResponseListener implements c.a.b.x{


    DetailsResponseListener(final CollectionResponseHandler handler){

    }


    @Override
    public void a(Object response) {
        JSONObject collateralDetails = (JSONObject) response;
        Log.i("details after response", String.valueOf(collateralDetails));
    }
}
