/*
 * Forwards a tap on a plan card to its PlanCardsFragment, which marks the tapped card as selected.
 */
package app.upgrade;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {

    public final int index;

    public final PlanCardsFragment fragment;

    public CardClickListener(PlanCardsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // All three branches behave the same. The position comes from looking up the tapped view
        // in the fragment's card list. A view that is not in the list gives -1, and selectCard
        // then shows no card as selected.
        switch (this.index) {
            case 0: {
                int position = fragment.getCards().indexOf(view);
                fragment.selectCard(position);
                return;
            }
            case 1: {
                int position = fragment.getCards().indexOf(view);
                fragment.selectCard(position);
                return;
            }
            default: {
                int position = fragment.getCards().indexOf(view);
                fragment.selectCard(position);
                return;
            }
        }
    }

}
