// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// PromptView: here an empty, hidden view that marks the prompt in the root; E = the options.
package l5;

import android.content.Context;
import android.view.View;

public class f_2 extends View {
    public final e_2 E;

    public f_2(Context context, e_2 options) {
        super(context);
        this.E = options;
        setVisibility(View.GONE);
    }
}
