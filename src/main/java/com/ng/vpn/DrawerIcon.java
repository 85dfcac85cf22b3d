/*
 * Draws a white-stroked square icon that morphs from three horizontal bars into a left-pointing
 * arrow as position goes from 0 to 1. setPosition stores the value and redraws only when it
 * changes, and draw recomputes every line end from the current bounds.
 */
package com.ng.vpn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The toolbar's drawer icon: three bars at position 0 (drawer closed) that turn into a back arrow
 * as the position goes to 1 (drawer open).
 */
public class DrawerIcon extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    public float position;

    public DrawerIcon(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Intrinsic size in pixels; at density 2.0 this gives 48.
        size = Math.round(24 * density);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(2 * density);
    }

    public void setPosition(float position) {
        // Skipping equal values avoids redundant invalidations while the drawer slides.
        if (this.position != position) {
            this.position = position;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        // On 48x48 bounds, half is 18 and gap is 12. At position 0.5 each outer bar runs from
        // (cx-18, cy∓6) to (cx+9, cy∓12). At 1 they start at the middle bar's left end (cx-18, cy)
        // and end at (cx, cy∓12), forming the arrow.
        float half = b.width() * 0.375f, gap = b.height() * 0.25f;
        // The outer bars shorten and tilt towards the left end of the middle bar.
        float outerEndX = cx + half - position * half;
        float outerStartX = cx - half;
        float tipY = gap * (1 - position);
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        canvas.drawLine(outerStartX, cy - tipY, outerEndX, cy - gap, paint);
        canvas.drawLine(outerStartX, cy + tipY, outerEndX, cy + gap, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
