// Stand-in for com.futuremind.recyclerviewfastscroll.FastScroller (futuremind fastscroll, not
// served by any registry): a handle beside a RecyclerView; dragging it scrolls the list and
// shows the section title of the adapter (a SectionTitleProvider) in a bubble.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    private final TextView bubble;
    private final View handle;
    private final GradientDrawable bubbleBackground = new GradientDrawable();
    private final GradientDrawable handleBackground = new GradientDrawable();
    private RecyclerView recyclerView;
    private boolean dragging;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Always puts the bubble beside the handle and tracks vertical scrolling only, and attrs
        // is not read, unlike the library's FastScroller, which also takes a horizontal
        // orientation and its colours and bubble text style from XML attributes.
        setOrientation(HORIZONTAL);
        setClipChildren(false);

        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(0xFFFFFFFF);
        bubble.setTextSize(24);
        bubbleBackground.setShape(GradientDrawable.OVAL);
        bubbleBackground.setColor(0xFF888888);
        bubble.setBackground(bubbleBackground);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams((int) (48 * density), (int) (48 * density)));

        handle = new View(context);
        handleBackground.setCornerRadius(3 * density);
        handleBackground.setColor(0xFF888888);
        handle.setBackground(handleBackground);
        addView(handle, new LayoutParams((int) (6 * density), (int) (48 * density)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dragging) {
                    return;
                }
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                moveTo(range <= 0 ? 0 : (float) rv.computeVerticalScrollOffset() / range);
            }
        });
    }

    public void setBubbleColor(int color) {
        bubbleBackground.setColor(color);
    }

    public void setHandleColor(int color) {
        handleBackground.setColor(color);
    }

    public void setBubbleTextAppearance(int textAppearance) {
        bubble.setTextAppearance(textAppearance);
    }

    /**
     * Places the handle and the bubble at the given fraction (0 to 1) of the scroller's height.
     */
    private void moveTo(float fraction) {
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0, y - bubble.getHeight() + handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && event.getX() < handle.getLeft() - handle.getWidth() * 3) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            dragging = true;
            float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
            int count = recyclerView.getAdapter().getItemCount();
            if (count > 0) {
                int position = Math.round(fraction * (count - 1));
                recyclerView.scrollToPosition(position);
                if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
                    bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
                    bubble.setVisibility(VISIBLE);
                }
            }
            moveTo(fraction);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
