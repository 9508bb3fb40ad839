/*
 * Reads "lco_balance" from a JSON response and stores it under the "lco" setting, using the owning
 * fragment's context.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import org.json.JSONObject;

class LcoBalanceResponseListener2 implements c.a.b.x {
    final ModifyPacksFragment owner;

    LcoBalanceResponseListener2(ModifyPacksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        JSONObject data = (JSONObject) response;
        synchronized (this) {
            try {
                    String lcoBalance = data.getString("lco_balance");
                    // The status value is read and discarded, so a response lacking "status"
                    // throws before the balance is saved; the exception is printed.
                    data.getString("status");
                    LocalDataStore.saveSetting(owner.getContext(), "lco", lcoBalance);
            }catch (Exception e3)
            {
                e3.printStackTrace();
            }
        }
    }
}
