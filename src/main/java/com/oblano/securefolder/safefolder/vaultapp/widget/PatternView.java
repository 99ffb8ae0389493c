/*
 * A touch-drawn pattern lock on a square grid. onTouchEvent maps finger positions to cells through
 * cellAt. addCell and appendCell then update the shared pattern list and drawnCells grid and
 * notify the listener. onDraw paints the path and dots from that same state, and the display mode
 * and stealth flags decide the colours and what is visible. clearPattern resets the state, and
 * every new touch calls it first.
 */
package com.oblano.securefolder.safefolder.vaultapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A pattern lock: a grid of dots (3x3 unless setSize says otherwise) that the user joins by
 * dragging a finger. Cells are numbered row by row from 0, and getPatternString gives the numbers
 * of the drawn cells in order, e.g. "0125" for an L from the top left.
 */
public class PatternView extends View {

    /**
     * Reports the stages of drawing a pattern. onPatternCleared comes only when a touch is
     * cancelled or starts away from the dots; clearPattern itself reports nothing.
     */
    public interface PatternListener {
        /**
         * Called from addCell when the first cell of a new pattern is hit.
         */
        void onPatternStart();

        void onPatternCleared();

        /**
         * Receives a copy of the pattern after each cell, including cells added because they lie
         * between two others.
         */
        void onPatternCellAdded(List<PatternCell> pattern);

        /**
         * Sent on lifting the finger, with a copy of the pattern, but only if at least one cell
         * was hit.
         */
        void onPatternDetected(List<PatternCell> pattern);
    }

    /**
     * Has no equals method, so compare cells by row and column.
     */
    public static class PatternCell {
        public final int row;
        public final int column;

        public PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Wrong colours the path and dots red in onDraw. addCell and clearPattern set the mode back to
     * Correct.
     */
    public enum PatternDisplayMode {Correct, Wrong}

    /**
     * ARGB colours used for the path line and for plain dots when there is no drawable.
     */
    public static final int COLOR_NORMAL = 0xFF9E9E9E;
    public static final int COLOR_CORRECT = 0xFF2196F3;
    public static final int COLOR_WRONG = 0xFFF44336;

    /**
     * In stealth mode the path and the chosen dots are not shown while drawing.
     */
    public boolean inStealthMode = false;
    /**
     * In error stealth mode a wrong pattern is not shown in the wrong colour.
     */
    public boolean inErrorStealthMode = false;
    public boolean tactileFeedbackEnabled = true;
    /**
     * Wraps clearPattern so it can be passed to postDelayed or removeCallbacks.
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public PatternListener patternListener;
    public int size = 3;
    /**
     * Must stay size by size; setSize and clearPattern both rebuild it to match.
     */
    public boolean[][] drawnCells = new boolean[3][3];
    public ArrayList<PatternCell> pattern = new ArrayList<>();
    public PatternDisplayMode displayMode = PatternDisplayMode.Correct;
    /**
     * True from the first hit cell until the finger lifts or the pattern is cleared. While true,
     * the path trails to the finger.
     */
    public boolean patternInProgress = false;
    /**
     * A value of -1 means no finger is down, and onDraw checks touchX >= 0 before drawing the
     * trailing segment.
     */
    public float touchX = -1;
    public float touchY = -1;
    public Drawable selectedDrawable;
    public Drawable normalDrawable;
    public Drawable wrongDrawable;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and rewound before use, so no new Path is allocated per frame.
     */
    public final Path path = new Path();

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Stroke settings for the connecting lines. Rounded joins and caps smooth the corners at
        // each dot.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.patternListener = listener;
    }

    /**
     * Sets the grid to size x size dots and clears the pattern. A size below 2 keeps the grid.
     */
    public void setSize(int size) {
        if (size < 2) {
            return;
        }
        this.size = size;
        this.drawnCells = new boolean[size][size];
        clearPattern();
        // The cell sizes come from the measured size, so layout runs again.
        requestLayout();
    }

    /**
     * Dot images for a chosen dot, a free dot and a dot of a wrong pattern. A resource id of 0
     * keeps the plain dot for that state.
     */
    public void setDotDrawables(int selectedResId, int normalResId, int wrongResId) {
        selectedDrawable = selectedResId != 0 ? ContextCompat.getDrawable(getContext(), selectedResId) : null;
        normalDrawable = normalResId != 0 ? ContextCompat.getDrawable(getContext(), normalResId) : null;
        wrongDrawable = wrongResId != 0 ? ContextCompat.getDrawable(getContext(), wrongResId) : null;
        invalidate();
    }

    public void setDisplayMode(PatternDisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        // A fresh array is always exactly size by size, even right after the size has changed.
        drawnCells = new boolean[size][size];
        displayMode = PatternDisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    public String getPatternString() {
        StringBuilder sb = new StringBuilder();
        for (PatternCell cell : pattern) {
            // Numbers each cell as row * size + column. For example, with size 3, row 1 and column
            // 2 give 5.
            sb.append(cell.row * size + cell.column);
        }
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 260dp square but respects the parent's limits, then uses the smaller side. For
        // example, 1080 by 700 pixels becomes 700 by 700.
        int preferred = (int) (260 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    public float cellWidth() {
        // Content width divided by the number of columns. For example, a width of 300 with no
        // padding and size 3 gives 100.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) size;
    }

    public float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    public float centerX(int column) {
        // The middle of a column. For example, with cells 100 wide and no padding, column 1 gives
        // 100 + 50 = 150.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    public float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose dot area (the inner 70% of the cell) holds the point, or null.
     */
    public PatternCell cellAt(float x, float y) {
        // The cast truncates toward zero, so points just left of or above the padding still give
        // 0. The explicit padding checks below reject them.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (x < getPaddingLeft() || y < getPaddingTop() || column < 0 || row < 0 || column >= size || row >= size) {
            return null;
        }
        // With cells 100 wide centred at 150, only x from 115 to 185 counts. Touches between dots
        // select nothing.
        if (Math.abs(x - centerX(column)) > cellWidth() * 0.35f || Math.abs(y - centerY(row)) > cellHeight() * 0.35f) {
            return null;
        }
        return new PatternCell(row, column);
    }

    public void addCell(PatternCell cell) {
        // The first cell of a touch starts the pattern and resets any red Wrong display.
        if (!patternInProgress) {
            patternInProgress = true;
            displayMode = PatternDisplayMode.Correct;
            if (patternListener != null) {
                patternListener.onPatternStart();
            }
        }
        if (!pattern.isEmpty()) {
            // A straight move over a dot (e.g. from 0 to 2 over 1) takes the dot in between too
            PatternCell last = pattern.get(pattern.size() - 1);
            int rowStep = cell.row - last.row;
            int columnStep = cell.column - last.column;
            // steps is the number of equal grid steps on the straight line. From (0,0) to (2,2)
            // the steps are 2 and 2, so steps is 2 and (1,1) is added. From (0,0) to (1,2) the gcd
            // is 1, so nothing lies between.
            int steps = gcd(Math.abs(rowStep), Math.abs(columnStep));
            for (int i = 1; i < steps; i++) {
                PatternCell between = new PatternCell(last.row + rowStep / steps * i, last.column + columnStep / steps * i);
                // Dots that are already used are passed over, not added again.
                if (!drawnCells[between.row][between.column]) {
                    appendCell(between);
                }
            }
        }
        // The hit cell goes in after the in-between cells, so the list keeps the order along the
        // line.
        appendCell(cell);
    }

    public void appendCell(PatternCell cell) {
        // Marking the cell here stops detectAndAddHit from adding it a second time.
        drawnCells[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            // These flags vibrate even when the view or system turns touch feedback off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (patternListener != null) {
            // A copy is sent, so the listener cannot change the view's own list.
            patternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    public static int gcd(int a, int b) {
        // Euclid's method, for example gcd(2,4) goes to gcd(4,2), then gcd(2,0), giving 2.
        // Math.max makes gcd(0,0) give 1, so dividing by steps never divides by zero.
        return b == 0 ? Math.max(a, 1) : gcd(b, a % b);
    }

    public void detectAndAddHit(float x, float y) {
        PatternCell cell = cellAt(x, y);
        // Misses and cells already used are ignored.
        if (cell != null && !drawnCells[cell.row][cell.column]) {
            addCell(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume the touch, so it goes to the parent instead.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captured before clearPattern resets these, so the code can still tell whether
                // there was a pattern to clear.
                boolean wasInProgress = patternInProgress || !pattern.isEmpty();
                clearPattern();
                touchX = event.getX();
                touchY = event.getY();
                detectAndAddHit(touchX, touchY);
                // A new touch that hits no dot, while an old pattern existed, reports the clear.
                if (pattern.isEmpty() && wasInProgress && patternListener != null) {
                    patternListener.onPatternCleared();
                }
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag partway through a
                    // pattern.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move event can batch several points, and checking each one keeps a fast swipe
                // from skipping dots.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                touchX = event.getX();
                touchY = event.getY();
                detectAndAddHit(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                touchY = -1;
                // The drawn pattern stays on screen after lifting. Setting patternInProgress to
                // false only removes the trailing line to the finger.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (patternListener != null) {
                        patternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                touchY = -1;
                // A cancel outside a pattern in progress changes nothing and reports nothing.
                if (patternInProgress) {
                    clearPattern();
                    if (patternListener != null) {
                        patternListener.onPatternCleared();
                    }
                }
                return true;
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean wrong = displayMode == PatternDisplayMode.Wrong;
        // The path shows unless stealth hides it: stealth while drawing, error stealth once wrong
        boolean showPath = wrong ? !inErrorStealthMode : !inStealthMode;
        // Red is used only when the pattern is wrong and the path is actually shown.
        boolean showWrong = wrong && showPath;
        // With cells 100 wide, the radius is 12.5, the line is about 8.3 wide and a chosen plain
        // dot has a radius of 18.75.
        float radius = Math.min(cellWidth(), cellHeight()) / 8f;

        if (showPath && !pattern.isEmpty()) {
            pathPaint.setColor(showWrong ? COLOR_WRONG : COLOR_CORRECT);
            pathPaint.setStrokeWidth(radius / 1.5f);
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                PatternCell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            // While the finger is down, a line runs from the last dot to the finger.
            if (patternInProgress && touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, pathPaint);
        }

        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                boolean chosen = showPath && drawnCells[row][column];
                // Dots hidden by stealth use the normal look. A state with no drawable falls back
                // to the plain circle below.
                Drawable drawable = !chosen ? normalDrawable : (showWrong ? wrongDrawable : selectedDrawable);
                float cx = centerX(column);
                float cy = centerY(row);
                if (drawable != null) {
                    // The drawable covers two thirds of the smaller cell side, centred on the dot.
                    float half = Math.min(cellWidth(), cellHeight()) / 3f;
                    drawable.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
                    drawable.draw(canvas);
                } else {
                    dotPaint.setColor(!chosen ? COLOR_NORMAL : (showWrong ? COLOR_WRONG : COLOR_CORRECT));
                    canvas.drawCircle(cx, cy, chosen ? radius * 1.5f : radius, dotPaint);
                }
            }
        }
    }
}
