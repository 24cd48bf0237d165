package app.tooltip;

import android.view.View;

import app.ui.ChartFragment;

/**
 * Shows the given text in a tooltip above the view on a click (achievement badges), in the same
 * style as the statistics tips.
 */
public final class TooltipClickListener implements View.OnClickListener {
    public final View view;
    public final String text;

    public TooltipClickListener(View view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The tooltip anchors to the view given at construction, not to the clicked view v.
        ChartFragment.showTip(null, this.view, this.text);
    }
}
