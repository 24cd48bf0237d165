// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// PromptBackground: E = setColour.
package m5;

public abstract class a_2 {
    public int colour;

    public void E(int colour) {
        this.colour = colour;
    }
}
