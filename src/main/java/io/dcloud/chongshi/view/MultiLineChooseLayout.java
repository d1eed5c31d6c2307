/*
 * Builds one rounded TextView per string and places them left to right, starting a new row when
 * the next would cross the right padding. Selection lives both in the selected index and in each
 * tag's colors and selected state; a tap and setIndexItemSelected restyle the tags. Measuring and
 * layout share place, so the size reported is the size laid out.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.chongshi.R;

import java.util.List;

/** Single-choice tags that wrap into rows; a click selects a tag and tells onItemClickListener. */
public class MultiLineChooseLayout extends ViewGroup {
    /**
     * Field initializers run after the ViewGroup constructor, so resources are already there.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    /**
     * Space between tags in a row and between rows.
     */
    private final int gap = (int) (10 * dp);
    /**
     * -1 means no tag is selected.
     */
    private int selected = -1;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces every tag and clears the selection. */
    public void setList(List<String> list) {
        removeAllViews();
        selected = -1;
        for (int i = 0; i < list.size(); i++) {
            // Copies for the click lambda, which needs effectively final values.
            final int index = i;
            final String text = list.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(13);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding((int) (14 * dp), (int) (6 * dp), (int) (14 * dp), (int) (6 * dp));
            tv.setOnClickListener(v -> {
                setIndexItemSelected(index);
                if (listener != null) {
                    listener.onItemClick(index, text);
                }
            });
            addView(tv);
            style(tv, false);
        }
    }

    /**
     * Restyles every tag; an index outside the tags leaves all of them unselected but is still
     * stored.
     */
    public void setIndexItemSelected(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i), i == index);
        }
    }

    public void setIndexItemSelected(int index, boolean select) {
        if (select) {
            setIndexItemSelected(index);
        } else if (index == selected) {
            selected = -1;
            if (index < getChildCount()) {
                style((TextView) getChildAt(index), false);
            }
        }
    }

    private void style(TextView tv, boolean on) {
        int theme = getResources().getColor(R.color.theme_color);
        // Each call makes a new drawable, so tags never share one background.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * dp);
        bg.setColor(on ? theme : 0xFFF5F5F5);
        tv.setBackground(bg);
        tv.setTextColor(on ? 0xFFFFFFFF : 0xFF333333);
        tv.setSelected(on);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit nothing wraps and all tags go on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int[] size = place(maxWidth, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Places the shown children row by row; answers the width and height needed. */
    private int[] place(int maxWidth, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x beyond the left padding means the row already holds a tag, so a tag wider than the
            // whole width still gets a row of its own. With no padding, width 300, a gap of 30 and
            // tags 120 wide, tags sit at 0 and 150, and the third would end at 420, so it opens a
            // new row.
            if (x > getPaddingLeft() && x + w + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // The trailing gap after a row's last tag is not counted in the width.
            widest = Math.max(widest, x + w + getPaddingRight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
        return new int[]{widest, y + lineHeight + getPaddingBottom()};
    }
}
