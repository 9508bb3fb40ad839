/*
 * Removes the pack with the given packId from the host's allPacks array, then redraws the list
 * through reloadPacks.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

class PackRemoveClickListener implements View.OnClickListener
{

    final ModifyPacksFragment2 host;
    final String packId;

    PackRemoveClickListener(ModifyPacksFragment2 owner, String pack_id)
    {
        host = owner;
        packId = pack_id;

    }

    @Override
    public void onClick(View view)
    {
        int i = 0;

        try
        {
            // Only the first match is removed, and break stops the loop right after removal,
            // before the shifted next element is examined. With no match the array is unchanged
            // but the list is still reloaded.
            for(i = 0; i < host.allPacks.length(); i++)
            {
                if(host.allPacks.getJSONObject(i).getString("packId").equals(packId))
                {
                    host.allPacks.remove(i);
                    break;
                }
            }

            ModifyPacksFragment2.reloadPacks(host);
        }

        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
