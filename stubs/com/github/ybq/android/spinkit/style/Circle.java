// Stand-in for com.github.ybq.android.spinkit.style.Circle (SpinKit, not served by any
// registry): an open ring in the sprite's colour.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Draws one open 270-degree arc that turns with the drawable's level, unlike SpinKit's Circle,
 * which animates a ring of twelve dots.
 */
public class Circle extends Sprite {

    private final RectF arcBounds = new RectF();

    public Circle() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void drawSelf(Canvas canvas, float degrees) {
        Rect bounds = getBounds();
        float stroke = Math.max(2f, Math.min(bounds.width(), bounds.height()) / 10f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(bounds);
        arcBounds.inset(stroke, stroke);
        canvas.drawArc(arcBounds, degrees, 270f, false, paint);
    }
}
