/*
 * Shows three plan cards and two dividers and keeps exactly one card marked as selected.
 * onCreateView collects the views into cards and dividers, then fills each card's texts from the
 * plans and descriptions arrays by index. After that it attaches click listeners and selects the
 * first card. selectCard reads both lists, so it needs onCreateView to have run first.
 */
package app.upgrade;

import K4.h_2;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannero.drinkwaterreminder.R;

import java.util.ArrayList;

public final class PlanCardsFragment extends Fragment {
    /**
     * Holds the lifetime, 1-year and 1-month cards in that order, and this index is shared with
     * the resource arrays and selectCard.
     */
    public ArrayList cards;
    public ArrayList dividers;
    public final int largeAmount = 12;
    public final int smallAmount = 1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_2.f("inflater", inflater);
        View rootView = inflater.inflate(R.layout.fragment_plan_cards, container, false);

        View cardLifetime = rootView.findViewById(R.id.card_lifetime);
        View cardYear = rootView.findViewById(R.id.card_1_year);
        View cardMonth = rootView.findViewById(R.id.card_1_month);
        // The card order set here is the index used into the plans and descriptions arrays and the
        // position passed to selectCard.
        this.cards = z4.g.Y(new View[]{
                cardLifetime,
                cardYear,
                cardMonth
        });

        View dividerLifetime = rootView.findViewById(R.id.divider_lifetime);
        View dividerYear = rootView.findViewById(R.id.divider_1_year);
        this.dividers = z4.g.Y(new View[]{
                dividerLifetime,
                dividerYear
        });

        // This list has only two entries, for cards 0 and 1. Card 2 takes the other branch below,
        // so index 2 is never read.
        ArrayList largeAmounts = z4.g.Y(new Integer[]{largeAmount, smallAmount});

        // Entries are read by card index, and getResourceId falls back to -1 when an entry holds
        // no resource.
        TypedArray billingPlans = requireContext().getResources().obtainTypedArray(R.array.plans);
        h_2.e("obtainTypedArray(...)", billingPlans);
        TypedArray descriptions = requireContext().getResources().obtainTypedArray(R.array.descriptions);
        h_2.e("obtainTypedArray(...)", descriptions);

        int size = getCards().size();
        // Initialize cards texts
        for (int i = 0; i < size; i++) {
            // The month card shows a billing period text instead of a number and plan. Its price
            // wrapper is made INVISIBLE rather than GONE, so it still keeps its space.
            if (i == 2) {
                TextView billingPeriod = ((View) getCards().get(i)).findViewById(R.id.card_billing_period);
                billingPeriod.setVisibility(View.VISIBLE);
                LinearLayout priceWrapper = ((View) getCards().get(i)).findViewById(R.id.card_price_wrapper);
                priceWrapper.setVisibility(View.INVISIBLE);
                billingPeriod.setText(billingPlans.getResourceId(i, -1));
            } else {
                ((View) getCards().get(i)).<TextView>findViewById(R.id.card_number).setText(String.valueOf(((Number) largeAmounts.get(i)).intValue()));
                ((View) getCards().get(i)).<TextView>findViewById(R.id.card_plan).setText(billingPlans.getResourceId(i, -1));
            }

            ((View) getCards().get(i)).<TextView>findViewById(R.id.card_description).setText(descriptions.getResourceId(i, -1));
        }
        // Both arrays are released only after the loop, since every resource ID has been read by
        // then.
        billingPlans.recycle();
        descriptions.recycle();

        // Each card gets its own listener, but all of them resolve the position from the tapped
        // view itself.
        rootView.findViewById(R.id.card_lifetime).setOnClickListener(new CardClickListener(this, 0));
        rootView.findViewById(R.id.card_1_year).setOnClickListener(new CardClickListener(this, 1));
        rootView.findViewById(R.id.card_1_month).setOnClickListener(new CardClickListener(this, 2));

        // Initial selection
        selectCard(0);
        return rootView;
    }

    public final void selectCard(int position) {
        ArrayList dividers = this.dividers;
        if (dividers == null) {
            h_2.k("dividers");
            throw null;
        }
        ((View)dividers.get(0)).setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        ArrayList dividers1 = this.dividers;
        if (dividers1 == null) {
            h_2.k("dividers");
            throw null;
        }
        ((View)dividers1.get(1)).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        int size = getCards().size();

        for (int index = 0; index < size; index++) {
            // The selected card shows both its check image and its dummy_card view. Every other
            // card has both set to GONE, so it takes no space.
            View dummyCard = ((View) getCards().get(index)).<TextView>findViewById(R.id.dummy_card);
            int visibility;
            if (position == index) {
                ((View) getCards().get(index)).<ImageView>findViewById(R.id.card_selected).setVisibility(View.VISIBLE);
                visibility = View.VISIBLE;
            } else {
                ((View) getCards().get(index)).<ImageView>findViewById(R.id.card_selected).setVisibility(View.GONE);
                visibility = View.GONE;
            }
            dummyCard.setVisibility(visibility);
        }
    }

    /**
     * Never returns null: if cards is unset before onCreateView, this path ends in a throw.
     */
    public final ArrayList getCards() {
        ArrayList cards = this.cards;
        if (cards == null) {
            h_2.k("cards");
            throw null;
        }
        return cards;
    }

}
