/*
 * Maps animation progress onto a curve given as evenly spaced samples in values: inputs at or
 * beyond the ends give exactly 0 or 1, and inputs between them are worked out from the two
 * neighbouring samples.
 */
package app.animation;

import android.view.animation.Interpolator;

import com.google.android.gms.internal.ads.X6;

public abstract class FloatInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        if (x >= 1f) return 1f;
        if (x <= 0f) return 0f;

        // With 5 samples, step is 0.25; x = 0.6 gives i = 2 and timeFrom 0.5, so values[2],
        // values[3] and fraction 0.4 go to X6.j.
        int i = (int) (x * (values.length - 1));
        // clamp the index just in case it's about to go out of range
        i = Math.min(i, values.length - 2);

        float value1 = values[i];
        float value2 = values[i+1];
        float timeFrom = i*step;

        return X6.j(value2, value1, (x - timeFrom) / step, value1);
    }
}
