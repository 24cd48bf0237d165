// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// PromptFocal: a = drawRipple, b = ripple alpha, h = setColour.
package m5;

public abstract class b_2 {
    public boolean a;
    public int b;
    public int colour;

    public void h(int colour) {
        this.colour = colour;
    }
}
