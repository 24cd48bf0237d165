// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// the prompt's reveal animation end listener (kind 2): marks the prompt as revealed.
package l5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class c_2 extends AnimatorListenerAdapter {
    public final g prompt;
    public final int kind;

    public c_2(g prompt, int kind) {
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        prompt.f(2);
    }
}
