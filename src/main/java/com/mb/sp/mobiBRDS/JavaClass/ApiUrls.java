/*
 * Builds endpoint addresses by joining one shared base with a fixed path per operation. The
 * getters take no input, hold no state and return the same text on every call.
 */
package com.mb.sp.mobiBRDS.JavaClass;

public class ApiUrls {

    public static String getCollectionReportUrl() {
        return "https://sync-api.example/prod/" + "mobilecollectionreport";
    }

    public static String getDataFetchUrl() {
        return "https://sync-api.example/prod/" + "cableguy2-mobile-data-fetch-test";
    }

    public static String getDownSyncUrl() {
        return "https://sync-api.example/prod/" + "down-sync-offline";
    }

    public static String getActivePacksUrl() {
        return "https://sync-api.example/prod/" + "cableguy2-get-active-packs-test";
    }
}
