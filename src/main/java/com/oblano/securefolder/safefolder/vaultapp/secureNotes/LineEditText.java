/*
 * Draws ruled lines under the text of a multi-line edit field, one pixel below each baseline and
 * one line height apart, and keeps drawing them to the bottom of the view even when the text is
 * short.
 */
package com.oblano.securefolder.safefolder.vaultapp.secureNotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class LineEditText extends AppCompatEditText {
    public final Paint linePaint;
    public final Rect bounds;

    public LineEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bounds = new Rect();
        (this.linePaint = new Paint()).setStyle(Paint.Style.FILL_AND_STROKE);
        this.linePaint.setColor(this.getResources().getColor(R.color.toolbar_color));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The number of rows to rule is the larger of the rows that fit and the lines of text. A
        // height of 600 with a line height of 50 gives 12 rows, but 15 lines of text give 15.
        int i = this.getHeight() / this.getLineHeight();
        if (this.getLineCount() > i) {
            i = this.getLineCount();
        }
        final Rect bounds = this.bounds;
        final Paint linePaint = this.linePaint;
        int lineBounds = this.getLineBounds(0, bounds);
        for (int j = 0; j < i; ++j) {
            canvas.drawLine((float)bounds.left, (float)(lineBounds + 1), (float)bounds.right, (float)(lineBounds + 1), linePaint);
            lineBounds += this.getLineHeight();
        }
        // The text is drawn after the lines, so it covers them.
        super.onDraw(canvas);
    }
}
