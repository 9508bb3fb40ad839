/*
 * Reacts to the pack-type spinner on the modify-packs screen. It records the chosen label and
 * position on the fragment, saves the label as the pack_pos setting, switches which card and
 * button are visible, and then refreshes the pack lists. Only positions 0 and 1 change visibility;
 * any other position leaves the views as the previous selection set them, though the fields, the
 * setting and the refresh still update.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mb.sp.mobiBRDS.JavaClass.LocalDataStore;

class SpinnerItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment4 owner;
    final CardView firstCardView;
    final CardView secondCardView;
    final CardView thirdCardView;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final CardView fourthCardView;
    final Button fourthButton;
    SpinnerItemSelectedListener2(com.mb.sp.mobiBRDS.mainPageUI.ModifyPacksFragment4 owner, CardView firstCardView, CardView secondCardView, CardView thirdCardView, Button firstButton, Button secondButton, Button thirdButton, CardView fourthCardView, Button fourthButton) {
        this.owner = owner;
        this.firstCardView = firstCardView;
        this.secondCardView = secondCardView;
        this.thirdCardView = thirdCardView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthCardView = fourthCardView;
        this.fourthButton = fourthButton;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // pack_pos stores the item's text, not its index, while packTypeSelection gets the index
        // as a string, for example "1" for the second item.
        owner.pendingFilter = (String) parent.getItemAtPosition(pos);
        LocalDataStore.saveSetting(owner.getContext(), "pack_pos", owner.pendingFilter);
        Log.v("item", (String) parent.getItemAtPosition(pos));

        Log.i("spinneritem",String.valueOf(owner.pendingFilter));
        owner.packTypeSelection = (String.valueOf(pos));

        // Position 0 shows only the second card and button, and position 1 only the third; the
        // first and fourth pairs are hidden in both cases.
        if(pos==0){
            firstCardView.setVisibility(View.GONE);

            secondCardView.setVisibility(View.VISIBLE);

            thirdCardView.setVisibility(View.GONE);

            firstButton.setVisibility(View.GONE);

            secondButton.setVisibility(View.VISIBLE);

            thirdButton.setVisibility(View.GONE);

            fourthCardView.setVisibility(View.GONE);

            fourthButton.setVisibility(View.GONE);
        }

        if(pos==1){
            firstCardView.setVisibility(View.GONE);

            secondCardView.setVisibility(View.GONE);

            thirdCardView.setVisibility(View.VISIBLE);

            firstButton.setVisibility(View.GONE);

            secondButton.setVisibility(View.GONE);

            thirdButton.setVisibility(View.VISIBLE);

            fourthCardView.setVisibility(View.GONE);

            fourthButton.setVisibility(View.GONE);

        }

        // The refresh runs after the visibility switch for every selection and uses the owner
        // fields set just above.
        ModifyPacksFragment4.refreshPackLists(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
