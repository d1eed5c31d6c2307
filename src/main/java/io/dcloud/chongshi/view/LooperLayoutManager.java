/*
 * Lays items out left to right in one row and fills or recycles them as the list scrolls, so only
 * items touching the screen stay attached. scrollHorizontallyBy adds items at whichever edge is
 * opening up, wrapping the position round when looping is on, then shifts every child and drops
 * those fully outside. Both it and onLayoutChildren go through add, which keeps child order equal
 * to screen order.
 */
package io.dcloud.chongshi.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager whose items can scroll round endlessly: with looping on, the first
 * item follows the last one and the last one precedes the first.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    /**
     * When false, scrolling stops with the first item's left or the last item's right on the
     * screen edge instead of wrapping.
     */
    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Every full layout starts again from item 0 at the left edge, adding items until the row
        // reaches the width or the items run out.
        detachAndScrapAttachedViews(recycler);
        int x = 0;
        for (int i = 0; i < getItemCount() && x < getWidth(); i++) {
            x += add(recycler, i, x, false);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            int right = getDecoratedRight(last);
            // Adds items on the right while the row's right edge, once shifted by dx, would leave
            // a gap. Without looping, dx is cut so the last item ends at the right edge: width
            // 1080, right 1200 and dx 300 give dx 120.
            while (right - dx < getWidth()) {
                int next = getPosition(last) + 1;
                if (next >= getItemCount()) {
                    if (!looperEnable) {
                        dx = Math.max(0, right - getWidth());
                        break;
                    }
                    next = 0;
                }
                right += add(recycler, next, right, false);
                last = getChildAt(getChildCount() - 1);
            }
        } else {
            View first = getChildAt(0);
            int left = getDecoratedLeft(first);
            while (left - dx > 0) {
                int prev = getPosition(first) - 1;
                if (prev < 0) {
                    if (!looperEnable) {
                        // left is at most 0 here, so the first item's left comes to rest at 0; for
                        // example left -50 and dx -200 give dx -50.
                        dx = Math.min(0, left);
                        break;
                    }
                    prev = getItemCount() - 1;
                }
                left -= add(recycler, prev, left, true);
                first = getChildAt(0);
            }
        }
        offsetChildrenHorizontal(-dx);
        // Recycle the items now wholly off screen.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        // The distance actually moved, which is less than asked at an end when looping is off.
        return dx;
    }

    /** Adds the item at position next to edge (before it or after it) and returns its width. */
    private int add(RecyclerView.Recycler recycler, int position, int edge, boolean before) {
        View view = recycler.getViewForPosition(position);
        if (before) {
            // Index 0 keeps child 0 the leftmost, which scrollHorizontallyBy relies on.
            addView(view, 0);
        } else {
            addView(view);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int left = before ? edge - width : edge;
        layoutDecorated(view, left, 0, left + width, getDecoratedMeasuredHeight(view));
        return width;
    }
}
