// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// R.styleable holder: a = the library's PromptView attributes.
package l5;

public class h_2 {
    public static final int[] a = uk.co.samuelwall.materialtaptargetprompt.R.styleable.PromptView;
}
