// Stand-in for com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText (android-prefix-suffix-edit-text, not served here):
// an EditText that shows a prefix before and a suffix right after its text, in the hint colour.
// It uses the library pieces kept in app/text (PaintProvider, TextHintDrawable).
package com.tobiasschuerg.prefixsuffix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.text.PaintProvider;
import app.text.TextHintDrawable;

public class PrefixSuffixEditText extends AppCompatEditText {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final Rect firstLineBounds = new Rect();
    private TextHintDrawable prefixDrawable;
    private TextPaint textPaint;
    private String prefix;
    private String suffix;

    public PrefixSuffixEditText(Context context) {
        this(context, null);
    }

    public PrefixSuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String value = readAttr(context, attrs, "prefix");
            if (value != null) setPrefix(value);
            suffix = readAttr(context, attrs, "suffix");
        }
    }

    private static String readAttr(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(APP_NS, name, 0);
        return id != 0 ? context.getString(id) : attrs.getAttributeValue(APP_NS, name);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (prefixDrawable == null) {
            prefixDrawable = (TextHintDrawable) new PaintProvider(this, 0).invoke();
        }
        prefixDrawable.textDelegate.y = prefix == null ? "" : prefix;
        prefixDrawable.setBounds(0, 0, prefixDrawable.getIntrinsicWidth(), prefixDrawable.getIntrinsicHeight());
        setCompoundDrawablesRelative(prefix == null || prefix.isEmpty() ? null : prefixDrawable, null, null, null);
        invalidate();
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int baseline = getLineBounds(0, firstLineBounds);
        if (prefixDrawable != null) {
            prefixDrawable.verticalOffset = baseline;
        }
        super.onDraw(canvas);
        if (suffix == null || suffix.isEmpty()) {
            return;
        }
        if (textPaint == null) {
            textPaint = (TextPaint) new PaintProvider(this, 1).invoke();
        }
        textPaint.setColor(getCurrentHintTextColor());
        textPaint.setTextSize(getTextSize());
        // Right after the text of the first line (getLayout follows the gravity).
        CharSequence text = getText();
        float textEnd = getLayout() != null ? getLayout().getLineRight(0) : getPaint().measureText(text == null ? "" : text.toString());
        float x = getCompoundPaddingLeft() + textEnd;
        canvas.drawText(suffix, x, baseline, textPaint);
    }
}
