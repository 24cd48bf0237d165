// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// PromptText: a = its bounds.
package m5;

import android.graphics.RectF;

public class d_2 {
    public RectF a;
}
