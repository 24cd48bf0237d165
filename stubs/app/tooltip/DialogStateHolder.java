// Stand-in for ViewTooltip (com.github.florent37:viewtooltip, not served here): ViewTooltip.TooltipView,
// the bubble: a text on a rounded rectangle of the chosen colour with an arrow towards the target view.
package app.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.TextView;

/**
 * Draws a TextView as a rounded bubble inset by arrowSize on one side, with a triangular arrow
 * centred on that side; setPosition pads that side to match.
 */
public class DialogStateHolder extends TextView {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int arrowSize;
    /**
     * This stub only stores autoHide, duration and clickToHide, while ViewTooltip hides the bubble
     * after the duration or on a click.
     */
    public boolean autoHide = true;
    public long duration = 4000L;
    public boolean clickToHide;
    public int corner = 30;
    public TipPosition position = TipPosition.BOTTOM;

    public DialogStateHolder(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = (int) (8 * density);
        int pad = (int) (12 * density);
        setTextColor(Color.WHITE);
        bubblePaint.setColor(Color.parseColor("#1F7C82"));
        setWillNotDraw(false);
        setPadding(pad, pad, pad, pad);
    }

    public void setAutoHide(boolean autoHide) { this.autoHide = autoHide; }

    public void setDuration(long duration) { this.duration = duration; }

    public void setClickToHide(boolean clickToHide) { this.clickToHide = clickToHide; }

    public void setCorner(int corner) { this.corner = corner; }

    public void setColor(int color) {
        bubblePaint.setColor(color);
        invalidate();
    }

    public void setPosition(TipPosition position) {
        this.position = position;
        int pad = getPaddingLeft();
        setPadding(pad, pad + (position == TipPosition.BOTTOM ? arrowSize : 0), pad,
                pad + (position == TipPosition.TOP ? arrowSize : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF rect = new RectF(position == TipPosition.RIGHT ? arrowSize : 0, position == TipPosition.BOTTOM ? arrowSize : 0,
                w - (position == TipPosition.LEFT ? arrowSize : 0), h - (position == TipPosition.TOP ? arrowSize : 0));
        Path path = new Path();
        path.addRoundRect(rect, corner, corner, Path.Direction.CW);
        Path arrow = new Path();
        if (position == TipPosition.TOP || position == TipPosition.BOTTOM) {
            float edge = position == TipPosition.TOP ? rect.bottom : rect.top;
            float tip = position == TipPosition.TOP ? h : 0;
            arrow.moveTo(w / 2f - arrowSize, edge);
            arrow.lineTo(w / 2f, tip);
            arrow.lineTo(w / 2f + arrowSize, edge);
        } else {
            float edge = position == TipPosition.LEFT ? rect.right : rect.left;
            float tip = position == TipPosition.LEFT ? w : 0;
            arrow.moveTo(edge, h / 2f - arrowSize);
            arrow.lineTo(tip, h / 2f);
            arrow.lineTo(edge, h / 2f + arrowSize);
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        canvas.drawPath(path, bubblePaint);
        super.onDraw(canvas);
    }
}
