/*
 * Creates twelve tables, each keyed by one TEXT primary key and holding nearly all of its values
 * as TEXT. SQLiteOpenHelper drives the calls: it runs onCreate when the database file is new,
 * onUpgrade when the stored version is below the one given to the constructor, and onOpen after
 * every open. Every statement uses IF NOT EXISTS, so onCreate can run again on an existing
 * database without touching its rows.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * name is the database file and version is the schema number that SQLiteOpenHelper compares
     * with the stored one. Raising it makes the next open run onUpgrade.
     */
    DatabaseHelper(Context context, String name,
                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        // Amounts and times are TEXT here, so SQL comparisons and ORDER BY on them are lexical:
        // '100' sorts before '20'. cust_id, cust_id_sort and totalPayableAmount1 are the only
        // numeric columns, so only they order by value. SQLite type names ignore case, so the
        // 'Text' columns get TEXT affinity too. A second row with an existing customerId breaks
        // the primary key unless the insert names a conflict rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS CUSTOMER_DATA_TABLE (customerId TEXT PRIMARY KEY, " +
                "managedCustomerId TEXT, " +
                "customerName TEXT, " +
                "aliasName TEXT, " +
                "address TEXT, " +
                "area TEXT, " +
                "city TEXT, " +
                "phone TEXT, " +
                "GSTIN TEXT, " +
                "accountId TEXT, " +
                "status TEXT, " +
                "baseBillAmount TEXT, " +
                "taxBillAmount TEXT, " +
                "previousPendingAmount TEXT, " +
                "totalPayableAmount TEXT, " +
                "amountCollected TEXT, " +
                "monthId TEXT, " +
                "lastCollectedAmount TEXT, " +
                "lastCollectedTime TEXT, " +
                "stbNumber TEXT, " +
                "vcNumber TEXT, " +
                "endDate TEXT," +
                "stb_ID Text," +
                "user_pref Text," +
                "cust_id INTEGER," +
                "totalPayableAmount1 REAL," +
                "cust_id_sort INTEGER" + ");");

        // customerId here links by value only, with no REFERENCES clause, so deleting a customer
        // leaves its transaction rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS TRANSACTION_DATA_TABLE (transactionId TEXT PRIMARY KEY, " +
                "customerId TEXT, " +
                "collectedAmount TEXT, " +
                "phone TEXT, " +
                "paymentMode TEXT, " +
                "collectionTimestamp TEXT, " +
                "agentID TEXT);");


        db.execSQL("CREATE TABLE IF NOT EXISTS CHANNEL_PACK_DATA_TABLE (packId TEXT PRIMARY KEY, " +
                "packName TEXT, " +
                "packType TEXT, " +
                "packBasePrice TEXT, " +
                "packTaxPrice TEXT, " +
                "packTotalPrice TEXT," +
                "pkgtype Text," +
                "pkgcode Text," +
                "Channel_Type Text," +
                "SERVICE_TAX Text);");

        db.execSQL("CREATE TABLE IF NOT EXISTS AREA_DATA_TABLE (areaId TEXT PRIMARY KEY," +
                "area_name TEXT);");

        db.execSQL("CREATE TABLE IF NOT EXISTS TEMP_BRDS_SMS (id TEXT PRIMARY KEY, " +
                "stb_id TEXT, " +
                "subs_plan_id TEXT, " +
                "stb_number TEXT, " +
                "prod_id TEXT, " +
                "pack_type TEXT," +
                "mode Text," +
                "agent_id Text," +
                "lco_code Text," +
                "status Text," +
                "subs_desc Text," +
                "SERVICE_TAX Text);");

        db.execSQL("CREATE TABLE IF NOT EXISTS AGENT_DATA_TABLE (Agent_Id TEXT PRIMARY KEY," +
                "Name TEXT);");

        db.execSQL("CREATE TABLE IF NOT EXISTS STB (STB_ID TEXT PRIMARY KEY, " +
                "STB_NUMBER TEXT, " +
                "VC_NUMBER TEXT, " +
                "SERVICE_STATUS TEXT, " +
                "PRE_START_DATE TEXT, " +
                "PRE_END_DATE TEXT," +
                "total Text);");

        db.execSQL("CREATE TABLE IF NOT EXISTS SYNC (ID TEXT PRIMARY KEY," +
                "duration TEXT);");

        /* ---------------STB HISTORY TABLE--------------------------- */

        db.execSQL("CREATE TABLE IF NOT EXISTS STB_PACK_TABLE_HISTORY (packId TEXT PRIMARY KEY, " +
                "packName TEXT, " +
                "packType TEXT, " +
                "packBasePrice TEXT, " +
                "packTaxPrice TEXT, " +
                "packTotalPrice TEXT, " +
                "pkgtype TEXT, " +
                "pkgcode TEXT," +
                "Channel_Type Text," +
                "status Text," +
                "SERVICE_TAX Text);");


        /* ---------------STB TABLE--------------------------- */

        db.execSQL("CREATE TABLE IF NOT EXISTS STB_PACK_DATA_TABLE (packId TEXT PRIMARY KEY, " +
                "packName TEXT, " +
                "packType TEXT, " +
                "packBasePrice TEXT, " +
                "packTaxPrice TEXT, " +
                "packTotalPrice TEXT, " +
                "pkgtype TEXT, " +
                "pkgcode TEXT," +
                "Channel_Type Text," +
                "status Text," +
                "SERVICE_TAX Text);");


        // This table and its TEMP_ copy place status before Channel_Type, the reverse of the two
        // STB pack tables. Positional INSERT or SELECT * therefore lines up differently between
        // them, so name the columns when copying rows across.
        db.execSQL("CREATE TABLE IF NOT EXISTS ACTIVE_CHANNEL_PACK_DATA_TABLE (packId TEXT PRIMARY KEY, " +
                "packName TEXT, " +
                "packType TEXT, " +
                "packBasePrice TEXT, " +
                "packTaxPrice TEXT, " +
                "packTotalPrice TEXT," +
                "pkgtype Text," +
                "pkgcode Text," +
                "status Text," +
                "Channel_Type Text," +
                "SERVICE_TAX Text);");

        db.execSQL("CREATE TABLE IF NOT EXISTS TEMP_ACTIVE_CHANNEL_PACK_DATA_TABLE (packId TEXT PRIMARY KEY, " +
                "packName TEXT, " +
                "packType TEXT, " +
                "packBasePrice TEXT, " +
                "packTaxPrice TEXT, " +
                "packTotalPrice TEXT," +
                "pkgtype Text," +
                "pkgcode Text," +
                "status Text," +
                "Channel_Type Text," +
                "SERVICE_TAX Text);");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // onCreate then runs with IF NOT EXISTS, so existing tables keep their rows and columns.
        // Only tables absent from the file are added, and column changes to an existing table do
        // not reach it.
        db.execSQL("DROP TABLE IF EXISTS TEMPLATE");
        onCreate(db);
    }
}
