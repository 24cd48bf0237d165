package com.lannero.drinkwaterreminder.proUpgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is struck through by one oblique line, from the lower left to the upper
 * right of its content area, in the text colour. The upgrade screen shows the full price with it.
 */
public class ObliqueStrikeTextView extends AppCompatTextView {
    private final Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueStrikeTextView(Context context) {
        super(context);
        init();
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strikePaint.setStyle(Paint.Style.STROKE);
        // 1.5dp is converted to pixels so the line looks equally thick at every screen density.
        strikePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is read on each draw, so the line follows changes to the text colour state.
        strikePaint.setColor(getCurrentTextColor());
        // The line is drawn after super so that it lies over the text. The padding keeps it inside
        // the content area.
        canvas.drawLine(getPaddingLeft(), getHeight() - getPaddingBottom(),
                getWidth() - getPaddingRight(), getPaddingTop(), strikePaint);
    }
}
