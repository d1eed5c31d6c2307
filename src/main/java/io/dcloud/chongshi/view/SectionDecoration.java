/*
 * RecyclerView decoration that reserves a topGap-pixel band above the first item of each group,
 * and above items whose group id is 0, then paints sticky group headers over the list.
 * DecorationCallback supplies a group id and header text per adapter position; a negative id means
 * no header and no added gap. For each visible child that starts a new run of ids among the
 * visible children, onDrawOver fills an accent-coloured band and writes the uppercased header
 * text. The band is pinned at the list top and pushed up when its group's last item scrolls
 * beneath it.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Group boundaries are found by comparing neighbouring positions, so one group's positions
     * must be adjacent and share one id.
     */
    public interface DecorationCallback {
        // 分组名称首字母
        String getGroupFirstLine(int position);

        // 分组Id
        long getGroupId(int position);
    }

    private DecorationCallback callback;
    private TextPaint textPaint;
    private Paint paint;
    private Paint.FontMetrics fontMetrics;
    private int topGap;

    public SectionDecoration(Context context, DecorationCallback decorationCallback) {
        super();
        this.callback = decorationCallback;
        // 矩形画笔设置
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorAccent));
        // 文字画笔设置
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(80);
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.LEFT);

        fontMetrics = new Paint.FontMetrics();
        topGap = 100;
    }

    /**
     * 1、分组Id为0的元素或某个分组的第一个元素的上方，需要留出一定的空白位置
     * 2、普通元素则不需要留空，紧凑排列即可
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        long groupId = callback.getGroupId(position);
        // Negative ids keep the zero offsets from the base call, so such items get no gap.
        if (groupId < 0) return;
        if (groupId == 0 || isFirstInGroup(position)) {
            outRect.top = topGap;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    /**
     * Position 0 always starts a group; elsewhere a group starts where the id differs from the
     * previous position's id.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            long prevGroupId = callback.getGroupId(position - 1);
            long groupId = callback.getGroupId(position);
            return prevGroupId != groupId;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas,parent,state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int textSize = (int) textPaint.getTextSize();
        float descent = fontMetrics.descent;

        // groupId starts at -1, so the topmost visible child gets a header unless its own id is
        // negative; later children get one only where the id changes from the child above.
        long preGroupId, groupId = -1;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            preGroupId = groupId;
            groupId = callback.getGroupId(position);
            if (groupId < 0 || preGroupId == groupId) continue;
            String textLine = callback.getGroupFirstLine(position).toUpperCase();
            if (TextUtils.isEmpty(textLine)) continue;
            int viewBottom = view.getBottom();
            // The band's bottom edge follows the child's top but never sits above topGap, which
            // pins the top header. Example: topGap 100, child top -30 gives 100; child top 250
            // gives 250.
            float textY = Math.max(topGap, view.getTop());
            if (position + 1 < itemCount) { //下一个和当前不一样移动当前
                long nextGroupId = callback.getGroupId(position + 1);
                // If the next position is another group and this child's bottom has moved above
                // textY, the band follows that bottom upward; e.g. bottom 60 puts the band at
                // -40..60, pushing the header out as the next one arrives.
                if (nextGroupId != groupId && viewBottom < textY) { //组内最后一个view进入了header
                    textY = viewBottom;
                }
            }
            canvas.drawRect(left, textY - topGap, right, textY, paint);
            // The text baseline sits 15 pixels above the band's bottom, at the left padding edge.
            canvas.drawText(textLine, left, textY - 15, textPaint);
        }
    }


}
