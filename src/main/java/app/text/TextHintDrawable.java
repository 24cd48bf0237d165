/*
 * Draws one line of text at the left edge of its clip, with a paint given at construction. The
 * text is read from the y field of an S1_2 delegate built around this drawable. The static block
 * prepares a reflective reference to a property named "text". draw and getIntrinsicWidth pass that
 * reference through a not-null check before reading the delegate. Intrinsic height comes from the
 * paint's text size and intrinsic width from the measured text.
 */
package app.text;

import kotlin.NotImplementedError;
import kotlin.reflect.KProperty;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.google.android.gms.internal.measurement.S1_2;

public final class TextHintDrawable extends Drawable {
    /**
     * Holds just the "text" property reference at index 0, built once when the class loads.
     */
    public static final KProperty[] properties;
    public TextPaint paint;
    public final S1_2 textDelegate;
    /**
     * Pixels added to the clip's top edge to place the text; starts at 0.
     */
    public int verticalOffset;

    static {
        KClass kClass = Reflection.getOrCreateKotlinClass(TextHintDrawable.class);
        Object instance = CallableReference.NO_RECEIVER;
        Class type = kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass);
        MutablePropertyReference1Impl textProperty = new MutablePropertyReference1Impl(instance, type, "text", "getText()Ljava/lang/String;", 0);
        properties = new KProperty[]{textProperty};
    }

    public TextHintDrawable(TextPaint textPaint) {
        paint = textPaint;
        verticalOffset = 0;
        textDelegate = new S1_2(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        KProperty property = properties[0];
        S1_2 delegate = textDelegate;
        delegate.getClass();
        Intrinsics.checkNotNullParameter(property, "property");
        String text = (String) delegate.y;
        // drawText takes y as the baseline: with a clip top of 40 and an offset of 30 the baseline
        // sits at 70, and at offset 0 the glyphs rise above the clip top.
        float top = verticalOffset + canvas.getClipBounds().top;
        canvas.drawText(text, 0.0f, top, paint);
    }

    @Override
    public final int getIntrinsicHeight() {
        // Truncates the text size, so 42.7 px gives a height of 42.
        return (int) paint.getTextSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        KProperty property = properties[0];
        S1_2 delegate = textDelegate;
        delegate.getClass();
        Intrinsics.checkNotNullParameter(property, "property");
        String text = (String) delegate.y;
        // Width is the measured advance of the current text, truncated to int.
        return (int) paint.measureText(text);
    }

    @Override
    public final int getOpacity() {
        // Translucent, since the text leaves the rest of the bounds clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        throw new NotImplementedError("An operation is not implemented: alpha not implemented");
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new NotImplementedError("An operation is not implemented: color filter not implemented");
    }
}
