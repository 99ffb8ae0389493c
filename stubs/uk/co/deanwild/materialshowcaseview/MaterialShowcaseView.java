// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (MaterialShowcaseView, not
// served by any registry): a hint laid over the activity's decor view, a mask with a hole over
// the target and the hint's text beside it. A tap dismisses it; with a singleUse id it shows
// only once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * A hint laid over the decor view, with a hole in the mask over its target; it appears and leaves
 * at once, where the library fades in and out by default.
 */
public class MaterialShowcaseView extends FrameLayout {

    public static final long DEFAULT_DELAY = 0;
    public static final int DEFAULT_MASK_COLOUR = 0xDD335075;
    public static final int DEFAULT_TEXT_COLOUR = 0xFFFFFFFF;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final LinearLayout contentBox;
    private final TextView contentView;
    private final TextView dismissView;
    private final int padding;
    private Target target;
    private Shape shape;
    private long delay = DEFAULT_DELAY;
    private boolean dismissOnTouch;
    private PrefsManager prefsManager;
    /**
     * Run once the showcase is dismissed; a sequence shows its next item from here.
     */
    Runnable dismissListener;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        maskPaint.setColor(DEFAULT_MASK_COLOUR);

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding * 3, padding * 2, padding * 3, padding * 2);
        contentView = new TextView(context);
        contentView.setTextSize(18);
        contentView.setTextColor(DEFAULT_TEXT_COLOUR);
        contentBox.addView(contentView);
        dismissView = new TextView(context);
        dismissView.setTextSize(18);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setTextColor(DEFAULT_TEXT_COLOUR);
        dismissView.setGravity(Gravity.END);
        dismissView.setPadding(0, padding * 2, 0, 0);
        dismissView.setVisibility(GONE);
        dismissView.setOnClickListener(v -> hide());
        contentBox.addView(dismissView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public void setContentText(CharSequence contentText) {
        contentView.setText(contentText);
    }

    public void setDismissText(CharSequence dismissText) {
        dismissView.setText(dismissText);
        dismissView.setVisibility(dismissText == null ? GONE : VISIBLE);
    }

    public void setContentTextColor(int textColor) {
        contentView.setTextColor(textColor);
        dismissView.setTextColor(textColor);
    }

    public void setMaskColour(int maskColour) {
        maskPaint.setColor(maskColour);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void singleUse(String showcaseID) {
        prefsManager = new PrefsManager(getContext(), showcaseID);
    }

    /**
     * Drops the singleUse id; a sequence with an id of its own decides what was shown.
     */
    void clearSingleUse() {
        prefsManager = null;
    }

    public boolean hasFired() {
        return prefsManager != null && prefsManager.hasFired();
    }

    /**
     * Lays the showcase over the activity after the delay, unless its singleUse id was shown
     * before. Returns whether it will show.
     */
    public boolean show(final Activity activity) {
        if (hasFired()) {
            return false;
        }
        if (prefsManager != null) {
            prefsManager.setFired();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing() && getParent() == null) {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delay);
        return true;
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            Runnable listener = dismissListener;
            dismissListener = null;
            listener.run();
        }
    }

    /**
     * The target's bounds in this view's coordinates.
     */
    private Rect targetBounds() {
        Rect bounds = target != null ? target.getBounds() : new Rect();
        int[] location = new int[2];
        getLocationInWindow(location);
        bounds.offset(-location[0], -location[1]);
        return bounds;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect bounds = targetBounds();
        if (bounds.centerY() < getHeight() / 2) {
            contentBox.setY(bounds.bottom + padding * 2);
        } else {
            contentBox.setY(Math.max(0, bounds.top - padding * 2 - contentBox.getHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        if (target != null) {
            (shape != null ? shape : new CircleShape(target)).addTo(maskPath, targetBounds(), getWidth(), padding);
        }
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(maskPath, maskPaint);
    }

    /**
     * Takes every touch, so nothing under the mask is reached. A tap dismisses when
     * dismissOnTouch is set or there is no dismiss text to tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses only on ACTION_UP, and also whenever no dismiss text shows; the library hides
        // on any touch only when dismissOnTouch is set, and lets touches inside a touchable target
        // through.
        if (event.getAction() == MotionEvent.ACTION_UP
                && (dismissOnTouch || dismissView.getVisibility() != VISIBLE)) {
            hide();
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;
        private boolean rectangle;
        private boolean fullWidth;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.setTarget(new ViewTarget(target));
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.setContentText(text);
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.setDismissText(dismissText);
            return this;
        }

        public Builder setContentTextColor(int textColor) {
            showcaseView.setContentTextColor(textColor);
            return this;
        }

        public Builder setMaskColour(int maskColour) {
            showcaseView.setMaskColour(maskColour);
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            showcaseView.setDelay(delayInMillis);
            return this;
        }

        public Builder singleUse(String showcaseID) {
            showcaseView.singleUse(showcaseID);
            return this;
        }

        public Builder withCircleShape() {
            rectangle = false;
            return this;
        }

        public Builder withRectangleShape() {
            return withRectangleShape(false);
        }

        public Builder withRectangleShape(boolean fullWidth) {
            rectangle = true;
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public MaterialShowcaseView build() {
            if (showcaseView.shape == null && showcaseView.target != null) {
                showcaseView.setShape(rectangle
                        ? new RectangleShape(showcaseView.target.getBounds(), fullWidth)
                        : new CircleShape(showcaseView.target));
            }
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            build().show(activity);
            return showcaseView;
        }
    }
}
