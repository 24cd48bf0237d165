// Stand-in for material-tap-target-prompt 3.3.2 (uk.co.samuelwall, served) as R8 renamed and inlined it into DashboardFragment:
// PromptOptions (the Builder's fields), read by l5.g to build the served library's prompt.
package l5;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Interpolator;

import app.handlers.TaskCallback;

public class e_2 {
    public TaskCallback a;
    public boolean b;
    public View c;
    public String d;
    public String e;
    public int f;
    public int g;
    public int h;
    public int i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float n;
    public float o;
    public Interpolator p;
    public boolean q;
    public boolean r;
    public float s;
    public boolean t;
    public boolean u;
    public boolean v;
    public Typeface w;
    public Typeface x;
    public String y;
    public int z;
    public int A;
    public PorterDuff.Mode B;
    public boolean C;
    public int D;
    public int E;
    public View F;
    public m5.a_2 G;
    public m5.b_2 H;
    public m5.d_2 I;
}
