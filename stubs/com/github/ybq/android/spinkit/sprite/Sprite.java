// Stand-in for com.github.ybq.android.spinkit.sprite.Sprite (SpinKit, not served by any
// registry): a coloured spinner drawable. As a ProgressBar's indeterminate drawable it turns
// with the level the ProgressBar animates.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFFFFFFF;

    public Sprite() {
        paint.setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    /**
     * Draws one frame, turned by the given angle in degrees.
     */
    public abstract void drawSelf(Canvas canvas, float degrees);

    @Override
    public void draw(Canvas canvas) {
        drawSelf(canvas, getLevel() * 360f / 10000f);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
