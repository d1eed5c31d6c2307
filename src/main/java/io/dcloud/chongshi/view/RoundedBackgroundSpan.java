/*
 * Replacement span that paints a rounded box in backgroundColor behind its characters and then
 * redraws those characters in textColor on top; the width it reports for layout is just the
 * measured text width.
 */
package io.dcloud.chongshi.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int backgroundColor = 0;
    private int textColor = 0;
    private static int CORNER_RADIUS = 8;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 返回 start~end 这段文字的绘制宽度
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Log.e("tag", "draw: "+(x+measureText(paint, text, start, end))+"=="+y+"=="+top );
        // The box runs from x to the text width plus 10 pixels, and from the line top down by the
        // font's full top-to-bottom height; e.g. text 50 wide at x=0 gives a box from 0 to 60.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start, end) + 10, top + fm.bottom - fm.top);
        // The one shared paint is recoloured for the box and then for the text, so the text is
        // drawn second and sits over the box.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

}
