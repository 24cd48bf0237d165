// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// MaterialTapTargetPrompt: built from the inlined options; a() shows the served library's prompt with
// them (target, texts, colours, sizes, gravity, rectangle or circle background and focal).
package l5;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public class g {
    public final f_2 a;
    public ValueAnimator b;
    /** Prompt state: 0 not shown, 1 revealing, 2 revealed. */
    public int f;
    public final ViewTreeObserver.OnGlobalLayoutListener i = () -> { };
    public MaterialTapTargetPrompt shown;

    public g(e_2 options) {
        this.a = new f_2(options.a.activity, options);
    }

    /** Whether the prompt is being dismissed: never here, the served prompt handles its own end. */
    public boolean e() {
        return false;
    }

    /** Removes an earlier marker view. */
    public void b(int state) {
        if (a.getParent() != null) {
            ((ViewGroup) a.getParent()).removeView(a);
        }
    }

    public void f(int state) {
        // Only records the state; unlike the library, no state listener is told.
        this.f = state;
    }

    public void g() {
    }

    /**
     * Ignores both amounts; the prompt built in a() runs its own animation.
     */
    public void h(float revealAmount, float alphaModifier) {
    }

    public void a() {
        e_2 o = a.E;
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(o.a.activity);
        builder.setTarget(o.c)
                .setPrimaryTextColour(o.f)
                .setSecondaryTextColour(o.g)
                .setBackgroundColour(o.h)
                .setFocalColour(o.i)
                .setPrimaryTextSize(o.k)
                .setSecondaryTextSize(o.l)
                .setMaxTextWidth(o.m)
                .setTextPadding(o.n)
                .setFocalPadding(o.o)
                .setTextSeparation(o.s)
                .setAutoDismiss(o.t)
                .setAutoFinish(o.u)
                .setPrimaryTextGravity(o.D)
                .setSecondaryTextGravity(o.E);
        if (o.p != null) builder.setAnimationInterpolator(o.p);
        if (o.d != null) builder.setPrimaryText(o.d);
        if (o.e != null) builder.setSecondaryText(o.e);
        if (o.w != null) builder.setPrimaryTextTypeface(o.w);
        if (o.x != null) builder.setSecondaryTextTypeface(o.x);
        if (o.F != null) builder.setClipToView(o.F);
        builder.setPromptBackground(o.G instanceof n5.b_2 ? new RectanglePromptBackground() : new CirclePromptBackground());
        if (o.H instanceof o5.b_2) {
            o5.b_2 focal = (o5.b_2) o.H;
            builder.setPromptFocal(new RectanglePromptFocal().setCornerRadius(focal.k, focal.l));
        } else {
            builder.setPromptFocal(new CirclePromptFocal());
            builder.setFocalRadius(o.j);
        }
        shown = builder.show();
    }
}
