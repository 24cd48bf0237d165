// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// RectanglePromptFocal: k/l = corner radii, i = padding.
package o5;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class b_2 extends m5.b_2 {
    public Paint c;
    public RectF e;
    public RectF f;
    public PointF g;
    public RectF h;
    public float i;
    public float k;
    public float l;
}
