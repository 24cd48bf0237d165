// Stand-in for androidx.interpolator (served) as R8 merged it: m0.a_2 is its three LookupTableInterpolator
// subclasses in one class (kind 0 FastOutLinearIn, 1 FastOutSlowIn, 2 LinearOutSlowIn); the served classes do the work.
package m0;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class a_2 implements Interpolator {
    private final Interpolator delegate;

    public a_2(int kind) {
        delegate = kind == 0 ? new FastOutLinearInInterpolator() : kind == 1 ? new FastOutSlowInInterpolator() : new LinearOutSlowInInterpolator();
    }

    @Override
    public float getInterpolation(float input) {
        return delegate.getInterpolation(input);
    }
}
