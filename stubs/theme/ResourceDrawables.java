// Stand-in for theme.ResourceDrawables: R8's name of androidx.core.content.res.ResourcesCompat
// (served, but not under this name); getDrawable goes to the real class.
package theme;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {
    private ResourceDrawables() {}

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
