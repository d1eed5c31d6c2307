/*
 * Draws a horizontal progress track whose filled part ends under a rounded bubble showing the
 * percentage, with a small arrow pointing down at the fill end. The setters store the counts and
 * invalidate the view, and onDraw recomputes every position from the current size on each draw.
 * One Paint object is reused for the track, the bubble and the text, so each draw step sets the
 * colour it needs just before it draws.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.dcloud.chongshi.R;

/** A study progress line with a bubble showing the percent above its end. */
public class BubbleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to scale every size below.
     */
    private final float dp = getResources().getDisplayMetrics().density;
    private final Path arrow = new Path();
    private final RectF bubble = new RectF();
    /**
     * Only its ratio to currentCount matters; 0 or below draws empty progress.
     */
    private int maxCount = 100;
    private int currentCount;

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamped to 0 through 1, so overflow or negative counts cannot push the bubble past the
        // track; e.g. 37 of 50 gives 0.74.
        float ratio = maxCount <= 0 ? 0 : Math.max(0f, Math.min(1f, currentCount / (float) maxCount));
        // 0.74 gives 74, shown as "74%".
        String text = Math.round(ratio * 100) + "%";
        paint.setTextSize(11 * dp);
        // The text size is set first so the measured width matches the drawn text, and 12 dp adds
        // 6 dp of padding on each side.
        float bubbleW = paint.measureText(text) + 12 * dp;
        float bubbleH = 18 * dp;
        // The track is inset by half a bubble on each side, so the bubble stays fully inside the
        // view at 0 and 100 percent.
        float left = getPaddingLeft() + bubbleW / 2;
        float right = getWidth() - getPaddingRight() - bubbleW / 2;
        // Track centre sits 4 dp above the bottom padding, leaving room for half of the 6 dp
        // stroke.
        float lineY = getHeight() - getPaddingBottom() - 4 * dp;
        float x = left + (right - left) * ratio;
        int theme = getResources().getColor(R.color.theme_color);

        paint.setStrokeWidth(6 * dp);
        paint.setColor(0xFFEEEEEE);
        canvas.drawLine(left, lineY, right, lineY, paint);
        paint.setColor(theme);
        // Skipped at zero because a round-capped zero-length line would still draw a dot.
        if (ratio > 0) {
            canvas.drawLine(left, lineY, x, lineY, paint);
        }
        // The bubble and its small triangle pointing at the end of the progress.
        bubble.set(x - bubbleW / 2, lineY - 12 * dp - bubbleH, x + bubbleW / 2, lineY - 12 * dp);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(bubble, bubbleH / 2, bubbleH / 2, paint);
        arrow.reset();
        arrow.moveTo(x - 4 * dp, bubble.bottom);
        arrow.lineTo(x + 4 * dp, bubble.bottom);
        // The arrow tip ends 4 dp below the bubble, still above the track.
        arrow.lineTo(x, bubble.bottom + 4 * dp);
        arrow.close();
        canvas.drawPath(arrow, paint);
        paint.setColor(Color.WHITE);
        // Subtracting half of ascent plus descent moves the baseline so the text is centred
        // vertically in the bubble.
        canvas.drawText(text, x, bubble.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
