/*
 * Draws widget bitmaps at three times the given size: a progress fill clipped to rounded corners,
 * and circle or rounded-rectangle masks. Callers pass one of the size constants, and alpha and
 * fill are percentages. Each method creates its own bitmaps and canvases and shares nothing
 * between calls.
 */
package app.billing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import checks.ParamChecks;
import com.lannero.drinkwaterreminder.R;

public abstract class ImageMaskFactory {
    public static final Point SIZE_SQUARE_SMALL = new Point(40, 40);
    public static final Point SIZE_WIDE_SMALL = new Point(110, 40);
    public static final Point SIZE_SQUARE_LARGE = new Point(110, 110);
    public static final Point SIZE_WIDE_LARGE = new Point(180, 110);
    public static final Point SIZE_WIDE_XLARGE = new Point(250, 40);

    public static Bitmap createRoundedBitmap(int fill, Point size, Resources resources, int alpha) {
        ParamChecks.checkParameterNotNull("size", size);
        ParamChecks.checkParameterNotNull("resources", resources);

        Drawable input = resources.getDrawable(R.drawable.widget_progress_fill);
        // The canvas is three times the size in each direction, so SIZE_WIDE_SMALL gives 330 by
        // 120 pixels.
        Bitmap fullWidth = Bitmap.createBitmap(3 * size.x, 3 * size.y, Bitmap.Config.ARGB_8888);
        ParamChecks.checkValueNotNull("createBitmap(...)", fullWidth);
        Canvas canvas = new Canvas(fullWidth);
        // Alpha is a percentage mapped to 0..255 with integer division, so 50 gives 127.
        input.setAlpha(255 * alpha / 100);
        // The fill percentage sets the drawable's width, so fill 50 on SIZE_SQUARE_SMALL draws 60
        // of 120 pixels; the height always spans the canvas.
        float width = fill / 100f * 3 * size.x;
        if (Float.isNaN(width)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        input.setBounds(0, 0, Math.round(width), 3 * size.y);
        input.draw(canvas);

        Bitmap output = Bitmap.createBitmap(fullWidth.getWidth(),
                fullWidth.getHeight(), Bitmap.Config.ARGB_8888);
        ParamChecks.checkValueNotNull("createBitmap(...)", output);
        Canvas outputCanvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, fullWidth.getWidth(), fullWidth.getHeight());
        RectF rectF = new RectF(rect);
        int roundPx = 24;
        paint.setAntiAlias(true);
        // The cleared canvas gets a rectangle with 24-pixel rounded corners. SRC_IN then keeps the
        // fill only where that rectangle was painted, cutting its corners away.
        outputCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        outputCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        outputCanvas.drawBitmap(fullWidth, rect, rect, paint);

        return output;
    }

    public static Bitmap createCircleMask(int alpha, Point size) {
        ParamChecks.checkParameterNotNull("size", size);

        Bitmap output = Bitmap.createBitmap(3 * size.x, 3 * size.y, Bitmap.Config.ARGB_8888);
        ParamChecks.checkValueNotNull("createBitmap(...)", output);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.TRANSPARENT);

        paint.setAlpha(255 * alpha / 100);
        // Integer division gives the radius and centre, so SIZE_SQUARE_SMALL makes radius 60
        // centred at 60, 60. The radius follows the width, so on wide sizes the circle reaches
        // past the top and bottom edges.
        float radius = 3 * size.x / 2;
        canvas.drawCircle(radius, 3 * size.y / 2, radius, paint);
        // The bitmap is then drawn onto itself with SRC_ATOP through the same paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(output, rect, rect, paint);

        return output;
    }

    public static Bitmap createRoundedRectMask(int alpha, Point size) {
        ParamChecks.checkParameterNotNull("size", size);

        Bitmap output = Bitmap.createBitmap(3 * size.x, 3 * size.y, Bitmap.Config.ARGB_8888);
        ParamChecks.checkValueNotNull("createBitmap(...)", output);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.TRANSPARENT);
        paint.setAlpha(255 * alpha / 100);
        // Follows the same steps as createCircleMask, but draws a rectangle with 24-pixel corners
        // over the whole canvas instead of a circle.
        canvas.drawRoundRect(rectF, 24, 24, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(output, rect, rect, paint);

        return output;
    }
}
