/*
 * Supplies a paint-related object for a PrefixSuffixEditText on each call, chosen by variant.
 * Variant 0 returns a TextHintDrawable drawing with the field's own paint. Any other value builds
 * a new TextPaint in the current hint color, left-aligned and antialiased.
 */
package app.text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Paint;
import android.text.TextPaint;

import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

public final class PaintProvider extends Lambda implements Function0 {
    public final PrefixSuffixEditText editText;
    public final int variant;

    public PaintProvider(PrefixSuffixEditText editText, int variant) {
        super(0);
        this.variant = variant;
        this.editText = editText;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Shares the field's paint object, so the drawable follows later changes to its
                // size or typeface.
                TextPaint textPaint = editText.getPaint();
                Intrinsics.checkNotNullExpressionValue(textPaint, "paint");
                return new TextHintDrawable(textPaint);
            }
            default: {
                TextPaint textPaint = new TextPaint();
                // The hint color is read once per call; later hint color changes do not reach this
                // paint.
                textPaint.setColor(editText.getCurrentHintTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setAntiAlias(true);
                textPaint.setTypeface(textPaint.getTypeface());
                return textPaint;
            }
        }
    }
}
