/*
 * Removes the first pack in the fragment's allPacks whose packId equals the given one, then
 * redraws the list with AddPacksFragment.refreshPacks. With no match, the list is unchanged but
 * still redrawn.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class PackRemoveClickListener4 implements View.OnClickListener {
    final AddPacksFragment fragment;
    final String packId;

    PackRemoveClickListener4(AddPacksFragment fragment, String packId)
    {
        this.fragment=fragment;
        this.packId=packId;
    }

    @Override
    public void onClick(View v) {
        try {
            for(int i=0; i< fragment.allPacks.length(); i++)
            {
                // An entry without packId throws here, which skips both the removal and the
                // refresh.
                if(fragment.allPacks.getJSONObject(i).getString("packId").equals(packId))
                {
                    fragment.allPacks.remove(i);
                    break;
                }
            }
            AddPacksFragment.refreshPacks(fragment);
        }catch (Exception e){e.printStackTrace();}
    }
}
