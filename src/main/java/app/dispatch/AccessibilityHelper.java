package app.dispatch;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;

import com.lannero.drinkwaterreminder.R;

/**
 * Small view helpers shared by the screens: tooltip/description texts, child lookup by id and the
 * banner row.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** Sets the text shown on long press and read out by accessibility services. */
    public static void setDescription(View view, CharSequence text) {
        // On API 26 and up this uses the platform tooltip; older versions get the compat popup.
        TooltipCompat.setTooltipText(view, text);
    }

    /** Finds a view with the id below root (root itself excluded); null when there is none. */
    public static View findChildView(View root, int id) {
        // A view without children has nothing to search, so a matching id on root itself still
        // gives null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are searched in order and the first hit wins; findViewById on a child also
        // matches the child and its whole subtree.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Makes the screen's banner row visible, when the screen has one; the ad goes in later. */
    public static void showBanner(View root) {
        // adContainer is preferred; bannerrow is used only when the layout has no adContainer.
        View container = root.findViewById(R.id.adContainer);
        if (container == null) {
            container = root.findViewById(R.id.bannerrow);
        }
        // A screen with neither id is left unchanged.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** Same as findChildView (the name SettingsFragment uses). */
    public static View findOptionalView(View root, int id) {
        return findChildView(root, id);
    }

    /** Same as showBanner (the name ReminderSettingsFragment uses). */
    public static void prepareBanner(View root) {
        showBanner(root);
    }
}
