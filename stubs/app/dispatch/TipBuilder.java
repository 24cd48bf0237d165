// Stand-in for ViewTooltip (com.github.florent37:viewtooltip, not served here): ViewTooltip.
// forView = ViewTooltip.on(view); tipView = its TooltipView; show() adds the bubble to the window's root
// next to the target view, hides it after the duration (auto hide) or on a tap (click to hide).
package app.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.tooltip.DialogStateHolder;
import app.tooltip.TipPosition;

public class TipBuilder {
    public final View view;
    public final DialogStateHolder tipView;

    public TipBuilder(View view) {
        this.view = view;
        this.tipView = new DialogStateHolder(view.getContext());
    }

    public static TipBuilder forView(View view) {
        return new TipBuilder(view);
    }

    public DialogStateHolder show() {
        View root = view.getRootView();
        if (!(root instanceof ViewGroup)) {
            return tipView;
        }
        final ViewGroup rootGroup = (ViewGroup) root;
        final DialogStateHolder tip = tipView;
        int maxWidth = (int) (rootGroup.getWidth() * 0.8f);
        if (maxWidth > 0) tip.setMaxWidth(maxWidth);
        tip.setVisibility(View.INVISIBLE);
        rootGroup.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.post(() -> {
            int[] target = new int[2];
            int[] origin = new int[2];
            view.getLocationInWindow(target);
            rootGroup.getLocationInWindow(origin);
            float x = target[0] - origin[0], y = target[1] - origin[1];
            int w = tip.getWidth(), h = tip.getHeight();
            if (tip.position == TipPosition.TOP || tip.position == TipPosition.BOTTOM) {
                x += (view.getWidth() - w) / 2f;
                y += tip.position == TipPosition.TOP ? -h : view.getHeight();
            } else {
                y += (view.getHeight() - h) / 2f;
                x += tip.position == TipPosition.LEFT ? -w : view.getWidth();
            }
            tip.setX(Math.max(0f, Math.min(x, rootGroup.getWidth() - w)));
            tip.setY(Math.max(0f, y));
            tip.setVisibility(View.VISIBLE);
        });
        Runnable hide = () -> rootGroup.removeView(tip);
        if (tip.clickToHide) {
            tip.setOnClickListener(v -> hide.run());
        }
        if (tip.autoHide) {
            tip.postDelayed(hide, tip.duration);
        }
        return tip;
    }
}
