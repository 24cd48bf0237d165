/*
 * Holds the Pro upgrade screen's views, which are passed in once through the constructor and kept
 * in final fields. Callers then reach each view directly, without a lookup of their own.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * View binding of the Pro upgrade screen's content: the views ProUpgradeActivity uses.
 */
public final class ProUpgradeContentBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ImageView closeImage;
    public final LinearLayout timerContainer;
    public final LinearLayout offerContainer;
    public final KonfettiView konfetti;
    public final CircleIndicator indicator;
    public final ViewPager pager;
    public final View bottomView;

    /**
     * The nine views are stored exactly as given. The two buttons share a type, so passing them in
     * the wrong order would swap primary and secondary without any compile error.
     */
    public ProUpgradeContentBinding(AppCompatButton primaryButton, AppCompatButton secondaryButton, ImageView closeImage,
                        LinearLayout timerContainer, LinearLayout offerContainer, KonfettiView konfetti,
                        CircleIndicator indicator, ViewPager pager, View bottomView) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeImage = closeImage;
        this.timerContainer = timerContainer;
        this.offerContainer = offerContainer;
        this.konfetti = konfetti;
        this.indicator = indicator;
        this.pager = pager;
        this.bottomView = bottomView;
    }
}
