/*
 * Mirrors server data in a local SQLite database and hands it back to screens as org.json objects.
 * JSON arrays from the server are bulk-inserted through compiled statements, single JSON objects
 * update rows matched by customerId, packId or STB_ID, and queries turn each cursor row into a
 * JSONObject keyed by column name. The constructor only builds the DatabaseHelper, and
 * openDatabase must run before the query and write methods, since they all go through the database
 * field it sets. Most writes run inside their own transaction on that field, and every instance
 * method except the two search methods is synchronized, so calls on one store take turns.
 * Key-value string settings live apart from the database, in a private SharedPreferences file
 * reached through two static methods that need no open database.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalDataStore {

    /**
     * Output pattern for stored end dates, day-month-year. It is kept as a field, but each method
     * that converts a date assigns a new instance before using it, so no state carries over
     * between calls, and the object lock keeps two synchronized calls from using one instance at
     * the same time.
     */
    DateFormat dateFormat;
    /**
     * Parser for the server's timestamp text. Because Z is quoted it is matched as a plain letter,
     * so the text is read in the device's default time zone, the same zone dateFormat writes in;
     * the calendar day read is therefore the day written, and only the time of day is lost.
     */
    DateFormat isoDateFormat;
    /**
     * Source of the database handle; built in the constructor and used only by openDatabase.
     */
    private DatabaseHelper dbHelper;
    /**
     * Static, so it is shared by every caller of getSetting: each call whose lookup succeeds
     * replaces it, and a call whose lookup throws reads whatever an earlier call left here.
     */
    static SharedPreferences preferences;

    /**
     * Null until openDatabase runs; the query and write methods all read it, so they depend on
     * that call having happened first.
     */
    private SQLiteDatabase database;

    /**
     * Builds the helper with a fixed database file name and schema version; no database handle is
     * taken here, which waits for openDatabase.
     */
    public LocalDataStore(Context context) {
        dbHelper = new DatabaseHelper(context, "com.mb.sp.cableguy.mobica20.db", null, 20);
    }

    /**
     * Stores one string under KeyName in the private preferences file. apply updates the in-memory
     * copy at once and writes to disk in the background, so a getSetting straight afterwards
     * already sees the new value. Any exception, for example from a null context, is printed and
     * the value is not stored. Being static and synchronized, it locks on the class, not on any
     * store instance.
     */
    public synchronized static void saveSetting(Context context, String KeyName, String KeyValue) {
        try {
            // Both setting methods name this same file, which is what lets getSetting read back
            // what this method writes.
            SharedPreferences prefs = context.getSharedPreferences("com.mb.sp.cableguy6", Context.MODE_PRIVATE);
            SharedPreferences.Editor Editor = prefs.edit();
            Editor.putString(KeyName, KeyValue);
            Editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the string stored under KeyName, or an empty string when the key was never saved.
     * The lookup is wrapped in an empty catch: when getSharedPreferences throws, for example
     * because the context is null, the static preferences field keeps the instance from the last
     * call that succeeded and is read instead. getCustomersSorted and getCustomersSortedByCustId
     * call this with a null context and so rely on that earlier call.
     */
    public synchronized static String getSetting(Context context, String KeyName) {
        try {
            preferences = context.getSharedPreferences("com.mb.sp.cableguy6", Context.MODE_PRIVATE);
        } catch (Exception ex) {}

        // The default argument makes a missing key come back as "", never null, so callers can
        // compare the result with equals directly.
        return preferences.getString(KeyName, "");
    }


    /**
     * Writes amounts, phone and the reformatted endDate. An endDate that does not parse (a JSON
     * null, for one) is left as it was; the amounts are written all the same.
     */
    public synchronized void updateCustomerAmounts(JSONObject customerObj){
        // The transaction opens before any key is read. A missing key throws JSONException, which
        // the catch below absorbs; since the update call is the last statement of the try, it is
        // skipped and the row stays as it was, while the transaction is still marked successful
        // and ended.
        database.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put("totalPayableAmount",customerObj.getString("totalPayableAmount"));
            values.put("amountCollected",customerObj.getString("amountCollected"));
            values.put("lastCollectedAmount",customerObj.getString("lastCollectedAmount"));
            // totalPayableAmount1 receives the same text as totalPayableAmount, so the two columns
            // hold equal values after this update.
            values.put("totalPayableAmount1",customerObj.getString("totalPayableAmount"));
            values.put("baseBillAmount", customerObj.getString("baseBillAmount"));
            values.put("taxBillAmount", customerObj.getString("taxBillAmount"));
            values.put("phone", customerObj.getString("phone"));

            // Both formatters are rebuilt for each call. The ISO parser reads the text in the
            // default time zone and dateFormat writes in that zone too, so the day, month and year
            // pass through unchanged and only the time of day is dropped.
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            String enddate =customerObj.getString("endDate");
            try {
                Date date = isoDateFormat.parse(enddate);
                String newDate = dateFormat.format(date);
                values.put("endDate", newDate);
            } catch (Exception e) {
                // Only the date conversion is guarded at this level, so a bad end date just leaves
                // endDate out of the values while the amounts, previousPendingAmount and monthId
                // still go into the update below.
                e.printStackTrace();
            }
            values.put("previousPendingAmount", customerObj.getString("previousPendingAmount"));
            values.put("monthId", customerObj.getString("monthId"));

            // When no row has this customerId, update changes nothing and reports zero rows, a
            // count this method does not read.
            this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customerObj.getString("customerId") });

        }catch (JSONException e) {
            e.printStackTrace();
        }

        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Applies one requested pack change to STB_PACK_DATA_TABLE, using
     * TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE to tell first additions from renewals. A pack not yet in
     * the table is copied from CHANNEL_PACK_DATA_TABLE and inserted; a pack already there has only
     * its status rewritten, or its row deleted when a non-ADD change targets a pack absent from
     * the temp active table. pack must carry packId and status; a JSONException from a missing key
     * is caught and printed at the end of the method.
     */
    public synchronized void updateStbPack(JSONObject pack){
        JSONObject packObj=new JSONObject();
        JSONArray packobjarray=new JSONArray();
        try {
            // A packId already present in STB_PACK_DATA_TABLE takes the else branch further down,
            // which changes or deletes that row; otherwise a new row is built from the catalogue.
            Cursor cc = this.database.query("STB_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
            if(!(cc.getCount()>0)){

                // packObj is a single object refilled for each matching catalogue row, so with
                // several rows for one packId the insert below uses the last row's values;
                // packobjarray only holds repeated references to that same object and serves the
                // log.
                Cursor cstbpack = database.query("CHANNEL_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
                if (cstbpack.moveToFirst()) {

                    do {

                        try {

                            packObj.put("packId", cstbpack.getString(cstbpack.getColumnIndex("packId")));
                            packObj.put("packName", cstbpack.getString(cstbpack.getColumnIndex("packName")));
                            packObj.put("packType", cstbpack.getString(cstbpack.getColumnIndex("packType")));
                            packObj.put("packBasePrice", cstbpack.getString(cstbpack.getColumnIndex("packBasePrice")));
                            packObj.put("packTaxPrice", cstbpack.getString(cstbpack.getColumnIndex("packTaxPrice")));
                            packObj.put("packTotalPrice", cstbpack.getString(cstbpack.getColumnIndex("packTotalPrice")));
                            packObj.put("pkgtype", cstbpack.getString(cstbpack.getColumnIndex("pkgtype")));
                            packObj.put("pkgcode", cstbpack.getString(cstbpack.getColumnIndex("pkgcode")));
                            packObj.put("Channel_Type", cstbpack.getString(cstbpack.getColumnIndex("Channel_Type")));
                            packObj.put("SERVICE_TAX", cstbpack.getString(cstbpack.getColumnIndex("SERVICE_TAX")));
                            packobjarray.put(packObj);
                            Log.e("updated Request",packobjarray.toString());


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } while (cstbpack.moveToNext());
                }
                ContentValues packvalues = new ContentValues();
                packvalues.put("packId", pack.getString("packId"));
                // An ADD for a pack already listed in TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE is
                // stored as RENEW, and one not listed stays ADD. For example, ADD of a packId
                // present in that table writes status RENEW.
                if(pack.getString("status").equals("ADD")) {
                    Cursor ccc = this.database.query("TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
                    if((ccc.getCount()==0)){

                        packvalues.put("status","ADD");
                    }else{
                        packvalues.put("status","RENEW");
                    }

                }else{
                    // For any other incoming status the same table decides: when the pack is
                    // listed there, the incoming status is stored with the new row.
                    Cursor ccc = this.database.query("TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
                    if((ccc.getCount()==0)){
                        this.database.delete("STB_PACK_DATA_TABLE", "packId = ?", new String[] { pack.getString("packId")});
                    }else{
                        packvalues.put("status", pack.getString("status"));
                    }


                }
                // When no catalogue row matched, packObj has no keys, so these getString calls
                // throw JSONException; control then reaches the catch at the end and nothing is
                // inserted.
                packvalues.put("packName", packObj.getString("packName"));
                packvalues.put("packType", packObj.getString("packType"));
                packvalues.put("packBasePrice", packObj.getString("packBasePrice"));
                packvalues.put("packTaxPrice", packObj.getString("packTaxPrice"));
                packvalues.put("packTotalPrice", packObj.getString("packTotalPrice"));
                packvalues.put("pkgtype", packObj.getString("pkgtype"));
                packvalues.put("pkgcode", packObj.getString("pkgcode"));
                packvalues.put("Channel_Type", packObj.getString("Channel_Type"));
                packvalues.put("SERVICE_TAX", packObj.getString("SERVICE_TAX"));
                this.database.insert("STB_PACK_DATA_TABLE",null,packvalues);

            }else {
                // The existing-row branch runs inside a transaction, so its lookup and its update
                // or delete are applied together.
                database.beginTransaction();
                ContentValues packvalues = new ContentValues();
                // Same ADD or RENEW choice as for a new row, but only the status column is
                // rewritten; the catalogue fields already stored for the pack stay as they are.
                if(pack.getString("status").equals("ADD")) {
                    Cursor ccc = this.database.query("TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
                    if((ccc.getCount()==0)){
                        packvalues.put("status","ADD");
                    }else{
                        packvalues.put("status","RENEW");
                    }
                    this.database.update("STB_PACK_DATA_TABLE", packvalues, "packId = ?", new String[] { pack.getString("packId") });

                }else{
                    Log.e("1",pack.getString("packId"));
                    Cursor ccc = this.database.query("TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE", null,"packId = ?",new String[] { pack.getString("packId")}, null, null, null);
                    Log.e("2",pack.getString("packId"));
                    int count = ccc.getCount();
                    Log.e("3",pack.getString("packId"));
                    // A non-ADD change for a pack that is not in the temp active table removes the
                    // row outright. When the pack is in that table the row stays and takes the
                    // incoming status, for example CANCEL, which getCancelledStbPacks lists and
                    // deactivateStbPacks later deletes.
                    if((count==0)){
                        this.database.delete("STB_PACK_DATA_TABLE", "packId = ?", new String[] { pack.getString("packId")});
                    }else{
                        packvalues.put("status", pack.getString("status"));
                        this.database.update("STB_PACK_DATA_TABLE", packvalues, "packId = ?", new String[] { pack.getString("packId") });

                    }


                }
                database.setTransactionSuccessful();
                database.endTransaction();
            }
            System.out.println("Updated Pack");
        }catch (JSONException e){
            e.printStackTrace();
        }




    }


    /**
     * Overwrites a customer's profile and billing columns, matching the row by customerId, and
     * picks one of two column sets by endDate. A real end date is converted from the ISO form to
     * dd-MM-yyyy; the text "null" blanks the column instead. A missing endDate key throws
     * JSONException out of the method, as the signature declares; other missing keys are caught
     * inside, and then no update runs.
     */
    public synchronized void updateCustomer(JSONObject customer) throws JSONException {
        database.beginTransaction();
        // Android's org.json returns the text "null" from getString for a JSON null, so this
        // string test is what separates a real end date from an absent one.
        if (!customer.getString("endDate").equals("null")){
            ContentValues values = new ContentValues();
            try{

                values.put("customerName", customer.getString("customerName"));
                values.put("managedCustomerId", customer.getString("managedCustomerId"));
                values.put("amountCollected", customer.getString("amountCollected"));
                values.put("phone", customer.getString("phone"));
                values.put("user_pref", customer.getString("user_pref"));
                values.put("address", customer.getString("address"));
                values.put("stbNumber", customer.getString("stbNumber"));
                values.put("vcNumber", customer.getString("vcNumber"));
                values.put("lastCollectedTime", customer.getString("lastCollectedTime"));
                values.put("status", customer.getString("status"));
                values.put("area", customer.getString("area"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                // totalPayableAmount is put a second time with the same text; ContentValues keeps
                // one value per key, so the column is written once.
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));

                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                String enddate =customer.getString("endDate");
                // Unlike in updateCustomerAmounts, the update call is inside this try, so an end
                // date that fails to parse skips the whole update and the empty catch leaves no
                // trace, while the transaction is still marked successful.
                try {
                    Date date = isoDateFormat.parse(enddate);
                    String newDate = dateFormat.format(date);
                    values.put("endDate", newDate);
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                    this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                } catch (Exception e) {

                }



            }catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Sqlite Uodated","updated");
            database.setTransactionSuccessful();
        }else{
            // With a null end date the column is set to an empty string. This set writes the same
            // fields as the other branch except user_pref, which keeps its stored value.
            ContentValues values = new ContentValues();

            try{
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("customerName",customer.getString("customerName"));
                values.put("managedCustomerId",customer.getString("managedCustomerId"));
                values.put("amountCollected",customer.getString("amountCollected"));
                values.put("phone",customer.getString("phone"));
                values.put("address",customer.getString("address"));
                values.put("stbNumber",customer.getString("stbNumber"));
                values.put("vcNumber",customer.getString("vcNumber"));
                values.put("lastCollectedTime",customer.getString("lastCollectedTime"));
                values.put("status",customer.getString("status"));
                values.put("area",customer.getString("area"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                try {
                    values.put("endDate", "");
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                    this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                } catch (Exception e) {

                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Customer","Sqlite Updated");
            database.setTransactionSuccessful();
        }

        database.endTransaction();

    }
    /**
     * Rewrites the duration of the SYNC row whose ID matches. Both values are read with getString,
     * so a number in the JSON arrives as its text. insertSync adds the row this method changes,
     * and getSyncDuration reads the duration back.
     */
    public synchronized void updateSyncDuration(JSONObject syncobj) {
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("duration", syncobj.getString("duration"));
            this.database.update("SYNC", values, "ID = ?", new String[] { syncobj.getString("ID") });
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same columns, endDate handling and parse behaviour as updateCustomer, with a status string
     * returned once the transaction has ended. A missing endDate key throws JSONException to the
     * caller; other missing keys are caught inside and leave the row unchanged.
     */
    public synchronized String updateCustomerStatus(JSONObject customer) throws JSONException{
                database.beginTransaction();
        if (!customer.getString("endDate").equals("null")){
            ContentValues values = new ContentValues();
            try{
                values.put("customerName", customer.getString("customerName"));
                values.put("managedCustomerId", customer.getString("managedCustomerId"));
                values.put("amountCollected", customer.getString("amountCollected"));
                values.put("phone", customer.getString("phone"));
                values.put("user_pref", customer.getString("user_pref"));
                values.put("address", customer.getString("address"));
                values.put("stbNumber", customer.getString("stbNumber"));
                values.put("vcNumber", customer.getString("vcNumber"));
                values.put("lastCollectedTime", customer.getString("lastCollectedTime"));
                values.put("status", customer.getString("status"));
                values.put("area", customer.getString("area"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                String enddate =customer.getString("endDate");
                try {
                    Date date = isoDateFormat.parse(enddate);
                    String newDate = dateFormat.format(date);
                    values.put("endDate", newDate);
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                        this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });

                } catch (Exception e) {

                }



            }catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Sqlite Uodated","updated");
            database.setTransactionSuccessful();
        }else{
            ContentValues values = new ContentValues();

            try{
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("customerName",customer.getString("customerName"));
                values.put("managedCustomerId",customer.getString("managedCustomerId"));
                values.put("amountCollected",customer.getString("amountCollected"));
                values.put("phone",customer.getString("phone"));
                values.put("address",customer.getString("address"));
                values.put("stbNumber",customer.getString("stbNumber"));
                values.put("vcNumber",customer.getString("vcNumber"));
                values.put("lastCollectedTime",customer.getString("lastCollectedTime"));
                values.put("status",customer.getString("status"));
                values.put("area",customer.getString("area"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                try {
                    values.put("endDate", "");
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                        this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });

                } catch (Exception e) {

                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Customer","Sqlite Updated");
            database.setTransactionSuccessful();
        }

        database.endTransaction();

        // "S" comes back whenever no exception leaves the method, including when a date that
        // failed to parse skipped the update, so it does not confirm that a row changed.
        return "S";

    }


    /**
     * Narrower update for status and billing columns only: name, phone, address, area, user_pref
     * and the device numbers keep their stored values. A real end date is converted to dd-MM-yyyy,
     * the text "null" blanks it, and a date that fails to parse skips the whole update because the
     * update call sits inside the date try. Returns "S" whenever no exception escapes.
     */
    public synchronized String updateCustomerStatusDates(JSONObject customer) throws JSONException{
        database.beginTransaction();
        if (!customer.getString("endDate").equals("null")){
            ContentValues values = new ContentValues();
            try{
                values.put("status", customer.getString("status"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                String enddate =customer.getString("endDate");
                try {
                    Date date = isoDateFormat.parse(enddate);
                    String newDate = dateFormat.format(date);
                    values.put("endDate", newDate);
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                        this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                    Log.e("Sqlite1 Uodated","updated");
                } catch (Exception e) {

                }



            }catch (JSONException e) {
                e.printStackTrace();
            }
            database.setTransactionSuccessful();
        }else{
            ContentValues values = new ContentValues();

            try{
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("status", customer.getString("status"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                try {
                    values.put("endDate", "");
                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                        this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                    Log.e("Customer","Sqlite Updated");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
            database.setTransactionSuccessful();
        }

        database.endTransaction();

        return "S";

    }


    /**
     * Writes status and billing amounts for one customer and leaves endDate alone, so it needs no
     * date parsing and no endDate key. Missing keys are caught and printed, after which no update
     * runs; the transaction is still marked successful and "S" is returned either way.
     */
    public synchronized String updateCustomerPayment(JSONObject customer){
                database.beginTransaction();

            ContentValues values = new ContentValues();

            try{
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("lastCollectedAmount",customer.getString("lastCollectedAmount"));
                values.put("totalPayableAmount1",customer.getString("totalPayableAmount"));
                values.put("status", customer.getString("status"));
                values.put("totalPayableAmount",customer.getString("totalPayableAmount"));
                values.put("baseBillAmount", customer.getString("baseBillAmount"));
                values.put("taxBillAmount", customer.getString("taxBillAmount"));

                try {

                    values.put("previousPendingAmount", customer.getString("previousPendingAmount"));
                    values.put("monthId", customer.getString("monthId"));

                        this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                    Log.e("Customer","Sqlite Updated");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
            // Marked successful even when a missing key skipped the update, so the ended
            // transaction simply holds no change.
            database.setTransactionSuccessful();
        database.endTransaction();

        return "S";

    }

    /**
     * Empties TEMP_BRDS_SMS in one statement. insertTempSms only appends, so this is the call that
     * removes rows of an earlier batch before the counts and lists below are read.
     */
    public synchronized void clearTempSms(){
        database.beginTransaction();
        database.execSQL("DELETE FROM TEMP_BRDS_SMS");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Appends one TEMP_BRDS_SMS row per array element in a single transaction. Every element needs
     * all twelve keys; an element missing one is printed and skipped while the others are still
     * inserted and committed. getTempAddPacks, getTempRenewPacks, getTempCancelPacks and the count
     * methods select from these rows by pack_type and mode.
     */
    public synchronized void insertTempSms(JSONArray data) {
        System.out.println("error check");
        // The statement is compiled once and reused for every element, with the placeholders
        // taking the column order written here; the bind indexes below follow that order.
        SQLiteStatement insertStmt = this.database.compileStatement("INSERT INTO TEMP_BRDS_SMS (id, stb_id, subs_plan_id,stb_number, prod_id, pack_type, mode, agent_id, lco_code, status, subs_desc,SERVICE_TAX) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");
        // The transaction opens after compilation, so all inserts of the loop commit together when
        // it ends.
        database.beginTransaction();

        for (int i = 0; i < data.length(); ++i) {
            try {
                JSONObject objectInArray = data.getJSONObject(i);
                insertStmt.clearBindings();
                insertStmt.bindString(1, objectInArray.getString("id"));
                insertStmt.bindString(2, objectInArray.getString("stb_id"));
                insertStmt.bindString(3, objectInArray.getString("subs_plan_id"));
                insertStmt.bindString(4, objectInArray.getString("stb_number"));
                insertStmt.bindString(5, objectInArray.getString("prod_id"));
                insertStmt.bindString(6, objectInArray.getString("pack_type"));
                insertStmt.bindString(7, objectInArray.getString("mode"));
                insertStmt.bindString(8, objectInArray.getString("agent_id"));
                insertStmt.bindString(9, objectInArray.getString("lco_code"));
                insertStmt.bindString(10, objectInArray.getString("status"));
                insertStmt.bindString(11, objectInArray.getString("subs_desc"));
                insertStmt.bindString(12, objectInArray.getString("SERVICE_TAX"));

                // executeInsert returns the new row id; the int cast and the debug log are its
                // only uses.
                int lastId = (int) insertStmt.executeInsert();
                Log.d("Insert of Record " + i + " : ", lastId + " record inserted");
            }catch (Exception e){
                // Catching Exception per element means one bad element, such as one with a missing
                // key, costs only that element.
                e.printStackTrace();
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Loads pack rows into STB_PACK_DATA_TABLE in one transaction, reusing one compiled statement.
     * An element missing any of the ten read keys is printed and skipped, and the remaining
     * elements are still inserted. Rows are appended, so clearStbPacks is the matching reset.
     */
    public synchronized void insertStbPacks(JSONArray data){
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO STB_PACK_DATA_TABLE (packId, packName, packType," +
                "packBasePrice, packTaxPrice, packTotalPrice, pkgtype, pkgcode,Channel_Type,status,SERVICE_TAX) VALUES (?,?,?,?,?,?,?,?,?,?,?);");
        database.beginTransaction();

        for (int i = 0; i < data.length(); ++i) {
            try {
                JSONObject objectInArray = data.getJSONObject(i);

                insertStmt.clearBindings();
                insertStmt.bindString(1, objectInArray.getString("packId"));
                insertStmt.bindString(2, objectInArray.getString("packName"));
                insertStmt.bindString(3, objectInArray.getString("packType"));
                insertStmt.bindString(4, objectInArray.getString("packBasePrice"));
                insertStmt.bindString(5, objectInArray.getString("packTaxPrice"));
                insertStmt.bindString(6, objectInArray.getString("packTotalPrice"));
                insertStmt.bindString(7, objectInArray.getString("pkgtype"));
                insertStmt.bindString(8, objectInArray.getString("pkgcode"));
                insertStmt.bindString(9, objectInArray.getString("Channel_Type"));
                // Status is fixed at RENEW for each loaded pack, whatever the input holds;
                // updateStbPack and deactivateStbPacks move single rows or all rows to other
                // statuses afterwards.
                insertStmt.bindString(10, "RENEW");
                insertStmt.bindString(11, objectInArray.getString("SERVICE_TAX"));


                int lastId = (int) insertStmt.executeInsert();
                Log.d("Insert of Record " + i + " : ", lastId + " record inserted");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Adds a SYNC row with the given ID and duration; updateSyncDuration later rewrites it by ID,
     * and getSyncDuration reads the duration back.
     */
    public synchronized void insertSync(JSONObject syncobj) {
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("duration", syncobj.getString("duration"));
            values.put("ID", syncobj.getString("ID"));
            this.database.insert("SYNC", null, values);
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * total is monthly plus tax as floats, stored through String.valueOf: 250 and 45.5 give
     * "295.5", 250 and 45 give "295.0". A non-numeric amount throws NumberFormatException, which
     * is caught like a JSONException, so that entry is skipped.
     */
    public synchronized void insertStbs(JSONArray stbObj){
        // Seven columns, seven placeholders: total is the seventh, bound from the sum worked out
        // in the loop.
        SQLiteStatement insertStmt = database.compileStatement("INSERT INTO STB (STB_ID, STB_NUMBER, VC_NUMBER, SERVICE_STATUS, PRE_START_DATE, " +
                "PRE_END_DATE,total) VALUES (?,?,?,?,?,?,?);");
        database.beginTransaction();

        for(int i = 0; i < stbObj.length(); i ++) {

            try {
                JSONObject objectInArray = stbObj.getJSONObject(i);
                // Bindings are cleared for each element so no value from the previous element
                // survives into this one.
                insertStmt.clearBindings();

                // The sum is computed before any binding, so an element with a bad amount is
                // skipped before the statement is touched.
                float total=Float.parseFloat(objectInArray.getString("monthly"))+Float.parseFloat(objectInArray.getString("tax"));
                insertStmt.bindString(1, objectInArray.getString("STB_ID"));
                insertStmt.bindString(2, objectInArray.getString("STB_NUMBER"));
                insertStmt.bindString(3, objectInArray.getString("VC_NUMBER"));
                insertStmt.bindString(4, objectInArray.getString("SERVICE_STATUS"));
                insertStmt.bindString(5, objectInArray.getString("PRE_START_DATE"));
                insertStmt.bindString(6, objectInArray.getString("PRE_END_DATE"));
                insertStmt.bindString(7, String.valueOf(total));
                insertStmt.executeInsert();


            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Sets only endDate for one customer, matched by customerId. A customer whose status is
     * anything but Active gets an empty endDate whatever the JSON holds; an Active one gets the
     * ISO date converted to dd-MM-yyyy, or an empty string when endDate is the text "null". A
     * missing key is printed and the row is left as it was.
     */
    public synchronized void updateEndDate(JSONObject customer) {

        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The comparison is exact and case-sensitive, so "active" or "ACTIVE" count as not
            // Active and blank the end date.
            if (!customer.getString("status").equals("Active")) {
                values.put("endDate", "");
                this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
            } else {
                try {
                    // The text "null" is what getString yields for a JSON null; it is mapped
                    // straight to an empty endDate instead of going to the parser.
                    if (!customer.getString("endDate").equals("null")){
                        Date date = isoDateFormat.parse(customer.getString("endDate"));
                        String newDate = dateFormat.format(date);
                        values.put("endDate", newDate);
                    }else{
                        values.put("endDate", "");
                    }
                    this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                } catch (Exception e) {
                    // A parse failure lands here before the update, so the stored endDate stays;
                    // the transaction is still committed below with nothing in it.
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("EndDate","End Date Updated");
        database.setTransactionSuccessful();
        database.endTransaction();


    }

    /**
     * Asks the helper for a writable database and keeps it in the field all query and write
     * methods use; each call replaces the field with the handle the helper returns.
     */
    public synchronized void openDatabase(){
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Reads every SYNC row but writes each duration under the same key, so the last row the cursor
     * returns wins. With rows holding 15 and then 30, the result is {"duration":"30"}; with no
     * rows the object is empty and has no duration key.
     */
    public synchronized JSONObject getSyncDuration(){
        JSONObject syncobj=new JSONObject();
        Cursor c = database.query("SYNC", null, null, null, null, null, null);
        if (c.moveToFirst()) {


            do {
                try {
                    syncobj.put("duration", c.getString(c.getColumnIndex("duration")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (c.moveToNext());
        }
        c.close();

        return syncobj;
    }

    /**
     * Sums SERVICE_TAX over the catalogue rows whose packId appears in the input array. The IN
     * list is built with one placeholder per element and the ids are bound as arguments, so id
     * text never becomes part of the SQL. A JSONException from an element without packId stops
     * before the query and returns 0.0.
     */
    public synchronized Double sumServiceTax(JSONArray data) {
        Double total = 0.0;
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            // One ? per element with a comma only between them: three elements build "(?,?,?)",
            // one builds "(?)", and an empty array builds "()".
            for(int i = 0; i < data.length(); i ++) {
                JSONObject objectInArray = data.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != data.length()){
                    str.append(",");
                }
            }
            str.append(")");
            Log.d("In Active Packs", packIds.toString());
            // An empty input yields "packId IN ()", which SQLite accepts and which matches
            // nothing, so the total stays 0.0. The ORDER BY has no effect on the sum.
            Cursor c = this.database.query("CHANNEL_PACK_DATA_TABLE", null, "packId IN "+str.toString(), packIds.toArray(new String[0]), null, null, "packId", null);
            if(c.moveToFirst()){
                do{

                    // getDouble reads a NULL SERVICE_TAX as 0.0. Matching rows with 18 and 4.5
                    // give 22.5; a packId listed twice in the input still counts its catalogue row
                    // once, because IN only tests membership.
                    Double tax = c.getDouble(c.getColumnIndex("SERVICE_TAX"));
                    total = total + tax;
                }while (c.moveToNext());
            }
            c.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }


    /**
     * Returns the catalogue rows for the given pack ids, ordered by packId, with the same keys
     * insertChannelPacks reads. Ids absent from the catalogue are simply missing from the result,
     * and repeated ids in the input do not repeat rows. An element without packId throws before
     * the query, and the caught JSONException leaves the array empty.
     */
    public synchronized JSONArray getChannelPacksByIds(JSONArray input) {
        JSONArray packs = new JSONArray();
        Log.i("input" ,input.toString());
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            for(int i = 0; i < input.length(); i ++) {
                JSONObject objectInArray = input.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != input.length()){
                    str.append(",");
                }
            }
            str.append(")");
            Log.d("In Active Packs", packIds.toString());
            Cursor c = this.database.query("CHANNEL_PACK_DATA_TABLE", null, "packId IN "+str.toString(), packIds.toArray(new String[0]), null, null, "packId", null);
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                } while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }

    /**
     * Same id lookup as getChannelPacksByIds, but each row is renamed into plan keys: packId
     * becomes subs_plan_id, packName pack_name, packType packtype, packBasePrice subs_prc,
     * packTaxPrice tax_amnt and packTotalPrice subs_grnd_tot_prc, while pkgcode, pkgtype,
     * Channel_Type and SERVICE_TAX keep their names. An empty or unmatched input gives an empty
     * array.
     */
    public synchronized JSONArray getPackDetailsForPlans(JSONArray input) {
        JSONArray packs = new JSONArray();
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            for(int i = 0; i < input.length(); i ++) {
                JSONObject objectInArray = input.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != input.length()){
                    str.append(",");
                }
            }
            str.append(")");
            Log.d("In Active Packs", packIds.toString());
            Cursor c = this.database.query("CHANNEL_PACK_DATA_TABLE", null, "packId IN "+str.toString(), packIds.toArray(new String[0]), null, null, "packId", null);
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("subs_plan_id", c.getString(c.getColumnIndex("packId")));
                    packObj.put("pack_name", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packtype", c.getString(c.getColumnIndex("packType")));
                    packObj.put("subs_prc", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("tax_amnt", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("subs_grnd_tot_prc", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    // plan_disable_flag is the constant "N" on every plan returned here; it is not
                    // read from the table.
                    packObj.put("plan_disable_flag", "N");
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                } while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }

    /**
     * Same IN-list lookup as sumServiceTax, summing packTotalPrice instead. An empty input matches
     * nothing and returns 0.0, and a missing packId in the input returns 0.0 through the caught
     * JSONException.
     */
    public synchronized Double sumPackTotalPrice(JSONArray input) {
        Double total = 0.0;
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            for(int i = 0; i < input.length(); i ++) {
                JSONObject objectInArray = input.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != input.length()){
                    str.append(",");
                }
            }
            str.append(")");
            Log.d("In Active Packs", packIds.toString());
            Cursor c = this.database.query("CHANNEL_PACK_DATA_TABLE", null, "packId IN "+str.toString(), packIds.toArray(new String[0]), null, null, "packId", null);
            if(c.moveToFirst()){
                do{

                    // The local named tax holds packTotalPrice here: totals of 100 and 53.5 give
                    // 153.5, and a NULL price adds 0.0.
                    Double tax = c.getDouble(c.getColumnIndex("packTotalPrice"));
                    total = total + tax;
                }while (c.moveToNext());
            }
            c.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }
    /**
     * Finds catalogue packs whose name contains searchString, whose packId is not in data and
     * whose packType is in Type, and returns them with the catalogue keys. The ids and the LIKE
     * pattern are bound, while Type is joined into the SQL as written. Unlike the other query
     * methods it is not synchronized, so it takes no lock on this store.
     */
    public JSONArray searchPacksByType(JSONArray data, String Type, String searchString) {
        JSONArray packs = new JSONArray();
        StringBuilder str=new StringBuilder();
        ArrayList<String> args = new ArrayList<String>();
        str.append("(");
        try {


            Log.i("sabjad", String.valueOf(data));
            Log.i("sabjad", String.valueOf(data.length()));
            for(int i = 0; i < data.length(); i ++) {
                JSONObject objectInArray = data.getJSONObject(i);
                str.append("?");
                args.add(objectInArray.getString("packId"));
                if(i + 1 != data.length()){
                    str.append(",");
                }
            }
            str.append(")");
            // The pattern is added after the ids, matching the placeholder order: the ids fill NOT
            // IN, then the pattern fills packName like ?. SQLite's LIKE ignores ASCII case, a % or
            // _ inside searchString acts as a wildcard, and an empty searchString gives %%, which
            // matches every name.
            args.add(String.valueOf("%"+ searchString+"%"));

            Log.i("search string", String.valueOf(searchString));
            // Type must already be a parenthesised list of quoted values such as ('A','B'), since
            // it is not bound. With an empty data array the NOT IN list is "()" and excludes
            // nothing.
            Cursor c = database.rawQuery("select * from CHANNEL_PACK_DATA_TABLE  where packId NOT IN "+str.toString()+" AND packType IN "+Type+" AND  packName like ?",args.toArray(new String[0]));
            Log.i("sql", String.valueOf(c));
            // This moveToFirst only feeds the log; the next test calls it again and starts from
            // the first row, so no row is skipped.
            Log.i("data", String.valueOf(c.moveToFirst()));
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                    Log.i("json", String.valueOf(packs));
                }
                while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }
    /**
     * Same search as searchPacksByType, except packType must differ from Type instead of being in
     * a list. Also not synchronized.
     */
    public JSONArray searchPacksNotType(JSONArray data, String Type, String searchString) {
        JSONArray packs = new JSONArray();
        StringBuilder str=new StringBuilder();
        ArrayList<String> args = new ArrayList<String>();
        str.append("(");
        try {


            Log.i("sabjad", String.valueOf(data));
            Log.i("sabjad", String.valueOf(data.length()));
            for(int i = 0; i < data.length(); i ++) {
                JSONObject objectInArray = data.getJSONObject(i);
                str.append("?");
                args.add(objectInArray.getString("packId"));
                if(i + 1 != data.length()){
                    str.append(",");
                }
            }
            str.append(")");
            args.add(String.valueOf("%"+ searchString+"%"));

            Log.i("search string", String.valueOf(searchString));
            // Type follows <> directly, so here it must be a single quoted SQL value such as 'A',
            // not a list. Rows with a NULL packType are left out, since <> against NULL is not
            // true in SQL.
            Cursor c = database.rawQuery("select * from CHANNEL_PACK_DATA_TABLE  where packId NOT IN "+str.toString()+" AND packType <> "+Type+" AND  packName like ?",args.toArray(new String[0]));
            Log.i("sql", String.valueOf(c));
            Log.i("data", String.valueOf(c.moveToFirst()));
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                    Log.i("json", String.valueOf(packs));
                }
                while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }

    /**
     * Lists each distinct customer area, preceded by the label "All Areas"; getCustomers and the
     * two sorted variants treat that label, in any case, as no area filter, so index 0 of a picker
     * built from this list means every area.
     */
    public synchronized ArrayList getAreas() {

        ArrayList<String> areas = new ArrayList<String>();
        areas.add("All Areas");

        // distinct and the grouping on area both collapse repeats, so each area value appears
        // once; a NULL area comes through as a null element of the list.
        Cursor c = database.query(true,"CUSTOMER_DATA_TABLE", new String[] {"area"}, null, null, "area", null, "managedCustomerId",null);

        if (c.moveToFirst()) {
            do {

                areas.add(c.getString(c.getColumnIndex("area")));

            } while (c.moveToNext());
        }
        c.close();

        return areas;
    }



    /**
     * Lists customers as JSON with all their list columns, choosing one of five queries from area
     * and filterString. columnType is passed unbound as the ORDER BY text, so it must be a column
     * name, optionally followed by ASC or DESC. The filter is a substring match, %filterString%,
     * on managedCustomerId, phone, customerName, stbNumber and vcNumber.
     */
    public synchronized JSONArray getCustomers(String area, String filterString, String columnType) {
        JSONArray customers = new JSONArray();
        Cursor c;
        if (area.equalsIgnoreCase("All Areas") && filterString.isEmpty()){
            // "All Areas" with no filter returns every customer.
            c = database.query("CUSTOMER_DATA_TABLE", null, null, null, null, null, columnType, null);
        } else if (area.equalsIgnoreCase("All Areas") && !filterString.isEmpty()) {
            // "All Areas" with a filter: a row matches when any of the five columns contains
            // filterString, and the same pattern fills all five placeholders.
            c = database.query("CUSTOMER_DATA_TABLE", null,
                    "managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%"}, null, null, columnType, null);
        }  else if (!area.isEmpty() && !filterString.isEmpty()) {
            // A named area with a filter: the OR group is parenthesised so the area test applies
            // to all five matches rather than only to the last one.
            c = database.query("CUSTOMER_DATA_TABLE", null,
                    "(managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%", area}, null, null, columnType, null);
        }  else  if (filterString.isEmpty()){
            // Reached with an empty filter and an area other than "All Areas", including the empty
            // string, which then returns only rows whose area is ''.
            c = database.query("CUSTOMER_DATA_TABLE", null, "area = ?", new String[] {area}, null, null, columnType, null);
        } else {
            // Reached only with an empty area and a non-empty filter, so it applies the filter to
            // rows whose area is ''.
            c = database.query("CUSTOMER_DATA_TABLE", null, " (managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%", area}, null, null, columnType, null);
        }

        if (c.moveToFirst()) {
            do {
                try{
                    JSONObject customer = new JSONObject();
                    customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                    customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                    customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                    customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                    customer.put("address", c.getString(c.getColumnIndex("address")));
                    customer.put("area", c.getString(c.getColumnIndex("area")));
                    customer.put("city", c.getString(c.getColumnIndex("city")));
                    customer.put("phone", c.getString(c.getColumnIndex("phone")));
                    customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                    customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                    customer.put("status", c.getString(c.getColumnIndex("status")));
                    customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                    customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                    customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                    customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                    customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                    customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                    customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                    customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                    customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                    customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                    customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                    customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));

                    customers.put(customer);
                }
                catch (Exception e) {
                    // A row that fails to convert is printed and left out; the loop continues with
                    // the next row.
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return customers;
    }



    /**
     * Like getCustomers, plus a sort direction and a row filter. The search also covers user_pref
     * and address, seven columns in all. filterCustomersBy selects what is kept: "all" keeps rows
     * by the statuses named in the imp_flag setting, "unpaid" and "paid" keep Active rows by
     * totalPayableAmount, and any other value returns an empty array. Each returned object also
     * carries low_name.
     */
    public synchronized JSONArray getCustomersSorted(String area, String filterString, String columnType, String filterCustomersBy, String sortingType) {
        JSONArray customers = new JSONArray();
        Cursor c;
        // Only the exact text "ASC" sorts ascending; any other value sorts descending by
        // columnType.
        if (sortingType.equals("ASC")){
            if (area.equalsIgnoreCase("All Areas") && filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, null, null, null, null, columnType + " ASC", null);
            } else if (area.equalsIgnoreCase("All Areas") && !filterString.isEmpty()) {
                // The search here uses seven placeholders, each bound to the same %filterString%
                // pattern.
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ? OR user_pref LIKE ? OR address LIKE ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%"}, null, null, columnType + " ASC", null);
            }  else  if (!area.isEmpty() && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "(managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, columnType + " ASC", null);
            } else   if (filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, "area = ?", new String[] {area}, null, null, columnType + " ASC", null);
            } else {
                c = database.query("CUSTOMER_DATA_TABLE", null, " (managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ?  OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, columnType + " ASC", null);
            }
        }
        else {
            if (area.equalsIgnoreCase("All Areas") && filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, null, null, null, null, columnType + " DESC", null);
            } else if (area.equalsIgnoreCase("All Areas") && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ? OR user_pref LIKE ? OR address LIKE ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%"}, null, null, columnType + " DESC", null);
            }  else  if (!area.isEmpty() && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "(managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, columnType + " DESC", null);
            } else   if (filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, "area = ?", new String[] {area}, null, null, columnType + " DESC", null);
            } else {
                c = database.query("CUSTOMER_DATA_TABLE", null, " (managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ?  OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, columnType + " DESC", null);
            }

        }
        if (c.moveToFirst()) {

            do {
                try{
                    JSONObject customer = new JSONObject();

                    // getSetting gets no context here, so its own lookup fails and it returns
                    // imp_flag through the static preferences left by an earlier getSetting call
                    // that had a context. The setting is read again for every row.
                    String imp_flag = LocalDataStore.getSetting(null, "imp_flag");

                    // For "all", imp_flag names the statuses to keep: A keeps Active; AS or SA
                    // Active and Suspended; AC or CA Active and Cancelled; SC or CS Suspended and
                    // Cancelled; any other value, including the empty string of an unset flag,
                    // keeps every row. With SA, a Cancelled customer is dropped.
                    if (filterCustomersBy.equals("all")) {
                        if (imp_flag.equals("A") ){
                            if (c.getString(c.getColumnIndex("status")).equals("Active")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                // low_name copies customerName unchanged.
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("AS") || imp_flag.equals("SA")){
                            if (c.getString(c.getColumnIndex("status")).equals("Active") || c.getString(c.getColumnIndex("status")).equals("Suspended")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("AC") || imp_flag.equals("CA")){
                            if (c.getString(c.getColumnIndex("status")).equals("Active") || c.getString(c.getColumnIndex("status")).equals("Cancelled")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("SC") || imp_flag.equals("CS")){
                            if (c.getString(c.getColumnIndex("status")).equals("Suspended") ||c.getString(c.getColumnIndex("status")).equals("Cancelled")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }

                        } else{
                            customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                            customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                            customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                            customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                            customer.put("address", c.getString(c.getColumnIndex("address")));
                            customer.put("area", c.getString(c.getColumnIndex("area")));
                            customer.put("city", c.getString(c.getColumnIndex("city")));
                            customer.put("phone", c.getString(c.getColumnIndex("phone")));
                            customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                            customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                            customer.put("status", c.getString(c.getColumnIndex("status")));
                            customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                            customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                            customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                            customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                            customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                            customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                            customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                            customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                            customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                            customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                            customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                            customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                            customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                            customers.put(customer);
                        }




                    }
                    // "unpaid" keeps Active rows whose totalPayableAmount parses above zero:
                    // "120.5" qualifies, "0" does not. A non-numeric or NULL amount makes
                    // parseFloat throw, and the catch below drops that row. Because
                    // filterCustomersBy holds one value, a row is added by at most one of these
                    // three blocks.
                    if (filterCustomersBy.equals("unpaid") && !c.getString(c.getColumnIndex("status")).equals("Cancelled") && Float.parseFloat(c.getString(c.getColumnIndex("totalPayableAmount"))) > 0 && c.getString(c.getColumnIndex("status")).equals("Active")) {
                        customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                        customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                        customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                        customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                        customer.put("address", c.getString(c.getColumnIndex("address")));
                        customer.put("area", c.getString(c.getColumnIndex("area")));
                        customer.put("city", c.getString(c.getColumnIndex("city")));
                        customer.put("phone", c.getString(c.getColumnIndex("phone")));
                        customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                        customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                        customer.put("status", c.getString(c.getColumnIndex("status")));
                        customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                        customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                        customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                        customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                        customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                        customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                        customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                        customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                        customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                        customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                        customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                        customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                        customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                        customers.put(customer);
                    }
                    // "paid" keeps Active rows at or below zero, so "0" and "-10" both count as
                    // paid.
                    if (filterCustomersBy.equals("paid") && !c.getString(c.getColumnIndex("status")).equals("Cancelled") && Float.parseFloat(c.getString(c.getColumnIndex("totalPayableAmount"))) <= 0 && c.getString(c.getColumnIndex("status")).equals("Active")) {
                        customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                        customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                        customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                        customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                        customer.put("address", c.getString(c.getColumnIndex("address")));
                        customer.put("area", c.getString(c.getColumnIndex("area")));
                        customer.put("city", c.getString(c.getColumnIndex("city")));
                        customer.put("phone", c.getString(c.getColumnIndex("phone")));
                        customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                        customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                        customer.put("status", c.getString(c.getColumnIndex("status")));
                        customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                        customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                        customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                        customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                        customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                        customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                        customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                        customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                        customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                        customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                        customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                        customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                        customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                        customers.put(customer);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return customers;
    }

    /**
     * Counts Active customers per endDate value, for endDate values greater than a fixed literal,
     * grouped and ordered by endDate. Each entry holds count, endDate and dateDifference.
     */
    public synchronized JSONArray getCustomerCountByEndDate() {
        JSONArray customerArray = new JSONArray();

        // COUNT(customerId) is aliased to count so getColumnIndex can find it; grouping and
        // ordering use the endDate text as stored.
        Cursor c = database.query(true,"CUSTOMER_DATA_TABLE", new String[] {"COUNT(customerId) AS count","endDate"}, "status=? AND endDate > ?", new String[]{"Active","10-10-2019"}, "endDate", null, "endDate ", null);
        if(c.moveToFirst()){
            do{
                try {
                    JSONObject endDate = new JSONObject();
                    endDate.put("count", c.getString(c.getColumnIndex("count")));
                    endDate.put("endDate", c.getString(c.getColumnIndex("endDate")));
                    Date date = new Date();
                    String newDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                    // dateDifference holds today's date as dd-MM-yyyy text, the same in every
                    // entry; no difference is computed here.
                    endDate.put("dateDifference",newDate);
                    Log.i("DB", endDate.toString());
                    customerArray.put(endDate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }while (c.moveToNext());
        }
        c.close();

        return customerArray;
    }


    /**
     * Catalogue packs whose packId is not in data and whose packType is in Type, ordered by
     * packId; the same selection as searchPacksByType without the name filter. Type is joined
     * unbound into the SQL and must be a parenthesised list of quoted values.
     */
    public synchronized JSONArray getPacksNotIn(JSONArray data, String Type) {
        JSONArray packs = new JSONArray();
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            for(int i = 0; i < data.length(); i ++) {
                JSONObject objectInArray = data.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != data.length()){
                    str.append(",");
                }
            }
            str.append(")");
            // An empty data array makes the NOT IN list "()", which excludes nothing, so every
            // pack of the listed types comes back.
            Cursor c = database.query("CHANNEL_PACK_DATA_TABLE", null, "packId NOT IN "+str.toString() +" AND packType IN "+Type, packIds.toArray(new String[0]), null, null, "packId", null);
            Log.i("sql", String.valueOf(c));
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                } while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }

    /**
     * Same as getPacksNotIn, except packType must differ from Type, which must therefore be one
     * quoted SQL value; rows with a NULL packType are left out by the <> test.
     */
    public synchronized JSONArray getPacksNotInType(JSONArray data, String Type) {
        JSONArray packs = new JSONArray();
        StringBuilder str=new StringBuilder();
        ArrayList<String> packIds = new ArrayList<String>();
        str.append("(");
        try {
            for(int i = 0; i < data.length(); i ++) {
                JSONObject objectInArray = data.getJSONObject(i);
                str.append("?");
                packIds.add(objectInArray.getString("packId"));
                if(i + 1 != data.length()){
                    str.append(",");
                }
            }
            str.append(")");
            Cursor c = database.query("CHANNEL_PACK_DATA_TABLE", null, "packId NOT IN "+str.toString() +" AND packType <> "+Type, packIds.toArray(new String[0]), null, null, "packId", null);
            Log.i("sql", String.valueOf(c));
            if (c.moveToFirst()) {

                do {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    packs.put(packObj);
                } while (c.moveToNext());
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packs;
    }



    /**
     * Builds the collection upload body from TRANSACTION_DATA_TABLE: each row becomes an entry of
     * collectBillList, with collectedAmount renamed amountCollected, phone renamed mobileNo and
     * collectionTimestamp renamed collectionDate, and deviceVerify carries the agentId.
     * clearTransactions empties the same table.
     */
    public synchronized JSONObject getCollectionData() {
        JSONArray thisArray = new JSONArray();
        Cursor c = database.query("TRANSACTION_DATA_TABLE", null, null, null, null, null, null, null);

        String agentID = null;
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject object = new JSONObject();
                    // agentID is taken from the first row whose agentID is not null; later rows do
                    // not change it.
                    if (agentID == null){
                        agentID = c.getString(c.getColumnIndex("agentID"));
                    }
                    object.put("customerId", c.getString(c.getColumnIndex("customerId")));
                    object.put("transactionId", c.getString(c.getColumnIndex("transactionId")));
                    object.put("amountCollected", c.getString(c.getColumnIndex("collectedAmount")));
                    object.put("mobileNo", c.getString(c.getColumnIndex("phone")));
                    object.put("paymentMode", c.getString(c.getColumnIndex("paymentMode")));
                    object.put("collectionDate", c.getString(c.getColumnIndex("collectionTimestamp")));

                    thisArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        JSONObject collectionData = new JSONObject();
        try {
            JSONObject deviceObject = new JSONObject();
            // With no rows or no agentID, the value is null and JSONObject.put removes the key, so
            // deviceVerify becomes an empty object while collectBillList is an empty array.
            deviceObject.put("agentId", agentID);
            collectionData.put("deviceVerify", deviceObject);
            collectionData.put("collectBillList", thisArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return collectionData;
    }

    /**
     * Loads ACTIVE_CHANNEL_PACK_DATA_TABLE in one transaction with one compiled statement; an
     * element missing any key is printed and skipped. getActivePacks and countActivePacks read the
     * table, and clearActivePacks resets it.
     */
    public synchronized void insertActivePacks(JSONArray data){
        try {

            SQLiteStatement insertStmt = database.compileStatement("INSERT INTO ACTIVE_CHANNEL_PACK_DATA_TABLE (packId, packName, packType, packBasePrice, packTaxPrice, packTotalPrice,pkgcode,pkgtype,status,Channel_Type,SERVICE_TAX) VALUES (?,?,?,?,?,?,?,?,?,?,?);");
            database.beginTransaction();

            for (int i = 0; i < data.length(); ++i) {
                try {
                    JSONObject objectInArray = data.getJSONObject(i);

                    insertStmt.clearBindings();
                    insertStmt.bindString(1, objectInArray.getString("packId"));
                    insertStmt.bindString(2, objectInArray.getString("packName"));
                    insertStmt.bindString(3, objectInArray.getString("packType"));
                    insertStmt.bindString(4, objectInArray.getString("packBasePrice"));
                    insertStmt.bindString(5, objectInArray.getString("packTaxPrice"));
                    insertStmt.bindString(6, objectInArray.getString("packTotalPrice"));
                    // The column list puts pkgcode before pkgtype, so bind 7 is pkgcode and bind 8
                    // pkgtype, the reverse of insertStbPacks.
                    insertStmt.bindString(7, objectInArray.getString("pkgcode"));
                    insertStmt.bindString(8, objectInArray.getString("pkgtype"));
                    // Each loaded active pack gets status RENEW regardless of input.
                    insertStmt.bindString(9, "RENEW");
                    insertStmt.bindString(10, objectInArray.getString("Channel_Type"));
                    insertStmt.bindString(11, objectInArray.getString("SERVICE_TAX"));

                    insertStmt.executeInsert();
                } catch (JSONException e) {
                    // Only JSONException is handled per element; an SQL error leaves the loop for
                    // the outer catch, so the elements after it are not inserted.
                    e.printStackTrace();

                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns every agent as Agent_Id and Name; an empty table gives an empty array.
     */
    public synchronized JSONArray getAgents() {
        JSONArray agents = new JSONArray();
        Cursor c = database.query("AGENT_DATA_TABLE", null, null, null, null, null, null);
        if (c.moveToFirst()) {

            do {
                try {
                    JSONObject agentObj = new JSONObject();
                    agentObj.put("Agent_Id", c.getString(c.getColumnIndex("Agent_Id")));
                    agentObj.put("Name",c.getString(c.getColumnIndex("Name")));
                    agents.put(agentObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return agents;
    }

    /**
     * Inserts one customer row through ContentValues in its own transaction. A missing key is
     * printed and nothing is inserted, while the transaction is still marked successful and ended.
     */
    public synchronized void insertCustomer(JSONObject data) {
        database.beginTransaction();
        ContentValues values = new ContentValues();
        try {
            values.put("customerName", data.getString("customerName"));
            values.put("customerId", data.getString("customerId"));
            // cust_id repeats customerId, and totalPayableAmount1 below repeats
            // totalPayableAmount, the same pairing insertCustomers writes.
            values.put("cust_id", data.getString("customerId"));
            values.put("managedCustomerId", data.getString("managedCustomerId"));
            values.put("totalPayableAmount", data.getString("totalPayableAmount"));
            values.put("totalPayableAmount1", data.getString("totalPayableAmount"));
            // endDate is stored as received, without the ISO to dd-MM-yyyy conversion the update
            // methods apply.
            values.put("endDate", data.getString("endDate"));
            values.put("previousPendingAmount", data.getString("previousPendingAmount"));
            values.put("monthId", data.getString("monthId"));
            values.put("baseBillAmount", data.getString("baseBillAmount"));
            values.put("taxBillAmount", data.getString("taxBillAmount"));
            values.put("amountCollected", data.getString("amountCollected"));
            values.put("phone", data.getString("phone"));
            values.put("address", data.getString("address"));
            values.put("stbNumber", data.getString("stbNumber"));
            values.put("vcNumber", data.getString("vcNumber"));
            values.put("status", data.getString("status"));
            values.put("aliasName", data.getString("aliasName"));
            values.put("GSTIN", data.getString("GSTIN"));
            values.put("user_pref", data.getString("user_pref"));
            // The stb_ID column is read from the lower-case key stb_id, whereas insertCustomers
            // reads stb_ID.
            values.put("stb_ID", data.getString("stb_id"));
            values.put("accountId", data.getString("accountId"));
            values.put("city", data.getString("city"));
            values.put("lastCollectedAmount", data.getString("lastCollectedAmount"));
            values.put("lastCollectedTime", data.getString("lastCollectedTime"));
            values.put("area", data.getString("area"));





            // cust_id_sort is not among the columns written here, unlike insertCustomers.
            this.database.insert("CUSTOMER_DATA_TABLE", null, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    /**
     * Returns TEMP_BRDS_SMS rows with pack_type B and mode ADD, each column under its own name;
     * countAddSms counts the same rows.
     */
    public synchronized JSONArray getTempAddPacks() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select * from TEMP_BRDS_SMS where pack_type='B' and mode='ADD'",null);
        if(c.moveToFirst()){

            do {
                try{
                    JSONObject objectInArray = new JSONObject();

                    objectInArray.put("id", c.getString(c.getColumnIndex("id")));
                    objectInArray.put("stb_id", c.getString(c.getColumnIndex("stb_id")));
                    objectInArray.put("subs_plan_id", c.getString(c.getColumnIndex("subs_plan_id")));
                    objectInArray.put("stb_number", c.getString(c.getColumnIndex("stb_number")));
                    objectInArray.put("prod_id", c.getString(c.getColumnIndex("prod_id")));
                    objectInArray.put("pack_type", c.getString(c.getColumnIndex("pack_type")));
                    objectInArray.put("mode", c.getString(c.getColumnIndex("mode")));
                    objectInArray.put("agent_id", c.getString(c.getColumnIndex("agent_id")));
                    objectInArray.put("lco_code", c.getString(c.getColumnIndex("lco_code")));
                    objectInArray.put("subs_desc", c.getString(c.getColumnIndex("subs_desc")));
                    objectInArray.put("status", c.getString(c.getColumnIndex("status")));
                    objectInArray.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    packs.put(objectInArray);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return packs;
    }

    /**
     * Counts TEMP_BRDS_SMS rows with pack_type B and mode ADD. The concatenated parts are
     * constants, giving the same SQL text each call.
     */
    public synchronized int countAddSms() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select count(*) from TEMP_BRDS_SMS where pack_type='"+"B"+"' and mode='"+"ADD"+"'",null);
        // COUNT(*) returns exactly one row even when nothing matches, so moveToFirst succeeds and
        // getInt(0) reads 0 for no matches.
        c.moveToFirst();
        int totalSmss = c.getInt(0);
        c.close();

        return totalSmss;
    }

    /**
     * Returns TEMP_BRDS_SMS rows with pack_type B and mode CANCEL; countCancelSms counts the same
     * rows.
     */
    public synchronized JSONArray getTempCancelPacks() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select * from TEMP_BRDS_SMS where pack_type='B' and mode='CANCEL'",null);
        if(c.moveToFirst()){

            do {
                try{
                    JSONObject objectInArray = new JSONObject();

                    objectInArray.put("id", c.getString(c.getColumnIndex("id")));
                    objectInArray.put("stb_id", c.getString(c.getColumnIndex("stb_id")));
                    objectInArray.put("subs_plan_id", c.getString(c.getColumnIndex("subs_plan_id")));
                    objectInArray.put("stb_number", c.getString(c.getColumnIndex("stb_number")));
                    objectInArray.put("prod_id", c.getString(c.getColumnIndex("prod_id")));
                    objectInArray.put("pack_type", c.getString(c.getColumnIndex("pack_type")));
                    objectInArray.put("mode", c.getString(c.getColumnIndex("mode")));
                    objectInArray.put("agent_id", c.getString(c.getColumnIndex("agent_id")));
                    objectInArray.put("lco_code", c.getString(c.getColumnIndex("lco_code")));
                    objectInArray.put("subs_desc", c.getString(c.getColumnIndex("subs_desc")));
                    objectInArray.put("status", c.getString(c.getColumnIndex("status")));
                    objectInArray.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    packs.put(objectInArray);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return packs;
    }

    /**
     * Counts TEMP_BRDS_SMS rows with pack_type B and mode RENEW, the rows getTempRenewPacks
     * returns; zero matches give 0.
     */
    public synchronized int countRenewSms() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select count(*) from TEMP_BRDS_SMS where pack_type='"+"B"+"' and mode='"+"RENEW"+"'",null);
        c.moveToFirst();
        int totalSmss = c.getInt(0);
        c.close();

        return totalSmss;
    }


    /**
     * Returns every TEMP_BRDS_SMS row whatever its pack_type or mode, with the same keys as the
     * filtered readers.
     */
    public synchronized JSONArray getAllTempSms() {
        JSONArray packs = new JSONArray();
        Cursor c = database.query("TEMP_BRDS_SMS", null, null, null, null, null, null);
        if(c.moveToFirst()){

            do {
                try{
                    JSONObject objectInArray = new JSONObject();

                    objectInArray.put("id", c.getString(c.getColumnIndex("id")));
                    objectInArray.put("stb_id", c.getString(c.getColumnIndex("stb_id")));
                    objectInArray.put("subs_plan_id", c.getString(c.getColumnIndex("subs_plan_id")));
                    objectInArray.put("stb_number", c.getString(c.getColumnIndex("stb_number")));
                    objectInArray.put("prod_id", c.getString(c.getColumnIndex("prod_id")));
                    objectInArray.put("pack_type", c.getString(c.getColumnIndex("pack_type")));
                    objectInArray.put("mode", c.getString(c.getColumnIndex("mode")));
                    objectInArray.put("agent_id", c.getString(c.getColumnIndex("agent_id")));
                    objectInArray.put("lco_code", c.getString(c.getColumnIndex("lco_code")));
                    objectInArray.put("subs_desc", c.getString(c.getColumnIndex("subs_desc")));
                    objectInArray.put("status", c.getString(c.getColumnIndex("status")));
                    objectInArray.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    packs.put(objectInArray);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return packs;
    }

    /**
     * Counts TEMP_BRDS_SMS rows with pack_type B and mode CANCEL; zero matches give 0.
     */
    public synchronized int countCancelSms() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select count(*) from TEMP_BRDS_SMS where pack_type='"+"B"+"' and mode='"+"CANCEL"+"'",null);
        c.moveToFirst();
        int totalSmss = c.getInt(0);
        c.close();

        return totalSmss;
    }


    /**
     * Returns TEMP_BRDS_SMS rows with pack_type B and mode RENEW; countRenewSms counts the same
     * rows.
     */
    public synchronized JSONArray getTempRenewPacks() {
        JSONArray packs = new JSONArray();
        Cursor c = this.database.rawQuery("select * from TEMP_BRDS_SMS where pack_type='B' and mode='RENEW'",null);
        if(c.moveToFirst()){

            do {
                try{
                    JSONObject objectInArray = new JSONObject();

                    objectInArray.put("id", c.getString(c.getColumnIndex("id")));
                    objectInArray.put("stb_id", c.getString(c.getColumnIndex("stb_id")));
                    objectInArray.put("subs_plan_id", c.getString(c.getColumnIndex("subs_plan_id")));
                    objectInArray.put("stb_number", c.getString(c.getColumnIndex("stb_number")));
                    objectInArray.put("prod_id", c.getString(c.getColumnIndex("prod_id")));
                    objectInArray.put("pack_type", c.getString(c.getColumnIndex("pack_type")));
                    objectInArray.put("mode", c.getString(c.getColumnIndex("mode")));
                    objectInArray.put("agent_id", c.getString(c.getColumnIndex("agent_id")));
                    objectInArray.put("lco_code", c.getString(c.getColumnIndex("lco_code")));
                    objectInArray.put("subs_desc", c.getString(c.getColumnIndex("subs_desc")));
                    objectInArray.put("status", c.getString(c.getColumnIndex("status")));
                    objectInArray.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    packs.put(objectInArray);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return packs;
    }

    /**
     * Closes the handle openDatabase stored; the field keeps pointing at that closed handle until
     * openDatabase assigns another.
     */
    public synchronized void close() {
        this.database.close();
    }



    /**
     * Returns all rows with this customerId as an array, empty when there is none. It adds stb_ID,
     * which the list methods leave out, and has no low_name.
     */
    public synchronized JSONArray getCustomerById(String custId) {
        JSONArray customers = new JSONArray();
        Cursor c = database.query("CUSTOMER_DATA_TABLE", null, "customerId = ?", new String[] {custId} , null, null, null, null);
        if (c.moveToFirst()) {

            do {
                try {
                    JSONObject customer = new JSONObject();
                        customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                        customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                        customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                        customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                        customer.put("address", c.getString(c.getColumnIndex("address")));
                        customer.put("area", c.getString(c.getColumnIndex("area")));
                        customer.put("city", c.getString(c.getColumnIndex("city")));
                        customer.put("phone", c.getString(c.getColumnIndex("phone")));
                        customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                        customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                        customer.put("status", c.getString(c.getColumnIndex("status")));
                        customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                        customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                        customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                        customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                        customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                        customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                        customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                        customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                        customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                        customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                        customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                        customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                        // Android's org.json drops a key whose value is null, so a NULL stb_ID
                        // leaves the key out of the object.
                        customer.put("stb_ID", c.getString(c.getColumnIndex("stb_ID")));

                    customers.put(customer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return customers;
    }

    /**
     * Same search, status filter and imp_flag handling as getCustomersSorted, but the order is by
     * cust_id_sort and columnType is accepted without being used. insertCustomers writes
     * cust_id_sort as the 1-based position of each customer in the loaded array, so ascending
     * order follows the order the array held.
     */
    public synchronized JSONArray getCustomersSortedByCustId(String area, String filterString, String columnType, String filterCustomersBy, String sortingType) {
        Log.i("stype",sortingType);
        JSONArray customers = new JSONArray();
        Cursor c;
        if (sortingType.equals("ASC")){
            if (area.equalsIgnoreCase("All Areas") && filterString.isEmpty()){
                // Each branch orders by cust_id_sort, ascending only for the exact text "ASC".
                c = database.query("CUSTOMER_DATA_TABLE", null, null, null, null, null, "cust_id_sort ASC", null);
            } else if (area.equalsIgnoreCase("All Areas") && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ? OR user_pref LIKE ? OR address LIKE ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%"}, null, null, "cust_id_sort ASC", null);
            }  else  if (!area.isEmpty() && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "(managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, "cust_id_sort ASC", null);
            } else   if (filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, "area = ?", new String[] {area}, null, null, "cust_id_sort ASC", null);
            } else {
                c = database.query("CUSTOMER_DATA_TABLE", null, " (managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ?  OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, "cust_id_sort ASC", null);
            }
        }
        else {
            if (area.equalsIgnoreCase("All Areas") && filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, null, null, null, null, "cust_id_sort DESC", null);
            } else if (area.equalsIgnoreCase("All Areas") && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR vcNumber LIKE ? OR user_pref LIKE ? OR address LIKE ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%"}, null, null, "cust_id_sort DESC", null);
            }  else  if (!area.isEmpty() && !filterString.isEmpty()) {
                c = database.query("CUSTOMER_DATA_TABLE", null,
                        "(managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ? OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, "cust_id_sort DESC", null);
            } else   if (filterString.isEmpty()){
                c = database.query("CUSTOMER_DATA_TABLE", null, "area = ?", new String[] {area}, null, null, "cust_id_sort DESC", null);
            } else {
                c = database.query("CUSTOMER_DATA_TABLE", null, " (managedCustomerId LIKE ? OR phone LIKE ? OR customerName LIKE ? OR stbNumber LIKE ?  OR user_pref LIKE ? OR address LIKE ? OR vcNumber LIKE ?) AND area = ?", new String[] {"%" + filterString + "%", "%" + filterString + "%", "%" + filterString + "%", "%" +  filterString + "%", "%" + filterString + "%","%" + filterString + "%","%" + filterString + "%", area}, null, null, "cust_id_sort DESC", null);
            }

        }


        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject customer = new JSONObject();

                    // Read through getSetting without a context, as in getCustomersSorted, and
                    // again for each row.
                    String imp_flag = LocalDataStore.getSetting(null, "imp_flag");

                    if (filterCustomersBy.equals("all")) {
                        if (imp_flag.equals("A") ){
                            if (c.getString(c.getColumnIndex("status")).equals("Active")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("AS") || imp_flag.equals("SA")){
                            if (c.getString(c.getColumnIndex("status")).equals("Active") || c.getString(c.getColumnIndex("status")).equals("Suspended")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("AC") || imp_flag.equals("CA")){
                            if (c.getString(c.getColumnIndex("status")).equals("Active") || c.getString(c.getColumnIndex("status")).equals("Cancelled")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }
                        }else if (imp_flag.equals("SC") || imp_flag.equals("CS")){
                            if (c.getString(c.getColumnIndex("status")).equals("Suspended") ||c.getString(c.getColumnIndex("status")).equals("Cancelled")){
                                customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                                customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                                customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                                customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                                customer.put("address", c.getString(c.getColumnIndex("address")));
                                customer.put("area", c.getString(c.getColumnIndex("area")));
                                customer.put("city", c.getString(c.getColumnIndex("city")));
                                customer.put("phone", c.getString(c.getColumnIndex("phone")));
                                customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                                customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                                customer.put("status", c.getString(c.getColumnIndex("status")));
                                customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                                customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                                customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                                customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                                customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                                customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                                customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                                customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                                customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                                customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                                customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                                customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                                customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                                customers.put(customer);
                            }

                        } else{
                            customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                            customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                            customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                            customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                            customer.put("address", c.getString(c.getColumnIndex("address")));
                            customer.put("area", c.getString(c.getColumnIndex("area")));
                            customer.put("city", c.getString(c.getColumnIndex("city")));
                            customer.put("phone", c.getString(c.getColumnIndex("phone")));
                            customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                            customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                            customer.put("status", c.getString(c.getColumnIndex("status")));
                            customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                            customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                            customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                            customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                            customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                            customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                            customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                            customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                            customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                            customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                            customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                            customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                            customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                            customers.put(customer);
                        }




                    }
                    if (filterCustomersBy.equals("unpaid") && !c.getString(c.getColumnIndex("status")).equals("Cancelled") && Float.parseFloat(c.getString(c.getColumnIndex("totalPayableAmount"))) > 0 && c.getString(c.getColumnIndex("status")).equals("Active")) {
                        customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                        customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                        customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                        customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                        customer.put("address", c.getString(c.getColumnIndex("address")));
                        customer.put("area", c.getString(c.getColumnIndex("area")));
                        customer.put("city", c.getString(c.getColumnIndex("city")));
                        customer.put("phone", c.getString(c.getColumnIndex("phone")));
                        customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                        customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                        customer.put("status", c.getString(c.getColumnIndex("status")));
                        customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                        customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                        customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                        customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                        customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                        customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                        customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                        customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                        customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                        customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                        customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                        customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                        customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                        customers.put(customer);
                    }
                    if (filterCustomersBy.equals("paid") && !c.getString(c.getColumnIndex("status")).equals("Cancelled") && Float.parseFloat(c.getString(c.getColumnIndex("totalPayableAmount"))) <= 0 && c.getString(c.getColumnIndex("status")).equals("Active")) {
                        customer.put("customerId", c.getString(c.getColumnIndex("customerId")));
                        customer.put("managedCustomerId", c.getString(c.getColumnIndex("managedCustomerId")));
                        customer.put("customerName", c.getString(c.getColumnIndex("customerName")));
                        customer.put("aliasName", c.getString(c.getColumnIndex("aliasName")));
                        customer.put("address", c.getString(c.getColumnIndex("address")));
                        customer.put("area", c.getString(c.getColumnIndex("area")));
                        customer.put("city", c.getString(c.getColumnIndex("city")));
                        customer.put("phone", c.getString(c.getColumnIndex("phone")));
                        customer.put("GSTIN", c.getString(c.getColumnIndex("GSTIN")));
                        customer.put("accountId", c.getString(c.getColumnIndex("accountId")));
                        customer.put("status", c.getString(c.getColumnIndex("status")));
                        customer.put("baseBillAmount", c.getString(c.getColumnIndex("baseBillAmount")));
                        customer.put("taxBillAmount", c.getString(c.getColumnIndex("taxBillAmount")));
                        customer.put("previousPendingAmount", c.getString(c.getColumnIndex("previousPendingAmount")));
                        customer.put("totalPayableAmount", c.getString(c.getColumnIndex("totalPayableAmount")));
                        customer.put("amountCollected", c.getString(c.getColumnIndex("amountCollected")));
                        customer.put("monthId", c.getString(c.getColumnIndex("monthId")));
                        customer.put("lastCollectedAmount", c.getString(c.getColumnIndex("lastCollectedAmount")));
                        customer.put("lastCollectedTime", c.getString(c.getColumnIndex("lastCollectedTime")));
                        customer.put("stbNumber", c.getString(c.getColumnIndex("stbNumber")));
                        customer.put("vcNumber", c.getString(c.getColumnIndex("vcNumber")));
                        customer.put("endDate", c.getString(c.getColumnIndex("endDate")));
                        customer.put("user_pref", c.getString(c.getColumnIndex("user_pref")));
                        customer.put("low_name", c.getString(c.getColumnIndex("customerName")));

                        customers.put(customer);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return customers;
    }

    /**
     * Returns every STB row with its number, status, dates and total; an empty table gives an
     * empty array.
     */
    public synchronized JSONArray getStbs(){
        JSONArray stbArray = new JSONArray();
        Cursor c = database.query("STB", null, null, null, null, null, null);
        if (c.moveToFirst()) {


            do {
                try {
                    JSONObject object = new JSONObject();

                    object.put("STB_ID", c.getString(c.getColumnIndex("STB_ID")));
                    object.put("STB_NUMBER", c.getString(c.getColumnIndex("STB_NUMBER")));
                    object.put("VC_NUMBER", c.getString(c.getColumnIndex("VC_NUMBER")));
                    object.put("SERVICE_STATUS", c.getString(c.getColumnIndex("SERVICE_STATUS")));
                    object.put("PRE_START_DATE", c.getString(c.getColumnIndex("PRE_START_DATE")));
                    object.put("PRE_END_DATE", c.getString(c.getColumnIndex("PRE_END_DATE")));
                    // The total column comes back under the upper-case key TOTAL, while the other
                    // keys keep their column names.
                    object.put("TOTAL", c.getString(c.getColumnIndex("total")));
                    stbArray.put(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return stbArray;
    }

    /**
     * Records a payment for one customer by customerId: both payable columns, amountCollected and
     * lastCollectedAmount are written in either case. A JSON key that is missing is caught and
     * printed, and no update runs.
     */
    public synchronized void updatePayment(JSONObject data){
        database.beginTransaction();
        try {
            // The literal "Expiry Date" in endDate means no new end date: endDate keeps its stored
            // value, and this branch writes phone instead.
            if (data.getString("endDate").equals("Expiry Date")) {
                ContentValues values = new ContentValues();
                values.put("totalPayableAmount1", data.getString("totalPayableAmount"));
                values.put("totalPayableAmount", data.getString("totalPayableAmount"));
                values.put("amountCollected", data.getString("amountCollected"));
                values.put("lastCollectedAmount", data.getString("lastCollectedAmount"));
                values.put("phone", data.getString("phone"));
                this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { data.getString("customerId") });
                database.setTransactionSuccessful();
            } else {
                ContentValues values = new ContentValues();
                values.put("totalPayableAmount1", data.getString("totalPayableAmount"));
                values.put("totalPayableAmount", data.getString("totalPayableAmount"));
                values.put("amountCollected", data.getString("amountCollected"));
                values.put("lastCollectedAmount", data.getString("lastCollectedAmount"));
                // Here endDate is stored as received, without the conversion the update methods
                // apply, and phone is not written.
                values.put("endDate", data.getString("endDate"));
                this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { data.getString("customerId") });
                database.setTransactionSuccessful();
            }

            database.endTransaction();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole catalogue from CHANNEL_PACK_DATA_TABLE in the cursor's order; the id-based
     * lookups above return subsets of these rows.
     */
    public synchronized JSONArray getChannelPacks(){
        JSONArray genreArray = new JSONArray();

        Cursor c = this.database.query("CHANNEL_PACK_DATA_TABLE", null, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                    genreArray.put(packObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return genreArray;
    }

    /**
     * Resets STB packs in two transactions: every row with status CANCEL is deleted first, then
     * each remaining row is set to ADD. The order matters, because setting ADD first would turn
     * the CANCEL rows into ADD rows that the delete no longer finds.
     */
    public synchronized void deactivateStbPacks() {
        try {
            database.beginTransaction();
            // The CANCEL rows removed here include those copyTempPacksToStb and updateStbPack
            // marked.
            this.database.delete("STB_PACK_DATA_TABLE", "status = ?", new String[]{"CANCEL"});
            database.setTransactionSuccessful();
            database.endTransaction();
            System.out.println("deactiveStep1");

            ContentValues packvalues = new ContentValues();
            packvalues.put("status", "ADD");
            database.beginTransaction();
            // No where clause, so every remaining row, whatever its status, is set to ADD.
            this.database.update("STB_PACK_DATA_TABLE", packvalues, null, null);
            database.setTransactionSuccessful();
            database.endTransaction();
            System.out.println("deactiveStep2");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns STB packs whose status is not CANCEL, filtered in SQL, each with its status.
     */
    public synchronized JSONArray getActiveStbPacks(){
        JSONArray genreArray = new JSONArray();
        String cancelString="CANCEL";
        // The constant is concatenated into the SQL; rows with a NULL status fail the != test and
        // are left out.
        Cursor c =database.rawQuery("select * from STB_PACK_DATA_TABLE where   status!='"+cancelString+"'",null);

        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("status", c.getString(c.getColumnIndex("status")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                    genreArray.put(packObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return genreArray;
    }

    /**
     * Deletes the TEMP_BRDS_SMS rows whose id equals the object's id; an object without id is
     * printed and nothing is deleted.
     */
    public synchronized void deleteTempSms(JSONObject tempSms){
        try {
            database.beginTransaction();
            this.database.delete("TEMP_BRDS_SMS", "id = ?", new String[] { tempSms.getString("id")});
            database.setTransactionSuccessful();
            database.endTransaction();
            System.out.println("Specific Customer Deleted");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads every STB pack and keeps only those whose status equals CANCEL, filtering in Java
     * rather than in SQL.
     */
    public synchronized JSONArray getCancelledStbPacks(){
        JSONArray genreArray = new JSONArray();

        Cursor c = this.database.query("STB_PACK_DATA_TABLE", null, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                try {
                    // equals is case-sensitive, so only the exact upper-case CANCEL qualifies.
                    if (c.getString(c.getColumnIndex("status")).equals("CANCEL")) {
                        JSONObject packObj = new JSONObject();
                        packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                        packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                        packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                        packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                        packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                        packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                        packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                        packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                        packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                        packObj.put("status", c.getString(c.getColumnIndex("status")));
                        packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                        genreArray.put(packObj);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return genreArray;
    }

    /**
     * Deletes the customer rows with this customerId; a missing key throws JSONException to the
     * caller before the delete runs.
     */
    public synchronized void deleteCustomer(JSONObject customer) throws JSONException {
        database.beginTransaction();
        this.database.delete("CUSTOMER_DATA_TABLE", "customerId = ?", new String[] { customer.getString("customerId") });
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Reads every STB pack and keeps those whose status differs from CANCEL, the Java-side
     * counterpart of getActiveStbPacks.
     */
    public synchronized JSONArray getNonCancelledStbPacks(){
        JSONArray genreArray = new JSONArray();

        Cursor c = this.database.query("STB_PACK_DATA_TABLE", null, null, null, null, null, null,null);
        if (c.moveToFirst()) {
            do {
                try {
                    // A status such as "cancel" in another case is not equal to CANCEL and is
                    // kept.
                    if (!c.getString(c.getColumnIndex("status")).equals("CANCEL")) {
                        JSONObject packObj = new JSONObject();
                        packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                        packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                        packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                        packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                        packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                        packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                        packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                        packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                        packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                        packObj.put("status", c.getString(c.getColumnIndex("status")));
                        packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                        genreArray.put(packObj);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return genreArray;
    }

    /**
     * Deletes the STB_PACK_DATA_TABLE rows with this packId; an object without packId is printed
     * and nothing is deleted.
     */
    public synchronized void deleteStbPack(JSONObject pack) {
        try {
            database.beginTransaction();
            this.database.delete("STB_PACK_DATA_TABLE", "packId = ?", new String[] { pack.getString("packId")});
            database.setTransactionSuccessful();
            database.endTransaction();
            System.out.println("Specific Customer Deleted");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns every STB pack with its status, whatever that status is.
     */
    public synchronized JSONArray getAllStbPacks() {
        JSONArray allPacks = new JSONArray();
        Cursor c = this.database.query("STB_PACK_DATA_TABLE", null, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("status", c.getString(c.getColumnIndex("status")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                    allPacks.put(packObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return allPacks;
    }

    /**
     * Empties STB_PACK_DATA_TABLE; insertStbPacks and copyTempPacksToStb append, so this is their
     * reset.
     */
    public synchronized void clearStbPacks(){
        database.beginTransaction();
        database.execSQL("DELETE FROM STB_PACK_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
        System.out.println("table deleted");
    }

    /**
     * Returns every STB pack with its status. The input ids are only joined into a quoted list for
     * the log; a JSONException while reading them stops before the query and leaves the array
     * empty.
     */
    public synchronized JSONArray getStbPacks(JSONArray input) {
        JSONArray packs = new JSONArray();
        Log.i("input" ,input.toString());
        StringBuilder str=new StringBuilder();
        str.append("(");
        try {

         for(int i = 0; i < input.length(); i ++) {
             JSONObject objectInArray = input.getJSONObject(i);
             str.append("'");
             str.append(objectInArray.getString("packId"));
             str.append("'");
             if(i + 1 != input.length()){
                 str.append(",");
             }
         }
            str.append(")");
            Log.d("In Active Packs", str.toString());
            // This query has no selection, so all rows of STB_PACK_DATA_TABLE come back whatever
            // the input holds.
            Cursor c = this.database.query("STB_PACK_DATA_TABLE", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {

                    do {
                        JSONObject packObj = new JSONObject();
                        packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                        packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                        packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                        packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                        packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                        packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                        packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                        packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                        packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                        packObj.put("status", c.getString(c.getColumnIndex("status")));
                        packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));


                        packs.put(packObj);
                    } while (c.moveToNext());
                }
            }
            c.close();

        } catch (JSONException e) {
            e.printStackTrace();
        }



        return packs;
    }

    /**
     * Updates a customer's profile fields together with endDate, matched by customerId. endDate
     * follows the rule of updateEndDate: empty unless status is exactly Active, converted to
     * dd-MM-yyyy when Active with a real date, and empty for the text "null".
     */
    public synchronized void updateCustomerDetails(JSONObject customer) {
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("customerName", customer.getString("customerName"));
            values.put("phone", customer.getString("phone"));
            values.put("status", customer.getString("status"));
            values.put("vcNumber", customer.getString("vcNumber"));
            values.put("stbNumber", customer.getString("stbNumber"));
            values.put("address", customer.getString("address"));
            values.put("area", customer.getString("area"));

            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // A non-Active customer gets its profile update with an empty endDate in one step,
            // without any date parsing.
            if (!customer.getString("status").equals("Active")) {
                values.put("endDate", "");
                this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
            } else {
                try {
                    // Because the profile fields share this update, an end date that fails to
                    // parse skips the profile change as well.
                    if (!customer.getString("endDate").equals("null")){
                        Date date = isoDateFormat.parse(customer.getString("endDate"));
                        String newDate = dateFormat.format(date);
                        values.put("endDate", newDate);
                    }else{
                        values.put("endDate", "");
                    }
                    this.database.update("CUSTOMER_DATA_TABLE", values, "customerId = ?", new String[] { customer.getString("customerId") });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }
    /**
     * Returns every STB pack with its status, in the cursor's order.
     */
    public synchronized JSONArray getStbPackList(){
        JSONArray genreArray = new JSONArray();

        Cursor c = this.database.query("STB_PACK_DATA_TABLE", null, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("status", c.getString(c.getColumnIndex("status")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    genreArray.put(packObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return genreArray;
    }
    /**
     * Returns the three fixed labels Owner Summary, Office and Online, followed by each agent Name
     * from AGENT_DATA_TABLE. The labels pair by position with the first three entries of
     * getAgentIds, and getAgentId maps Office and Online to the same ids those entries hold.
     */
    public synchronized ArrayList getAgentNames() {

        ArrayList<String> agents = new ArrayList<String>();
        agents.add("Owner Summary");
        agents.add("Office");
        agents.add("Online");
        // The column is read by the name Name, matching the select list.
        Cursor c = database.rawQuery("SELECT Name FROM AGENT_DATA_TABLE", null);

        if (c.moveToFirst()) {
            do {
                try {
                    agents.add(c.getString(c.getColumnIndex("Name")));

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return agents;
    }


    /**
     * Copies into STB_PACK_DATA_TABLE, with status CANCEL, each pack in
     * TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE whose packId is not already there. The inserts run
     * without a transaction of their own.
     */
    public synchronized JSONArray copyTempPacksToStb() {
        JSONArray data = new JSONArray();
        // The sub-select keeps packs already in STB_PACK_DATA_TABLE out of the copy, so their rows
        // and statuses stay untouched.
        Cursor c = this.database.rawQuery("select * from TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE where packId not in (select packId from STB_PACK_DATA_TABLE)",null);
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));
                    ContentValues packvalues = new ContentValues();
                    packvalues.put("packId", packObj.getString("packId"));
                    packvalues.put("packName", packObj.getString("packName"));
                    packvalues.put("packType", packObj.getString("packType"));
                    packvalues.put("packBasePrice", packObj.getString("packBasePrice"));
                    packvalues.put("packTaxPrice", packObj.getString("packTaxPrice"));
                    packvalues.put("packTotalPrice", packObj.getString("packTotalPrice"));
                    packvalues.put("pkgtype", packObj.getString("pkgtype"));
                    packvalues.put("pkgcode", packObj.getString("pkgcode"));
                    packvalues.put("Channel_Type", packObj.getString("Channel_Type"));
                    // Packs copied here are marked CANCEL; getCancelledStbPacks lists them and
                    // deactivateStbPacks deletes them.
                    packvalues.put("status","CANCEL");
                    packvalues.put("SERVICE_TAX", packObj.getString("SERVICE_TAX"));
                    this.database.insert("STB_PACK_DATA_TABLE",null,packvalues);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (c.moveToNext());
        }
        c.close();

        // data is returned as created, empty; the inserts are this method's effect.
        return data;
    }
    /**
     * Returns "2", "0" and "1" followed by each Agent_Id in AGENT_DATA_TABLE, the id counterpart
     * of getAgentNames.
     */
    public synchronized ArrayList getAgentIds() {


        ArrayList<String> agents = new ArrayList<String>();
        agents.add("2");
        agents.add("0");
        agents.add("1");
        Cursor c = database.rawQuery("SELECT Agent_Id FROM AGENT_DATA_TABLE", null);

        if (c.moveToFirst()) {
            do {
                try {
                    agents.add(c.getString(c.getColumnIndex("Agent_Id")));

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return agents;
    }
    /**
     * Maps a display name to an object holding Agent_Id. Office and Online, in any case, return 0
     * and 1 without touching the database; other names are looked up by exact Name in
     * AGENT_DATA_TABLE. An unknown name returns an empty object.
     */
    public synchronized JSONObject getAgentId(String agentName){

        JSONObject object = new JSONObject();
        try{
            Log.i("Agent" , agentName.toString());
            if(agentName.equalsIgnoreCase("Office")){
                object.put("Agent_Id","0");
                return object;
            }else if(agentName.equalsIgnoreCase("Online")){
                object.put("Agent_Id","1");
                return object;
            }

            // With several agents of the same name, each row overwrites Agent_Id and the last
            // row's id wins.
            Cursor c = this.database.query("AGENT_DATA_TABLE", null,"Name = ?",new String[] { agentName }, null, null, null);
            if (c.moveToFirst()) {

                do {
                    try {

                        object.put("Agent_Id", c.getString(c.getColumnIndex("Agent_Id")));

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e) {
            // Any exception, including a null agentName failing at the log call, returns the
            // object as filled so far, usually empty.
            return object;
        }

        return object;
    }

    /**
     * Same load as insertActivePacks, into TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE, the table
     * updateStbPack consults to choose between ADD and RENEW and copyTempPacksToStb copies from.
     * clearTempActivePacks resets it.
     */
    public synchronized void insertTempActivePacks(JSONArray data){
        try {
            SQLiteStatement insertStmt = database.compileStatement("INSERT INTO TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE (packId, packName, packType, packBasePrice, packTaxPrice, packTotalPrice,pkgcode,pkgtype,status,Channel_Type,SERVICE_TAX) VALUES (?,?,?,?,?,?,?,?,?,?,?);");
            database.beginTransaction();

            for (int i = 0; i < data.length(); ++i) {
                try {
                    JSONObject objectInArray = data.getJSONObject(i);

                    insertStmt.clearBindings();
                    insertStmt.bindString(1, objectInArray.getString("packId"));
                    insertStmt.bindString(2, objectInArray.getString("packName"));
                    insertStmt.bindString(3, objectInArray.getString("packType"));
                    insertStmt.bindString(4, objectInArray.getString("packBasePrice"));
                    insertStmt.bindString(5, objectInArray.getString("packTaxPrice"));
                    insertStmt.bindString(6, objectInArray.getString("packTotalPrice"));
                    insertStmt.bindString(7, objectInArray.getString("pkgcode"));
                    insertStmt.bindString(8, objectInArray.getString("pkgtype"));
                    // Status is RENEW for each loaded row regardless of input.
                    insertStmt.bindString(9, "RENEW");
                    insertStmt.bindString(10, objectInArray.getString("Channel_Type"));
                    insertStmt.bindString(11, objectInArray.getString("SERVICE_TAX"));

                    insertStmt.executeInsert();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the name of each row of AREA_DATA_TABLE in the cursor's order; a row that fails to
     * read is printed and skipped.
     */
    public synchronized ArrayList getAreaNames() {


        ArrayList<String> agents = new ArrayList<String>();
        Cursor c = database.rawQuery("SELECT AREA_NAME FROM AREA_DATA_TABLE", null);

        if (c.moveToFirst()) {
            do {
                try {
                    agents.add(c.getString(c.getColumnIndex("area_name")));

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return agents;
    }

    /**
     * Empties STB; insertStbs appends, so this is its reset.
     */
    public synchronized void clearStbs(){
        database.beginTransaction();
        database.execSQL("DELETE FROM STB;");
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Looks up the area with this exact area_name and returns its areaId under the lower-case key
     * areaid. With several matches the last row's id wins; with none the object is empty.
     */
    public synchronized JSONObject getAreaId(String areaName){
        JSONObject object = new JSONObject();
        Cursor c = this.database.query("AREA_DATA_TABLE", null,"area_name = ?",new String[] { areaName }, null, null, null);
        if(c.moveToFirst()) {
            do {
                try {

                    object.put("areaid", c.getString(c.getColumnIndex("areaId")));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return object;
    }

    /**
     * Empties AGENT_DATA_TABLE, the reset for insertAgents.
     */
    public synchronized void clearAgents() {
        database.beginTransaction();
        database.execSQL("DELETE FROM AGENT_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Empties AREA_DATA_TABLE, the reset for insertAreas.
     */
    public synchronized void clearAreas() {
        database.beginTransaction();
        database.execSQL("DELETE FROM AREA_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Returns every row of ACTIVE_CHANNEL_PACK_DATA_TABLE with its status, as insertActivePacks
     * stored it.
     */
    public synchronized JSONArray getActivePacks() {
        JSONArray activePacks = new JSONArray();
        Cursor c = this.database.query("ACTIVE_CHANNEL_PACK_DATA_TABLE", null, null, null, null, null, null, null);
        if(c.moveToFirst()) {
            do {
                try {
                    JSONObject packObj = new JSONObject();
                    packObj.put("packId", c.getString(c.getColumnIndex("packId")));
                    packObj.put("packName", c.getString(c.getColumnIndex("packName")));
                    packObj.put("packType", c.getString(c.getColumnIndex("packType")));
                    packObj.put("packBasePrice", c.getString(c.getColumnIndex("packBasePrice")));
                    packObj.put("packTaxPrice", c.getString(c.getColumnIndex("packTaxPrice")));
                    packObj.put("packTotalPrice", c.getString(c.getColumnIndex("packTotalPrice")));
                    packObj.put("pkgtype", c.getString(c.getColumnIndex("pkgtype")));
                    packObj.put("pkgcode", c.getString(c.getColumnIndex("pkgcode")));
                    // status holds RENEW for rows loaded by insertActivePacks.
                    packObj.put("status", c.getString(c.getColumnIndex("status")));
                    packObj.put("Channel_Type", c.getString(c.getColumnIndex("Channel_Type")));
                    packObj.put("SERVICE_TAX", c.getString(c.getColumnIndex("SERVICE_TAX")));

                    activePacks.put(packObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();

        return activePacks;
    }

    /**
     * Empties ACTIVE_CHANNEL_PACK_DATA_TABLE, the reset for insertActivePacks.
     */
    public synchronized void clearActivePacks() {
        database.beginTransaction();
        database.execSQL("DELETE FROM ACTIVE_CHANNEL_PACK_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Counts active packs by querying every row of ACTIVE_CHANNEL_PACK_DATA_TABLE and returning
     * the cursor's row count; an empty table gives 0.
     */
    public synchronized int countActivePacks() {
        Cursor c = this.database.query("ACTIVE_CHANNEL_PACK_DATA_TABLE", null, null, null, null, null, null, null);
        return c.getCount();
    }

    /**
     * Empties CUSTOMER_DATA_TABLE, the reset for insertCustomers and insertCustomer.
     */
    public synchronized void clearCustomers() {
        database.beginTransaction();
        database.execSQL("DELETE FROM CUSTOMER_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Appends agents with Agent_Id and Name in one transaction; clearAgents is the matching reset.
     * An element missing a key is printed and skipped.
     */
    public synchronized void insertAgents(JSONArray agents) {
        // A null array is only logged; no transaction is opened for it.
        if (agents != null){
            SQLiteStatement insertStmt = database.compileStatement("INSERT INTO AGENT_DATA_TABLE (Agent_Id, Name) VALUES (?,?);");
            database.beginTransaction();
            for (int i = 0; i < agents.length(); ++i) {
                try {
                    JSONObject objectInArray = agents.getJSONObject(i);
                    insertStmt.clearBindings();
                    insertStmt.bindString(1, objectInArray.getString("Agent_Id"));
                    insertStmt.bindString(2, objectInArray.getString("Name"));

                    insertStmt.executeInsert();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        }else {
            Log.i("json Array is empty","empty");
        }

    }

    /**
     * Empties CHANNEL_PACK_DATA_TABLE, the reset for insertChannelPacks.
     */
    public synchronized void clearChannelPacks() {
        database.beginTransaction();
        database.execSQL("DELETE FROM CHANNEL_PACK_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Appends areas in one transaction; clearAreas is the matching reset. A null array is only
     * logged.
     */
    public synchronized void insertAreas(JSONArray areas) {
        if (areas != null){
            SQLiteStatement insertStmt = database.compileStatement("INSERT INTO AREA_DATA_TABLE (areaId, area_name) VALUES (?,?);");
            database.beginTransaction();
            for (int i = 0; i < areas.length(); ++i) {
                try {
                    JSONObject objectInArray = areas.getJSONObject(i);
                    insertStmt.clearBindings();
                    // The JSON key id fills the areaId column that getAreaId reads back.
                    insertStmt.bindString(1, objectInArray.getString("id"));
                    insertStmt.bindString(2, objectInArray.getString("area_name"));

                    insertStmt.executeInsert();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        }else {
            Log.i("json Array is empty","empty");
        }

    }

    /**
     * Empties TRANSACTION_DATA_TABLE, the table getCollectionData reads.
     */
    public synchronized void clearTransactions() {
        database.beginTransaction();
        database.execSQL("DELETE FROM TRANSACTION_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Loads the pack catalogue that the lookups, sums and searches above query. The table takes no
     * status column, unlike the active and STB pack tables. An element missing a key is printed
     * and skipped; an SQL error leaves the loop for the outer catch.
     */
    public synchronized void insertChannelPacks(JSONArray data){
        try {
            SQLiteStatement insertStmt = database.compileStatement("INSERT INTO CHANNEL_PACK_DATA_TABLE (packId, packName, packType, " +
                    "packBasePrice, packTaxPrice, packTotalPrice,pkgcode,pkgtype,Channel_Type,SERVICE_TAX) VALUES (?,?,?,?,?,?,?,?,?,?);");
            database.beginTransaction();

            for (int i = 0; i < data.length(); ++i) {
                try {
                    JSONObject objectInArray = data.getJSONObject(i);

                    insertStmt.clearBindings();
                    insertStmt.bindString(1, objectInArray.getString("packId"));
                    insertStmt.bindString(2, objectInArray.getString("packName"));
                    insertStmt.bindString(3, objectInArray.getString("packType"));
                    insertStmt.bindString(4, objectInArray.getString("packBasePrice"));
                    insertStmt.bindString(5, objectInArray.getString("packTaxPrice"));
                    insertStmt.bindString(6, objectInArray.getString("packTotalPrice"));
                    // The column list puts pkgcode before pkgtype, so bind 7 is pkgcode and bind 8
                    // pkgtype.
                    insertStmt.bindString(7, objectInArray.getString("pkgcode"));
                    insertStmt.bindString(8, objectInArray.getString("pkgtype"));
                    insertStmt.bindString(9, objectInArray.getString("Channel_Type"));
                    insertStmt.bindString(10, objectInArray.getString("SERVICE_TAX"));

                    insertStmt.executeInsert();
                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE, the reset for insertTempActivePacks.
     */
    public synchronized void clearTempActivePacks() {
        database.beginTransaction();
        database.execSQL("DELETE FROM TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE;");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Bulk-loads customers in one transaction with one compiled statement, normalising two time
     * fields and filling the derived columns cust_id, totalPayableAmount1 and cust_id_sort.
     * clearCustomers is the matching reset.
     */
    public synchronized void insertCustomers(JSONArray data) {
        // Twenty-seven columns, one placeholder each; the bind indexes below follow this column
        // order, so adding a column means renumbering every later bind.
        SQLiteStatement insertStmt = this.database.compileStatement("INSERT INTO CUSTOMER_DATA_TABLE" +
                " (customerId, managedCustomerId, customerName," +
                "aliasName, address, area, city, phone, GSTIN, " +
                "accountId, status, baseBillAmount, taxBillAmount, " +
                "previousPendingAmount, totalPayableAmount, amountCollected, " +
                "monthId, lastCollectedAmount, lastCollectedTime," +
                " stbNumber, vcNumber, endDate,stb_ID,user_pref,cust_id,totalPayableAmount1,cust_id_sort) VALUES (?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
        // One transaction wraps the whole batch and commits after the loop.
        database.beginTransaction();



        for (int i = 0; i < data.length(); ++i) {
            try {
                JSONObject objectInArray = data.getJSONObject(i);



                insertStmt.clearBindings();
                insertStmt.bindString(1, objectInArray.getString("customerId"));
                insertStmt.bindString(2, objectInArray.getString("managedCustomerId"));
                insertStmt.bindString(3, objectInArray.getString("customerName"));
                insertStmt.bindString(4, objectInArray.getString("aliasName"));
                insertStmt.bindString(5, objectInArray.getString("address"));
                insertStmt.bindString(6, objectInArray.getString("area"));
                insertStmt.bindString(7, objectInArray.getString("city"));
                insertStmt.bindString(8, objectInArray.getString("phone"));
                insertStmt.bindString(9, objectInArray.getString("GSTIN"));
                insertStmt.bindString(10, objectInArray.getString("accountId"));
                insertStmt.bindString(11, objectInArray.getString("status"));
                insertStmt.bindString(12, objectInArray.getString("baseBillAmount"));
                insertStmt.bindString(13, objectInArray.getString("taxBillAmount"));
                insertStmt.bindString(14, objectInArray.getString("previousPendingAmount"));
                insertStmt.bindString(15, objectInArray.getString("totalPayableAmount"));
                insertStmt.bindString(16, objectInArray.getString("amountCollected"));
                insertStmt.bindString(17, objectInArray.getString("monthId"));
                insertStmt.bindString(18, objectInArray.getString("lastCollectedAmount"));
                Date dateTemp = new Date();
                String lastCollectedTime=objectInArray.getString("lastCollectedTime");
                SimpleDateFormat dataFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // The received lastCollectedTime is kept only when it looks like the ISO
                // timestamp: not the text null in any case, at least 18 characters, and containing
                // both T and Z. Otherwise the current time is bound in the same pattern, formatted
                // in the default time zone with Z only as a letter. For example "null" or a bare
                // dd-MM-yyyy date becomes the current timestamp.
                if(objectInArray.getString("lastCollectedTime").equalsIgnoreCase("null")||objectInArray.getString("lastCollectedTime").length()<18
                        ||!(objectInArray.getString("lastCollectedTime").contains("T"))||!(objectInArray.getString("lastCollectedTime").contains("Z"))){
                    lastCollectedTime= dataFormat.format(dateTemp);
                }
                insertStmt.bindString(19, lastCollectedTime);
                insertStmt.bindString(20, objectInArray.getString("stbNumber"));
                insertStmt.bindString(21, objectInArray.getString("vcNumber"));
                Date dateTemp1 = new Date();
                String endDate=objectInArray.getString("endDate");
                SimpleDateFormat dataFormat1 = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // && binds tighter than ||, so the last test is contains T and contains Z
                // together. endDate is kept when it is not nll in any case, at most 18 characters,
                // and lacks T or Z, as a ten-character dd-MM-yyyy text does; otherwise, as with a
                // 24-character ISO timestamp, the current time in the ISO pattern is bound
                // instead.
                if(objectInArray.getString("endDate").equalsIgnoreCase("nll")||objectInArray.getString("endDate").length()>18
                        ||(objectInArray.getString("endDate").contains("T"))&&(objectInArray.getString("endDate").contains("Z"))){
                    endDate= dataFormat1.format(dateTemp1);
                }
                insertStmt.bindString(22,endDate);
                insertStmt.bindString(23, objectInArray.getString("stb_ID"));
                // user_pref takes displayField, with the text null turned into an empty string.
                insertStmt.bindString(24, (objectInArray.getString("displayField").equals("null")? "": objectInArray.getString("displayField")));
                insertStmt.bindString(25, objectInArray.getString("customerId"));
                insertStmt.bindString(26, objectInArray.getString("totalPayableAmount"));
                // cust_id_sort is the 1-based array position as text. i also counts elements that
                // failed, so if the second element fails, the third still gets "3", leaving a gap
                // in the sequence.
                insertStmt.bindString(27, String.valueOf((i+1)));


                int lastId = (int) insertStmt.executeInsert();
                Log.d("Insert of Record " + i + " : ", lastId + " record inserted");

            }catch (Exception e){
                // An element that fails anywhere, including on a missing key, is printed and
                // skipped; the rest of the batch still commits.
                e.printStackTrace();
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Updates VC_NUMBER, STB_NUMBER and SERVICE_STATUS of the STB row matched by STB_ID; total and
     * the two dates keep their values. A missing key is printed and no update runs.
     */
    public synchronized void updateStb(JSONObject stbObj){
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("VC_NUMBER", stbObj.getString("VC_NUMBER"));
            values.put("STB_NUMBER", stbObj.getString("STB_NUMBER"));
            values.put("SERVICE_STATUS", stbObj.getString("SERVICE_STATUS"));

            this.database.update("STB", values, "STB_ID = ?", new String[] { stbObj.getString("STB_ID") });

            database.setTransactionSuccessful();
            database.endTransaction();


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
