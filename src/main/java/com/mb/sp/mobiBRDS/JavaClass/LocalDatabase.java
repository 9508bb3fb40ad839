/*
 * Every method here delegates to exactly one inherited LocalDataStore call and adds nothing else,
 * so tables, storage and failures are those of LocalDataStore.
 */
package com.mb.sp.mobiBRDS.JavaClass;

import android.content.Context;

import org.json.JSONArray;

/**
 * The same local store as LocalDataStore, read under the pack-screen names that some listeners
 * use: the selected packs are the temporary active-pack table, the totals are the price sums of a
 * pack list, and the filtered packs are the catalogue entries of a pack list.
 */
public class LocalDatabase extends LocalDataStore {

    public LocalDatabase(Context context) {
        super(context);
    }

    public void clearSelectedPacks() {
        clearTempActivePacks();
    }

    public void insertSelectedPacks(JSONArray packs) {
        insertTempActivePacks(packs);
    }

    public Double getTotalPackPrice(JSONArray packs) {
        return sumPackTotalPrice(packs);
    }

    /**
     * Whatever its name says, this returns the sum computed by sumServiceTax for the given packs.
     */
    public Double getTotalLcoPackPrice(JSONArray packs) {
        return sumServiceTax(packs);
    }

    /**
     * Passes the list to getChannelPacksByIds, so the result holds catalogue entries rather than
     * the packs passed in.
     */
    public JSONArray getFilteredPacks(JSONArray packs) {
        return getChannelPacksByIds(packs);
    }

    /** Reads the pack catalogue, as the other active-pack replies do before rebuilding. */
    public JSONArray getCalDays() {
        // Takes no days into account: it returns getChannelPacks unchanged.
        return getChannelPacks();
    }

    /** Empties the box's pack table, which the delete-packs page edits. */
    public void clearPackTotals() {
        clearStbPacks();
    }

    /** Fills the box's pack table with the given packs. */
    public void updatePackTotals(JSONArray packs) {
        insertStbPacks(packs);
    }
}
