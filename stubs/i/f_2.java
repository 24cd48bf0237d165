// Stand-in for i.f_2: AppCompat's AlertController under its R8 name (package-private in the served
// appcompat, so not reachable). ConfirmClickListener kind 6 (its button handler, never built by the
// app) reads these members only.
package i;

import android.os.Handler;
import android.widget.Button;

public class f_2 {
    public Button h_3;
    public Handler x;
    public Object b;
}
