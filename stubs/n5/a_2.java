// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// CirclePromptBackground.
package n5;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

public class a_2 extends m5.a_2 {
    public PointF c;
    public PointF e;
    public Paint g;
    public Path i;
}
