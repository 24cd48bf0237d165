// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// RectanglePromptBackground.
package n5;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class b_2 extends m5.a_2 {
    public RectF c;
    public RectF d;
    public Paint e;
    public PointF g;
    public Path h;
}
