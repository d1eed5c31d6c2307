package io.dcloud.chongshi.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery-style layout manager: items are laid out in a line (orientation 0 horizontal, 1
 * vertical), shrink the further they are from the centre, and when scrolling stops the item
 * nearest the centre is scrolled into the middle of mRecyclerView.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public RecyclerView mRecyclerView;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView == null || getChildCount() == 0) {
            return;
        }
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int d = distance(getChildAt(i));
            if (Math.abs(d) < Math.abs(best)) {
                best = d;
            }
        }
        if (best != 0) {
            boolean horizontal = getOrientation() == HORIZONTAL;
            mRecyclerView.smoothScrollBy(horizontal ? best : 0, horizontal ? 0 : best);
        }
    }

    /** Signed distance from the centre of the list to the centre of child. */
    private int distance(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
    }

    private void scaleChildren() {
        float half = (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2f;
        if (half <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = 1f - 0.2f * Math.min(1f, Math.abs(distance(child)) / half);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
