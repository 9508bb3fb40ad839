/*
 * Saves the lco_balance value from a response as the "lco" setting through LocalDataStore, holding
 * a lock on the listener while it does.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class LcoBalanceResponseListener implements c.a.b.x {
    final ModifyPacksFragment3 owner;

    LcoBalanceResponseListener(ModifyPacksFragment3 d) {
        owner = d;
    }

    @Override
    public void a(Object response) {
        JSONObject serverResponse = (JSONObject) response;
        synchronized (this) {
            try {
                final String mssg = serverResponse.getString("lco_balance");
                // getString throws when status is missing, so the balance is saved only when both
                // keys are present.
                serverResponse.getString("status");
                LocalDataStore.saveSetting(owner.getContext(), "lco", mssg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
