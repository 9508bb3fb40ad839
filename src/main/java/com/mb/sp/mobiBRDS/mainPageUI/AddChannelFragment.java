/*
 * Adds nothing to ModifyPacksFragment2 but a distinct type; the customer goes straight to its
 * constructor.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import org.json.JSONObject;

/**
 * The add-channel page opened under the tag "Add_channel" (boxes of a non-BRDS operator): the pack
 * page of ModifyPacksFragment2 for the given customer, as the back handler reads it.
 */
public class AddChannelFragment extends ModifyPacksFragment2 {
    public AddChannelFragment(JSONObject customer) {
        super(customer);
    }
}
