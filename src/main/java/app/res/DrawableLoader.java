package app.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a drawable for the given theme (AndroidX ResourcesCompat), as the dialogs' option icons
 * need it.
 */
public final class DrawableLoader {
    private DrawableLoader() {}

    /**
     * An id with no drawable throws Resources.NotFoundException; a null theme leaves theme
     * attributes unresolved.
     */
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
