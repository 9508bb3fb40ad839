/*
 * Click handler for a dialog held by a PackModifyClickListener2. It loads the selected packs from
 * the local store and stops with a toast unless one has a base-type packType. Otherwise it wraps
 * the packs with the stbId setting and the customer id into a request body, saves their summed
 * prices as settings, and posts the body through the shared queue. The reply goes to
 * PackDetailsResponseListener3 and errors go to RegisterCustomerErrorListener2, and each is given
 * this listener as its owner.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

class AddChannelClickListener2
  implements View.OnClickListener
{
  /**
   * Two levels up, owner.owner supplies the context, the pack ids in allPacks and the customer in
   * selectedPacks.
   */
  final PackModifyClickListener2 owner;
  final Dialog dialog;
  
  AddChannelClickListener2(PackModifyClickListener2 paramPackModifyClickListener,Dialog dialog)
  {
    owner = paramPackModifyClickListener;
	this.dialog=dialog;
  }
  
  public void onClick(View view)
  {
	  // The dialog is dismissed before any check, so it is already gone when the base-pack check
	  // fails or an exception is caught.
	  dialog.dismiss();
	  Context context=owner.owner.getContext();
	  LocalDataStore store=new LocalDataStore(context);
	  store.openDatabase();
	  JSONArray packs=store.getChannelPacksByIds(owner.owner.allPacks);
	  store.close();
	  try {
		  // the selection must contain at least one base-type pack
		  boolean isBasePackExists=false;
		  for (int i = 0; i < packs.length(); i++) {
			  JSONObject pack=packs.getJSONObject(i);
			  // Four packType values count as base, compared ignoring case. An empty packs array,
			  // or one with no match, gives the toast and sends no request. A pack without
			  // packType throws, and the outer catch only prints the trace.
			  if(pack.getString("packType").equalsIgnoreCase("Base Pack FTA") ||
			  pack.getString("packType").equalsIgnoreCase("Broadcaster Bouquet")
			  || pack.getString("packType").equalsIgnoreCase("MSO Bouquet") ||
			  pack.getString("packType").equalsIgnoreCase("Others")
			  ){
				  isBasePackExists=true;
				  break;
			  }
		  }
		  if(!isBasePackExists){
			  Toast.makeText(owner.owner.getContext(),"At least one base pack is needed",Toast.LENGTH_LONG).show();
			  return;
		  }
	  JSONArray packsArray=new JSONArray();
	  JSONObject packObject=new JSONObject();
	  JSONObject topLevelObject=new JSONObject();
		
		try{
		  topLevelObject.put("customer_id",owner.owner.selectedPacks.getString("customerId"));
		  topLevelObject.put("agent_id", LocalDataStore.getSetting(Objects.requireNonNull(owner.owner.getContext()),"agentId"));
		  topLevelObject.put("flag",LocalDataStore.getSetting(owner.owner.getContext(),"flag"));
		  topLevelObject.put("operator_id",LocalDataStore.getSetting(owner.owner.getContext(),"operatorId"));
		  for(int d=0;d<packs.length();d++){
			  JSONObject newPack = packs.getJSONObject(d);
			  packsArray.put(newPack);
				Log.i("packsArray ", String.valueOf(packsArray));
		  }
		
			packObject.put("stb_id", LocalDataStore.getSetting(owner.owner.getContext(),"stbId"));
			packObject.put("cust_num", owner.owner.selectedPacks.getString("customerId"));
			packObject.put("pack_details",packsArray);
				// Each total is summed over every pack; for example, two packs with packBasePrice
				// 100 and 50 give totalbase 150.0, which is saved as the string "150.0".
				Double totalbase = 0.0;
				Double pack_tax = 0.0;
				Double pack_total = 0.0;
				JSONObject json = new JSONObject();
				for(int a=0;a<packsArray.length();a++){
					json = packsArray.getJSONObject(a);
					totalbase += json.getDouble("packBasePrice");
					pack_tax += json.getDouble("packTaxPrice");
					pack_total += json.getDouble("packTotalPrice");
				} 

			LocalDataStore.saveSetting(owner.owner.getContext(),"PackBasePrice",String.valueOf(totalbase));
			LocalDataStore.saveSetting(owner.owner.getContext(),"PackTax",Double.toString(pack_tax));
			LocalDataStore.saveSetting(owner.owner.getContext(),"PackTotal",Double.toString(pack_total));
				Log.i("totalbase API", String.valueOf(totalbase));
				Log.i("packdetails API", String.valueOf(packObject));

				Log.i("ModifyPackAPI",packObject.toString());
		
		// Nothing is queued if anything in this try throws, including a null activity when the
		// cache directory is read; the catch only prints the stack trace and tells the user
		// nothing.
		c.a.b.F.l moveIntoSubmittedRequest = new c.a.b.F.l(Request.Method.POST,
			  "https://api.example/prod/mobile-add-channel",
                       packObject,
                       new PackDetailsResponseListener3(this)::onResponse,
                       new RegisterCustomerErrorListener2(this));

        // The request goes through the app's one shared queue.
        File cacheDir = Objects.requireNonNull(owner.owner.getActivity()).getApplicationContext().getCacheDir();
        c.a.b.v queue = c.a.a.a.a_2.sharedQueue(cacheDir);
        queue.a(moveIntoSubmittedRequest);
		}catch(Exception e){
			e.printStackTrace();
		}
	  }catch(Exception e){
      	e.printStackTrace();
	  }
  }
}
