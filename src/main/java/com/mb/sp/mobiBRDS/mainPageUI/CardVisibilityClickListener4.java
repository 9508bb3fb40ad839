/*
 * Click handler that swaps which cards are shown: the first two become visible and the last two
 * are set to GONE, so they also stop taking layout space.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import android.view.View;

import androidx.cardview.widget.CardView;

class CardVisibilityClickListener4 implements View.OnClickListener {
  final CardView firstCard, secondCard, thirdCard, fourthCard;

  CardVisibilityClickListener4(
      ModifyPacksFragment2 ownerFragment,
      CardView firstCard,
      CardView secondCard,
      CardView thirdCard,
      CardView fourthCard) {
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
  }

  /**
   * Accepts an add-packs fragment but delegates with a null owner, and neither constructor stores
   * the owner.
   */
  CardVisibilityClickListener4(AddPacksFragment addPacksFragment, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard) {
    this((ModifyPacksFragment2) null, firstCard, secondCard, thirdCard, fourthCard);
  }

  @Override
  public void onClick(View view) {
    firstCard.setVisibility(View.VISIBLE);
    secondCard.setVisibility(View.VISIBLE);
    thirdCard.setVisibility(View.GONE);
    fourthCard.setVisibility(View.GONE);
  }
}
