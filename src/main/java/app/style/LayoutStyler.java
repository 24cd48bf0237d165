package app.style;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.lannero.drinkwaterreminder.R;

/**
 * Gives the achievement badges their unlocked or locked look from the achievements flag string:
 * character i is '1' when badge i is unlocked. Older six-character strings count the missing
 * badges as locked.
 */
public final class LayoutStyler {
    private LayoutStyler() {
    }

    public static void apply(GridLayout grid, String flags) {
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 draws locked badges in greyscale.
        grey.setSaturation(0f);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A null flag string, or one shorter than the grid, leaves the remaining badges
            // locked.
            boolean unlocked = flags != null && i < flags.length() && flags.charAt(i) == '1';
            View badge = grid.getChildAt(i);
            ImageView image = badge.findViewById(R.id.badge_img);
            // Badges without an image or caption view are skipped rather than failing.
            if (image != null) {
                image.setColorFilter(unlocked ? null : new ColorMatrixColorFilter(grey));
                image.setImageAlpha(unlocked ? 255 : 90);
            }
            View caption = badge.findViewById(R.id.badge_caption);
            if (caption != null) {
                caption.setAlpha(unlocked ? 1f : 0.5f);
            }
        }
    }
}
