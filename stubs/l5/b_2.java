// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// the prompt's reveal animation update listener (kind 0); the served prompt animates itself.
package l5;

import android.animation.ValueAnimator;

public class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final g prompt;
    public final int kind;

    public b_2(g prompt, int kind) {
        this.prompt = prompt;
        this.kind = kind;
    }

    /**
     * Ignores every frame, whereas the library's listener redraws the prompt.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
