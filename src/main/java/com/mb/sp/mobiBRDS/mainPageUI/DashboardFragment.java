/*
 * Shows the dashboard's customer list and keeps static methods that patch single rows of that list
 * from incoming JSON messages. onCreateView first counts the minutes since the stored sync stamp
 * and, past 360, posts the agent ID to the down-sync URL. It then loads the first area's customers
 * from LocalDataStore, filters them by the paid and unpaid preferences, and wires the spinner,
 * search, refresh, filter and mic listeners. Views, adapters and data live in static fields, so
 * the static methods, which run without an instance, reach whatever the last onCreateView built.
 * customerArray holds the source JSON and customerList the shown records; the update methods find
 * a customer's index in customerArray by customerId, ignoring case, and replace the record at that
 * same index in customerList, so the two must stay aligned.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mb.sp.mobiBRDS.JavaClass.ApiUrls;
import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;
import com.mb.sp.mobiBRDS.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    /**
     * Static so the static update methods, called without an instance, reach the views and data
     * built by the latest onCreateView; each new view creation overwrites them.
     */
    static RecyclerView customerRecyclerView;
    LinearLayoutManager layoutManager;
    static SearchView searchView;
    EditText searchBarEditText;
    /**
     * Source JSON rows behind the list. Every update method turns a customerId into an index i
     * here and then writes customerList at that same i, so both must hold the same customers in
     * the same order.
     */
    static JSONArray customerArray;
    /**
     * Set in onCreateView and read only to fetch the operatorId setting when a search query is
     * reset.
     */
    static FragmentActivity hostActivity;
    Spinner areaSpinner;
    /**
     * Records bound by customerAdapter, index-aligned with customerArray.
     */
    static ArrayList<CustomerRecord> customerList;
    static CustomerListAdapter customerAdapter;
    /**
     * Spinner items from LocalDataStore.getAreas. removeCustomerEntry and syncCustomerUpdate add a
     * message's area and deduplicate this list in place, which areaAdapter sees because it wraps
     * this same list object.
     */
    static ArrayList <String> areaList;
    static ArrayAdapter <String> areaAdapter;
    String selectedArea;



    /**
     * Replaces the matching row with a record rebuilt from the stored entry, taking only status
     * from message. customerArray is not updated, so a later refreshCustomerEntry, which reads
     * status from the stored entry, shows the stored status again. Like the other synchronized
     * static methods it holds the class lock, so these row updates do not interleave with each
     * other.
     */
    synchronized static void updateCustomerEntry(JSONObject message) {
        Log.i("end Date", "no");
        try {
            // Linear scan: the first entry whose customerId matches, ignoring case, is updated and
            // the loop stops, so later entries with the same id are never touched.
            for(int i=0;i<customerArray.length();i++){
                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){
                    // The stored endDate picks the branch: empty or the text "null" shows "no
                    // date" instead of any date.
                    if (j.getString("endDate").isEmpty() || j.getString("endDate").equals("null")) {
                        try {
                            String customerName = j.getString("customerName");
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), j.getString("totalPayableAmount"), "no date", j.getString("phone"), j.getString("vcNumber"),message.getString("status"),j.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));

                            // notifyItemChanged is followed by a full notifyDataSetChanged, so
                            // every bound row is rebound, not just row i.
                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    else {
                        String customerName = j.getString("customerName");
                        try {
                            // The branch was chosen by the stored endDate, but the date shown here
                            // is message's endDate exactly as received, with no reformatting. A
                            // message without endDate throws, is caught below, and leaves the row
                            // as it was.
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), j.getString("totalPayableAmount"), message.getString("endDate"), j.getString("phone"), j.getString("vcNumber"),message.getString("status"),j.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                }

            }
            Log.e("myDate","updated");
        } catch (Exception e) {
            // Failures outside the per-row try, such as a stored entry without endDate or a null
            // customerArray, end the whole update with no row changed.
            e.printStackTrace();
        }
    }
    /**
     * Appends a new customer from message to both customerList and customerArray, then binds a
     * fresh adapter and scrolls to the new last row. It is not synchronized, so it does not wait
     * for the class lock that the row-update methods hold.
     */
    public static void  addCustomerEntry(JSONObject message){
        try{
            String customerName = message.getString("customerName");
            String managedId = message.getString("managedCustomerId");
            String customerId = message.getString("customerId").toUpperCase();
            String customerAddress = message.getString("address");
            // accountStatus holds totalPayableAmount; it goes into the same slot the other methods
            // fill from that key.
            String accountStatus = message.getString("totalPayableAmount");

            SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // message's endDate is read with the T…Z timestamp pattern and shown as
            // day-month-year. The Z is a quoted literal, so no zone offset is applied: the time is
            // read in the device's default zone and only its calendar day is kept.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // An endDate of "null", or any text not matching the pattern, throws ParseException,
            // which aborts the add before anything is appended to either list.
            Date endDatePreference = simpleDateFormat.parse(message.getString("endDate"));
            String endDate = mySimpleDateFormat.format(Objects.requireNonNull(endDatePreference));


            String customerPhoneNumber = message.getString("phone");
            String scNumber = message.getString("vcNumber");
            String activeStatus = message.getString("status");
            // Local names differ from their keys: lowPackName holds amountCollected and
            // amountCollected holds low_name. Each still lands in the constructor slot the other
            // methods fill from that same key.
            String lowPackName = message.getString("amountCollected");
            String previousDue = message.getString("previousPendingAmount");
            String baseBillAmount = message.getString("baseBillAmount");
            String taxBillAmount = message.getString("taxBillAmount");
            String amountCollected = message.getString("low_name");
            String stbNumber = message.getString("stbNumber");




            // The user_pref slot gets an empty string here, while the update methods read it from
            // the stored entry or from message.
            customerList.add(new CustomerRecord(customerName,managedId,customerId,customerAddress,accountStatus,endDate,customerPhoneNumber,scNumber,activeStatus,lowPackName,"",previousDue,baseBillAmount,taxBillAmount,amountCollected,stbNumber));

            // The raw message is stored so later updates find this customer at the same index as
            // its new row. It keeps the original timestamp endDate, not the formatted day.
            customerArray.put(message);

            // A new adapter is set instead of notifying an insert, so the whole list is rebound
            // before the scroll to the new last row.
            customerAdapter = new CustomerListAdapter(customerList);
            customerRecyclerView.setAdapter(customerAdapter);

            customerRecyclerView.scrollToPosition(customerList.size() - 1);

        }catch (Exception e){
            // A failure after the two appends, such as from the recycler view calls, still leaves
            // the new entry in both lists.
            e.printStackTrace();
        }
    }
    /**
     * Puts record at index i of customerList, moving it up from a later index when it is already
     * listed there, else inserting it.
     */
    static void placeCustomer(int i, CustomerRecord record) {
        // indexOf relies on CustomerRecord's equals and gives -1 when the record is absent, which
        // takes the insert branch.
        int oldPos = customerList.indexOf(record);
        // Only a copy found after i is moved. Example: list A, B, C and placing C at 0 gives
        // oldPos 2, so C is removed and reinserted, giving C, A, B and a move from 2 to 0.
        if (oldPos > i) {
            customerList.remove(oldPos);
            customerList.add(i, record);
            customerAdapter.notifyItemMoved(oldPos, i);
        } else {
            // When the record already sits at or before i, it is inserted again and then appears
            // twice. An i larger than the list size throws IndexOutOfBoundsException.
            // customerArray is not changed here.
            customerList.add(i, record);
            customerAdapter.notifyItemInserted(i);
        }
    }
    /**
     * Removes the matching row from customerList, then adds the record's area back to the area
     * list. The entry is also removed from customerArray.
     */
    synchronized static void removeCustomerEntry(JSONObject message){
        try{
            // The scan uses customerArray's indices to address customerList, so this relies on the
            // two being aligned.
            for(int i=0;i<customerArray.length();i++){
                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){
                    Log.i("i", String.valueOf(i));

                    // Both lists drop index i together, which keeps them aligned for later index
                    // lookups.
                    customerList.remove(i);
                    customerArray.remove(i);
                    customerAdapter.notifyItemChanged(i);
                    // The full notifyDataSetChanged rebinds every row after the removal.
                    customerAdapter.notifyDataSetChanged();

                    // message must carry area; without it a JSONException lands in the catch after
                    // the row is already gone from both lists, and the area list is left
                    // unchanged.
                    areaList.add(message.getString("area"));
                    // Passing the list through a HashSet drops the duplicate when the area was
                    // already listed, but it also discards the list's order, so spinner entries
                    // can be reordered.
                    Set<String> set = new HashSet<>(areaList);
                    areaList.clear();
                    // Cleared and refilled in place instead of replaced, because areaAdapter holds
                    // this same list object.
                    areaList.addAll(set);

                    areaAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes only totalPayableAmount and amountCollected of the matching row from message;
     * every other field, status included, comes from the stored entry. A stored endDate that is
     * empty or the text "null" shows as "no date", any other is shown as stored.
     */
    synchronized static void refreshCustomerEntry (JSONObject message){
        Log.i("end Date","no");
        try{
            for(int i=0;i<customerArray.length();i++){
                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){


                        if (j.getString("endDate").isEmpty() || j.getString("endDate").equals("null")) {
                            try {
                                String customerName = j.getString("customerName");
                                customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), "no date", j.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                                customerAdapter.notifyItemChanged(i);
                                customerAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            String customerName = j.getString("customerName");
                            try {
                                customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), j.getString("endDate"), j.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                                customerAdapter.notifyItemChanged(i);
                                customerAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    break;
                }

            }

        }
        catch (JSONException | NullPointerException | IndexOutOfBoundsException e){
            // Only these three exception types are caught; any other runtime exception thrown
            // outside the inner trys reaches the caller.
            e.printStackTrace();

        }
    }
    /**
     * Applies totalPayableAmount, phone and amountCollected from message to the matching row. The
     * end date comes from message unless it is the text "null", in which case the stored value is
     * shown unformatted. When the search box holds text, the query is then reset to identify this
     * customer.
     */
    synchronized static void editCustomerEntry(JSONObject message) {
        try {
            for (int i = 0; i < customerArray.length(); i++) {
                JSONObject j = customerArray.getJSONObject(i);
                if (j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())) {
                    // Only the exact text "null" takes the else branch; an empty endDate goes to
                    // the parse below, fails, and leaves the row unchanged.
                    if (!message.getString("endDate").equals("null")) {
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // Plain day pattern. DateFormat.parse reads from the start of the text
                            // and may leave trailing text unused, so a longer timestamp also
                            // yields its day, then shown as day-month-year.
                            Date endDatePreference = simpleDateFormat.parse(message.getString("endDate"));
                            SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            String endDate = mySimpleDateFormat.format(endDatePreference);
                            String customerName = j.getString("customerName");
                            try {
                                customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), endDate, message.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));

                                customerAdapter.notifyItemChanged(i);
                                customerAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            // A parse failure skips the row update but still falls through to the
                            // search-query reset below.
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            String customerName = j.getString("customerName");
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), j.getString("endDate"), message.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));

                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs only when a query is already typed. setQuery with false replaces the
                    // text without submitting it.
                    if(searchView.getQuery().length()>0){
                        // requireNonNull throws if no host activity was stored; the
                        // NullPointerException is caught below, after the row update has already
                        // been applied.
                        String operatorId=LocalDataStore.getSetting(Objects.requireNonNull(hostActivity),"operatorId");
                        // For operatorId 467 or 8097 the query becomes the stored
                        // managedCustomerId, otherwise the stored customerName.
                        if(operatorId.equals("467")||operatorId.equals("8097")){
                            searchView.setQuery(j.getString("managedCustomerId"),false);
                            customerAdapter.notifyDataSetChanged();
                        }else {
                            searchView.setQuery(j.getString("customerName"), false);
                            customerAdapter.notifyDataSetChanged();
                        }

                    }
                    break;


                }

            }
        }

        catch (JSONException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();

        }
    }

    /**
     * Applies totalPayableAmount, phone, amountCollected, previousPendingAmount, baseBillAmount
     * and taxBillAmount from message to the matching row, keeping every other field from the
     * stored entry.
     */
    synchronized static void updateCustomerPack(JSONObject message) {
        Log.i("Modify Pack",message.toString());

        try {
            for(int i = 0; i <customerArray.length(); i++){
                SimpleDateFormat simpleDateFormat;
                // Stays empty when the timestamp below fails to parse, and the row is then still
                // rewritten with an empty date.
                String endDate="";

                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){
                    // Here the incoming endDate picks the branch: empty or "null" shows "no date".
                    if (message.getString("endDate").isEmpty() || message.getString("endDate").equals("null")) {
                        try {
                            String customerName = j.getString("customerName");
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), "no date", message.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                            Log.i("Array", "updated");
                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        // The Z is a quoted literal, so the time is read in the device's default
                        // zone and only the calendar day is kept.
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US);
                        Date d;
                        try {
                            d = simpleDateFormat1.parse(message.getString("endDate"));
                            endDate = simpleDateFormat.format(d);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        String customerName = j.getString("customerName");

                        try {
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), endDate, message.getString("phone"), j.getString("vcNumber"),j.getString("status"),message.getString("amountCollected"),j.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // With a query typed, a new adapter is bound over the whole list and the view
                    // scrolls to row i, instead of resetting the query text as the status methods
                    // do.
                    if(searchView.getQuery().length()>0) {
                        customerAdapter = new CustomerListAdapter(customerList);
                        customerRecyclerView.setAdapter(customerAdapter);
                        customerRecyclerView.scrollToPosition(i);
                    }
                    break;
                }

            }

        }
        catch (Exception e) {
            // Unlike the three-type catches of the neighbouring methods, any exception ends the
            // update here.
            e.printStackTrace();



        }
    }

    /**
     * Overwrites the matching row mostly from message: address, totalPayableAmount, phone,
     * vcNumber, status, amountCollected, user_pref, the three bill amounts and stbNumber. low_name
     * comes from message only when an end date is present, else from the stored entry.
     */
    synchronized static void replaceCustomerStatus(JSONObject message){
        // Needs customerArray set before the call, because this line runs outside the try.
        Log.e("jsonArray",customerArray.toString());

        try{
            for(int i=0;i<customerArray.length();i++){
                SimpleDateFormat simpleDateFormat;
                String endDate="";

                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){


                    // An empty or "null" endDate leaves the shown date empty, not "no date" as in
                    // the refresh methods.
                    if (message.getString("endDate").isEmpty() || message.getString("endDate").equals("null")) {
                        try {
                            endDate="";

                            String customerName = j.getString("customerName");
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), message.getString("address"), message.getString("totalPayableAmount"), endDate, message.getString("phone"), message.getString("vcNumber"), message.getString("status"), message.getString("amountCollected"), message.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),j.getString("low_name"),message.getString("stbNumber")));
                            Log.i("Array", "updated");
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US);
                        try {
                            // The text "null" cannot reach this branch, so this guard only keeps
                            // "0000-00-00" from being parsed; that value leaves the date empty.
                            if(!(message.getString("endDate").equals("null")||message.getString("endDate").equals("0000-00-00")))
                            {
                                // Any other text that does not match the timestamp pattern also
                                // leaves endDate empty; the row is still rewritten below.
                                Date date = simpleDateFormat1.parse(message.getString("endDate"));
                                endDate = simpleDateFormat.format(date);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        String customerName = j.getString("customerName");
                        try {
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), message.getString("address"), message.getString("totalPayableAmount"), endDate, message.getString("phone"), message.getString("vcNumber"), message.getString("status"), message.getString("amountCollected"), message.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),message.getString("low_name"),message.getString("stbNumber")));
                            Log.i("Array", "updated");


                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // Same query reset as editCustomerEntry, using the stored entry's
                    // managedCustomerId or customerName depending on operatorId.
                    if(searchView.getQuery().length()>0){

                        String operatorId=LocalDataStore.getSetting(Objects.requireNonNull(hostActivity),"operatorId");
                        if(operatorId.equals("467")||operatorId.equals("8097")){
                            searchView.setQuery(j.getString("managedCustomerId"),false);
                            customerAdapter.notifyDataSetChanged();
                        }else {
                            searchView.setQuery(j.getString("customerName"),false);
                            customerAdapter.notifyDataSetChanged();
                        }

                    }
                    break;


                }

            }
        }
        catch (JSONException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();

        }
    }
    /**
     * Updates totalPayableAmount and the three bill amounts of the matching row from message. When
     * message has an end date other than empty or "null", status is forced to "Active", even if
     * that date fails to parse; without one, the stored status is kept and stbNumber is taken from
     * message instead of the stored entry.
     */
    synchronized static void activateCustomerEntry(JSONObject message){
        try{
            for(int i=0;i<customerArray.length();i++){
                SimpleDateFormat simpleDateFormat;
                String endDate="";

                JSONObject j=customerArray.getJSONObject(i);
                if(j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())){


                    // Empty or "null" gives an empty shown date.
                    if (message.getString("endDate").isEmpty() || message.getString("endDate").equals("null")) {
                        try {
                            endDate="";

                            String customerName = j.getString("customerName");
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), endDate, j.getString("phone"), j.getString("vcNumber"), j.getString("status"), j.getString("amountCollected"), j.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),j.getString("low_name"),message.getString("stbNumber")));
                            Log.i("Array", "updated");
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.US);
                        try {
                            // As in replaceCustomerStatus, "0000-00-00" skips the parse and leaves
                            // the date empty.
                            if(!(message.getString("endDate").equals("null")||message.getString("endDate").equals("0000-00-00")))
                            {
                                Date date = simpleDateFormat1.parse(message.getString("endDate"));
                                endDate = simpleDateFormat.format(date);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        String customerName = j.getString("customerName");
                        try {
                            customerList.set(i, new CustomerRecord(customerName, j.getString("managedCustomerId"), j.getString("customerId").toUpperCase(), j.getString("address"), message.getString("totalPayableAmount"), endDate, j.getString("phone"), j.getString("vcNumber"), "Active", j.getString("amountCollected"), j.getString("user_pref"), message.getString("previousPendingAmount"),message.getString("baseBillAmount"),message.getString("taxBillAmount"),j.getString("low_name"),j.getString("stbNumber")));
                            Log.i("Array", "updated");
                            customerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Same query reset as editCustomerEntry.
                    if(searchView.getQuery().length()>0){

                        String operatorId=LocalDataStore.getSetting(Objects.requireNonNull(hostActivity),"operatorId");
                        if(operatorId.equals("467")||operatorId.equals("8097")){
                            searchView.setQuery(j.getString("managedCustomerId"),false);
                            customerAdapter.notifyDataSetChanged();
                        }else {
                            searchView.setQuery(j.getString("customerName"),false);
                            customerAdapter.notifyDataSetChanged();

                        }

                    }
                    break;


                }

            }
        }
        catch (JSONException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the synced name, address, phone, vcNumber, status and stbNumber to the matching row and adds
     * its area to the area list. The end date is left empty unless the status is "Active" and the
     * incoming date is not "null".
     */
    static synchronized void syncCustomerUpdate(JSONObject message){
        try {
            for(int i = 0; i <customerArray.length(); i++){
                JSONObject j=customerArray.getJSONObject(i);
                // The status and endDate checks come before the id match, so they run on every
                // pass of the loop, not only for the matching entry.
                if(message.getString("status").equals("Active")) {
                    // Only the exact text "null" counts as no date for an Active customer; an
                    // empty endDate goes to the parse below.
                    if (message.getString("endDate").equals("null")) {
                        if (j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())) {
                            Log.i("i", String.valueOf(i));
                            // customerAddress is optional in message: when absent the stored
                            // address is kept. totalPayableAmount and the other amounts stay as
                            // stored.
                            customerList.set(i, new CustomerRecord(message.getString("customerName"),j.getString("managedCustomerId"),j.getString("customerId").toUpperCase(),message.optString("customerAddress", j.getString("address")),j.getString("totalPayableAmount"),"",message.getString("phone"),message.getString("vcNumber"),message.getString("status"),j.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),message.getString("stbNumber")));

                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();

                            areaList.add(message.getString("area"));
                            // Deduplicated through a HashSet as in removeCustomerEntry, so the
                            // area order can change.
                            Set<String> set = new HashSet<>(areaList);
                            areaList.clear();
                            areaList.addAll(set);

                            // With a query typed, a fresh adapter is bound and the view scrolls to
                            // the updated row.
                            if (searchView.getQuery().length()>0)   {
                                customerAdapter = new CustomerListAdapter(customerList);
                                customerRecyclerView.setAdapter(customerAdapter);

                                customerRecyclerView.scrollToPosition(i);
                            }

                            break;
                        }
                    } else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // Parsed on each pass before the id comparison, so an endDate whose start
                        // does not match yyyy-MM-dd throws ParseException on the first pass and
                        // the method ends with no row changed.
                        Date date = simpleDateFormat.parse(message.getString("endDate"));
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");
                        String endDate = simpleDateFormat1.format(date);

                        if (j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())) {
                            Log.i("i", String.valueOf(i));
                            customerList.set(i, new CustomerRecord(message.getString("customerName"),j.getString("managedCustomerId"),j.getString("customerId").toUpperCase(),message.optString("customerAddress", j.getString("address")),j.getString("totalPayableAmount"),endDate,message.getString("phone"),message.getString("vcNumber"),message.getString("status"), j.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),message.getString("stbNumber")));

                            customerAdapter.notifyItemChanged(i);
                            customerAdapter.notifyDataSetChanged();

                            areaList.add(message.getString("area"));
                            Set<String> set = new HashSet<>(areaList);
                            areaList.clear();
                            areaList.addAll(set);

                            if (searchView.getQuery().length() > 0) {
                                customerAdapter = new CustomerListAdapter(customerList);
                                customerRecyclerView.setAdapter(customerAdapter);

                                customerRecyclerView.scrollToPosition(i);
                            }
                            break;
                        }
                    }
                } else {
                    // Non-Active status: the incoming date is ignored and the shown end date is
                    // empty.
                    if (j.getString("customerId").toUpperCase().equalsIgnoreCase(message.getString("customerId").toUpperCase())) {
                        Log.i("i", String.valueOf(i));
                        customerList.set(i, new CustomerRecord(message.getString("customerName"),j.getString("managedCustomerId"),j.getString("customerId").toUpperCase(),message.optString("customerAddress", j.getString("address")),j.getString("totalPayableAmount"),"",message.getString("phone"),message.getString("vcNumber"),message.getString("status"),j.getString("amountCollected"),j.getString("user_pref"), j.getString("previousPendingAmount"),j.getString("baseBillAmount"),j.getString("taxBillAmount"),j.getString("low_name"),message.getString("stbNumber")));

                        customerAdapter.notifyItemChanged(i);
                        customerAdapter.notifyDataSetChanged();

                        areaList.add(message.getString("area"));
                        Set<String> set = new HashSet<>(areaList);
                        areaList.clear();
                        areaList.addAll(set);

                        if (searchView.getQuery().length() > 0) {
                            customerAdapter = new CustomerListAdapter(customerList);
                            customerRecyclerView.setAdapter(customerAdapter);

                            customerRecyclerView.scrollToPosition(i);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public DashboardFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen in three stages, each guarded on its own: decide on a down-sync from the
     * minutes since the stored sync stamp, load and filter the first area's customers, then attach
     * listeners. A failure in the second stage returns the view with no listeners; a failure in
     * the third leaves only the listeners attached before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        LocalDataStore.getSetting(getContext(),"sorttype");

        try {
            final Context context = getContext();
            final LocalDataStore localDataStore = new LocalDataStore(context);
            // getSyncDuration must give an object with a "duration" key in dd-MM-yyyy HH:mm form;
            // a missing key or another format throws and skips both the down-sync and the recycler
            // view lookup below.
            localDataStore.openDatabase();
            JSONObject json_previous_time= new JSONObject();
            json_previous_time = localDataStore.getSyncDuration();
            Log.i("previous_time", json_previous_time.toString());
            String Previous_time =json_previous_time.getString("duration");
            Date cur_time = new Date();

            // The current time is formatted and parsed back with the minute pattern, so both
            // stamps drop seconds before they are subtracted.
            SimpleDateFormat currentTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
            String formattedDate = currentTime.format(cur_time);

            //HH converts hour in 24 hours format (0-23), day calculation

            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");

            Date oldDate = format.parse(Previous_time);
            Date newDate = format.parse(formattedDate);
            // Both stamps carry the date, so a gap of a day or more counts in full: 10:00 one day
            // to 10:05 the next is 1 day and 5 minutes.
            long start = newDate.getTime() - oldDate.getTime();

            //if ends at 11:59 PM and starts at 12:00 AM

            if (start < 0) {
                // The gap is negative only when the clock has been set back. "24:00" does not
                // parse with the dated pattern, so the catch below skips the down-sync.
                Date  startDay=format.parse("24:00"), endDay=format.parse("00:00");
                start = ((startDay.getTime()-oldDate.getTime())+(newDate.getTime()-endDay.getTime()));
            }

            // The gap splits into days, hours and minutes. Example: 1 day and 165 minutes gives
            // 1 day, 2 hours and 45 minutes.
            int days_dur = (int)( (start / (1000 * 60 * 60 * 24)));
            int hours = (int)( (start - (1000 * 60 * 60 * 24) * days_dur) / (1000 * 60 * 60));
            int min = (int)(start - (1000 * 60 * 60 * 24) * days_dur - (1000 * 60 * 60) * hours) / (1000 * 60);

            Log.i("log_tag","Hours: "+hours+",Min"+min);

            // Total gap in minutes: 1 day, 2 hours and 45 minutes gives 1605.
            int final_duration=(days_dur*24*60+hours*60+min);
            Log.e("final Duration", String.valueOf(final_duration));


            // Closed only on this path; an exception before this line skips the close.
            localDataStore.close();
            final ProgressBar progressCircular=view.findViewById(R.id.progress_circular3);


            // More than 360 minutes since the stored stamp starts a down-sync. Example: 08:00 to
            // 14:30 the same day is 390 minutes, so the request is sent; 08:00 to 13:59 is 359, so
            // the list is shown directly.
            if(final_duration>360) {
                // Skipped when the fragment is not attached to an activity.
                if(getActivity()!=null) {
                    JSONObject jsonObject = new JSONObject();

                    // The progress circle is shown before the request is sent and is passed to
                    // both listeners along with this fragment and the view.
                    progressCircular.setVisibility(View.VISIBLE);
                    // The request body is a single agentId field read from settings.
                    jsonObject.put("agentId", LocalDataStore.getSetting(getContext(), "agentId"));

                    JsonObjectRequest jsonObjectRequest = new c.a.b.F.l(Request.Method.POST, ApiUrls.getDownSyncUrl(), jsonObject, new DashboardResponseListener(this, progressCircular, view), new DownSyncErrorListener2(this, progressCircular));

                    try {
                        File httpCacheDir = getContext().getCacheDir();
                        // The request is queued with the app's cache directory; a failure here is
                        // printed and the progress circle stays visible.
                        RequestQueue r = c.a.a.a.a_2.sharedQueue(httpCacheDir);
                        r.add(jsonObjectRequest);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            else{
                // The recycler view is looked up only on this branch; when a down-sync is started,
                // the static keeps whatever value it already held.
                customerRecyclerView = view.findViewById(R.id.customerList_recyclerView);
                customerRecyclerView.setVisibility(View.VISIBLE);


            }

        }catch (Exception e){
            e.printStackTrace();
        }

        final Context context = getContext();
        final LocalDataStore localDataStore = new LocalDataStore(context);
        localDataStore.openDatabase();
        // areaList must have at least one entry, since get(0) below runs outside any try.
        areaList = localDataStore.getAreas();
        selectedArea = LocalDataStore.getSetting(getContext(), "area");
        // The rest of the screen is set up only when the first area has at least one customer for
        // the current sort and type settings; otherwise the inflated view is returned as it is.
        if (localDataStore.getCustomersSortedByCustId(DashboardFragment.areaList.get(0),"",LocalDataStore.getSetting(Objects.requireNonNull(getContext()),"sortByPreference"),LocalDataStore.getSetting(Objects.requireNonNull(getContext()),"type"),LocalDataStore.getSetting(getContext(),"sorttype")).length()>0) {
            String sortByPreference;
            String orderByPreference;
            LocalDataStore localDataStore1;
            try {

                hostActivity = getActivity();
                areaSpinner = view.findViewById(R.id.area_spinner);
                Context context1 = getContext();
                layoutManager = new LinearLayoutManager(context1);
                // If the recycler view was never set, this call throws and the catch below returns
                // the view without a list or listeners.
                customerRecyclerView.setLayoutManager(layoutManager);


                FloatingActionButton floatingActionButton = view.findViewById(R.id.fab);

                floatingActionButton.setOnClickListener(new AddCustomerClickListener(this));
                final Context context3 = getContext();
                localDataStore1 = new LocalDataStore(context3);

                localDataStore1.openDatabase();
                // Areas and settings are read again through a second handle, localDataStore1,
                // which is later handed to the spinner and search listeners.
                areaList = localDataStore1.getAreas();
                selectedArea = LocalDataStore.getSetting(getContext(), "area");
                String areaPosition = LocalDataStore.getSetting(getContext(), "Area_Position");
                sortByPreference = LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "sortByPreference");
                orderByPreference=LocalDataStore.getSetting(getContext(),"sorttype");
                String customerType=LocalDataStore.getSetting(Objects.requireNonNull(getContext()),"type");

                // Sorting by managedCustomerId uses its own query; any other sort key goes through
                // getCustomersSorted. Both take the first area, not the saved area or
                // Area_Position.
                if(LocalDataStore.getSetting(getContext(),"sortByPreference").equals("managedCustomerId"))
                    customerArray = localDataStore1.getCustomersSortedByCustId(DashboardFragment.areaList.get(0),"",sortByPreference,customerType,orderByPreference);
                else
                customerArray = localDataStore1.getCustomersSorted(DashboardFragment.areaList.get(0),"",sortByPreference,customerType,orderByPreference);
                Log.e("Main", String.valueOf(customerArray.length()));

                // The adapter wraps areaList itself, so in-place edits to that list show after
                // notifyDataSetChanged.
                areaAdapter = new ArrayAdapter<String>(Objects.requireNonNull(getContext()), R.layout.spinner_item, areaList);
                areaAdapter.setDropDownViewResource(R.layout.spinner_item);
                areaSpinner.setAdapter(areaAdapter);
            } catch (Exception e) {
                // Any setup failure here returns the view before the list is filled and before
                // listeners are attached.
                return view;
            }

            try {
                // When the query returns nothing, customerList and customerAdapter keep the values
                // they already held.
                if (customerArray.length() > 0) {
                    // The list is rebuilt from scratch here. The static update methods address
                    // rows by their position in customerArray, so customerArray is narrowed to
                    // the listed entries, in the same order.
                    customerList=new ArrayList<>();
                    JSONArray shownArray = new JSONArray();
                    for (int i = 0; i <customerArray.length(); i++) {
                        JSONObject jsonObject;
                        boolean isPaid;
                        boolean isUnPaid;
                        try{
                            jsonObject = customerArray.getJSONObject(i);
                            boolean isDue = Boolean.parseBoolean(LocalDataStore.getSetting(Objects.requireNonNull(getContext()), "statusCustomerPreference"));
                            isPaid= Boolean.parseBoolean(LocalDataStore.getSetting(getContext(), "paidCustomerPreference"));
                            isUnPaid= Boolean.parseBoolean(LocalDataStore.getSetting(getContext(), "unpaidCustomerPreference"));
                            boolean isAllCustomer= Boolean.parseBoolean(LocalDataStore.getSetting(getContext(), "allCustomerPreference"));
                        }catch (Exception e){
                            e.printStackTrace();
                            // A row that cannot be read, or settings that cannot be fetched, skips
                            // just that row.
                            continue;
                        }

                        try{
                            // With no attached activity, no row is listed.
                            if (getActivity() != null) {
                                // If either paid or unpaid filtering is on, only Active customers
                                // are listed: paid keeps a totalPayableAmount of 0 or less, unpaid
                                // keeps more than 0. Both on keeps every Active customer, each
                                // once, since the two tests exclude each other.
                                if(LocalDataStore.getSetting(getActivity(),"paidCustomerPreference").equals("true")||LocalDataStore.getSetting(getActivity(),"unpaidCustomerPreference").equals("true")){
                                    if(jsonObject.getString("status").equals("Active")) {
                                        if(isPaid){
                                            // Example: with only paid filtering on, an Active row
                                            // with totalPayableAmount "0" is listed and one with
                                            // "150.5" is skipped. A value Float.parseFloat cannot
                                            // read skips the row through the catch below.
                                            if (Float.parseFloat(jsonObject.getString("totalPayableAmount"))<=0){

                                                // The record is built before the JSON is put, so a
                                                // row that throws while its fields are read reaches
                                                // neither list and the two stay aligned.
                                                customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"),jsonObject.getString("baseBillAmount"),jsonObject.getString("taxBillAmount"),jsonObject.getString("low_name"),jsonObject.getString("stbNumber")));
                                                shownArray.put(jsonObject);

                                            }

                                        }
                                        if(isUnPaid){
                                            if (Float.parseFloat(jsonObject.getString("totalPayableAmount"))>0){
                                                customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"),jsonObject.getString("baseBillAmount"),jsonObject.getString("taxBillAmount"),jsonObject.getString("low_name"),jsonObject.getString("stbNumber")));
                                                shownArray.put(jsonObject);

                                            }

                                        }

                                    }
                                }else{
                                    // No paid or unpaid filter: every row is listed regardless of
                                    // status.
                                    customerList.add(new CustomerRecord(jsonObject.getString("customerName"), jsonObject.getString("managedCustomerId"), jsonObject.getString("customerId").toUpperCase(), jsonObject.getString("address"), jsonObject.getString("totalPayableAmount"), jsonObject.getString("endDate"), jsonObject.getString("phone"), jsonObject.getString("vcNumber"), jsonObject.getString("status"), jsonObject.getString("amountCollected"), jsonObject.getString("user_pref"), jsonObject.getString("previousPendingAmount"),jsonObject.getString("baseBillAmount"),jsonObject.getString("taxBillAmount"),jsonObject.getString("low_name"),jsonObject.getString("stbNumber")));
                                    shownArray.put(jsonObject);
                                }
                            }

                        }catch (Exception e){
                            // entries that cannot be read are skipped
                        }

                    }
                    customerArray = shownArray;
                    customerAdapter = new CustomerListAdapter(customerList);
                    customerRecyclerView.setAdapter(customerAdapter);
                }
            } catch (Exception e) {
                // A failure while filtering returns the view before any listener is attached.
                return view;
            }

            try {
                SwipeRefreshLayout swipeRefreshLayout=view.findViewById(R.id.swipe);

                // The refresh listener gets the sort key read above.
                swipeRefreshLayout.setOnRefreshListener(new DashboardRefreshListener(this,sortByPreference,swipeRefreshLayout));


                searchView = view.findViewById(R.id.search);
                searchView.setOnQueryTextListener(new SearchQueryListener(this));

                ImageView filterImageView = view.findViewById(R.id.image_view_filter);

                filterImageView.setOnClickListener(new FilterFragmentHost(this ));
                // Area_Position must be a number; Integer.parseInt throws otherwise, and the catch
                // below then skips the spinner, search bar and mic listeners wired after this
                // line. The restored position is applied before the selection listener is
                // attached.
                areaSpinner.setSelection(Integer.parseInt(LocalDataStore.getSetting(getContext(), "Area_Position")));


                // The spinner and search-bar listeners share localDataStore1, which this method
                // does not close.
                areaSpinner.setOnItemSelectedListener(new AreaSpinnerListener2(this,localDataStore1));

                        searchBarEditText = view.findViewById(R.id.searchBarEditText);
                        // The watcher also gets the sort order read from the sorttype setting.
                        searchBarEditText.addTextChangedListener(new CustomerSearchWatcher(this,localDataStore1,orderByPreference));


                ImageView micImageView = view.findViewById(R.id.micImageView);
                micImageView.setOnClickListener(new MicImageClickListener(this));

            } catch (Exception e) {
                // view setup failures leave the fragment without listeners
            }
        }
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles results for request code 8080 only. The first entry of
        // RecognizerIntent.EXTRA_RESULTS becomes the search query without submitting it, after the
        // search view is expanded so the text shows. A missing or empty results list throws here.
        if (requestCode == 8080 && resultCode == Activity.RESULT_OK
                && null != intent) {
            searchView.onActionViewExpanded();
            searchView.setQuery(Objects.requireNonNull(intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)).get(0),false);
        }
    }
 }
