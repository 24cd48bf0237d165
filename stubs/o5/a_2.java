// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// CirclePromptFocal: f = its radius.
package o5;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class a_2 extends m5.b_2 {
    public Paint c;
    public float f;
    public PointF i;
    public RectF j;
    public Path k;
}
