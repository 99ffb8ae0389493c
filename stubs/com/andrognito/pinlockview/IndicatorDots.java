// Stand-in for com.andrognito.pinlockview.IndicatorDots (andrognito PinLockView, not served by
// any registry): one dot per digit of the pin, filled for each digit entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private int pinLength = 4;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dot size, colour and stroke are fixed here, and attrs is not read, unlike the library's
        // IndicatorDots, which takes its dot diameter, spacing and fill from XML attributes.
        dotSize = 14 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF444444);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        requestLayout();
        invalidate();
    }

    public int getPinLength() {
        return pinLength;
    }

    /**
     * Fills the first length dots.
     */
    public void updateDot(int length) {
        filled = length;
        invalidate();
    }

    public int getFilledCount() {
        return filled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotSize * (pinLength * 2 - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2 - paint.getStrokeWidth();
        float start = (getWidth() - dotSize * (pinLength * 2 - 1)) / 2 + dotSize / 2;
        for (int i = 0; i < pinLength; i++) {
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * dotSize * 2, getHeight() / 2f, radius, paint);
        }
    }
}
