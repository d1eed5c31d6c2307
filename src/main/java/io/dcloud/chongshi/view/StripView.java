/*
 * Vertical bar view. It draws mLineCount gray horizontal dividers across the full width, then a
 * background column mContentWidth wide centred in the padded width and filling the padded height.
 * On top goes a gradient column rising from the bottom to mContentPercent of the padded height,
 * capped by a rounded top. Styleable attributes supply the colours, percent, radius, width and
 * line count, and setContentPercent changes the fill at runtime. onDraw paints the dividers first,
 * so both columns cover them.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.dcloud.chongshi.R;

public class StripView extends View {

    private Context mContext;
    private Paint mBackgroundPaint;    // 画空心矩形的画笔
    private int mStripColor;           // 空心矩形颜色
    private int mContentStartColor;    // 第二个矩形的渐变起始颜色
    private int mContentEndColor;    // 第二个矩形的渐变结束颜色
    private float mContentPercent;     // 百分比
    private float mContentRadius;      // 第二个矩形的圆角角度
    private float mContentWidth;      // 矩形的宽度
    private int mLineCount;
    private int mEndColor;
    private Paint mContentPaint;       // 画实心矩形的画笔
    private Paint mLinePaint;          // 画横线的画笔
    private TypedArray ta;

    public StripView(Context context) {
        this(context, null);
    }

    public StripView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(getColor(R.color.gray));
        mLinePaint.setStrokeWidth(10f);
    }

    /**
     * Defaults: percent 0.8, width 40, radius 0, no dividers. The array is recycled at the end, so
     * ta must not be read after this call.
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        ta = context.obtainStyledAttributes(attrs, R.styleable.StripView);
        mContentPercent = ta.getFloat(R.styleable.StripView_content_percent, 0.8f);
        // mStripColor, the background column colour, reads raw styleable index 6 with default
        // colorB; mEndColor reads the same index with default white.
        mStripColor = ta.getColor(6, getColor(R.color.colorB));
        mEndColor = ta.getColor(6, getColor(R.color.white));
        mContentStartColor = ta.getColor(R.styleable.StripView_content_start_color, getColor(R.color.theme_color));
        mContentEndColor = ta.getColor(R.styleable.StripView_content_end_color, getColor(R.color.theme_shallow_color));
        mContentRadius = ta.getDimension(R.styleable.StripView_content_radius, 0f);
        mContentWidth =  ta.getDimension(R.styleable.StripView_content_width, 40f);
        mLineCount =  ta.getInteger(R.styleable.StripView_line_count, 0);
        ta.recycle();
    }

    /**
     * 设置完大小时设置上色的渐变
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An initial gradient is set here. drawContentRect replaces it on every draw so that it
        // spans the bar's current extent. It clamps past both ends.
        LinearGradient mGradient = new LinearGradient(0f, 0f, 0f,
                getContentHeight(), mContentStartColor, mContentEndColor,
                Shader.TileMode.CLAMP);
        mContentPaint.setShader(mGradient);
    }

    private int getColor(int id){
        return ContextCompat.getColor(getContext(), id);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawBackgroundRect(canvas);      //先画背景框
        drawContentRect(canvas);        //再画进度框
    }

    /**
     * 画横线间隔
     */
    private void drawLine(Canvas canvas) {
        for(int i= 0;i<mLineCount;i++){
            // Dividers are spaced by getHeight()/mLineCount with integer division, starting at
            // y=0; e.g. height 300 and 3 lines give 4-pixel bands centred at 0, 100 and 200. With
            // mLineCount 0 the loop never runs, so the division never sees zero.
            int delta = getHeight()/mLineCount*i;
            canvas.drawRect(0, delta-2, getWidth(), delta+2, mLinePaint);
        }


    }

    /**
     * 画背景空白框
     */
    private void drawBackgroundRect(Canvas canvas) {
        mBackgroundPaint.setColor(mStripColor);
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        float left = paddingLeft;
        float top = paddingTop;
        float right = width - paddingRight;
        float bottom = height - paddingBottom;
        // delta centres the column in the padded width; e.g. useful width 100 and column width 40
        // give delta 30, so the column spans left+30 to left+70.
        float delta = (getUsefulWidth() - mContentWidth)/2;
        canvas.drawRect(left+delta, top, left+delta+mContentWidth, bottom, mBackgroundPaint);

    }

    private void drawContentRect(Canvas canvas) {
        // A zero or negative percent draws no fill, so the background column shows alone.
        if (mContentPercent <= 0) {
            return;
        }

        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingBottom = getPaddingBottom();
        float contentHeight = getContentHeight();
        // lineHeight shapes the cap. The plain rect starts lineHeight below the fill's top, and a
        // rounded rect 2*lineHeight tall covers the top. Its rounded upper corners form the cap,
        // and its lower half overlaps the plain rect.
        float lineHeight = 20;

        float delta = (getUsefulWidth() - mContentWidth)/2;
        float bottomLeft = height - paddingBottom;        // 矩形的底边
        // Example: height 200, no padding, percent 0.5 gives contentHeight 100, so the fill spans
        // y=100 to y=200.
        float top = bottomLeft - contentHeight;
        float left = paddingLeft + delta;        // 矩形的左边
        float right = left+mContentWidth;        // 矩形的右边
        // The start colour sits at the fill's top and the end colour at its bottom.
        mContentPaint.setShader(new LinearGradient(0f, top, 0f, bottomLeft,
                mContentStartColor, mContentEndColor, Shader.TileMode.CLAMP));
        // 画矩形，顶部再叠一个圆角矩形
        canvas.drawRect(left, top+lineHeight, right, bottomLeft, mContentPaint);
        RectF rect = new RectF(left, top, right, top+lineHeight*2);
        canvas.drawRoundRect(rect, mContentRadius, mContentRadius, mContentPaint);

    }

    /**
     * 获取矩形高度
     */
    public float getContentHeight() {
        return getUsefulHeight() * mContentPercent;
    }

    /**
     * 剪去padding值后的view的宽度
     */
    public int getUsefulWidth() {
        // These use measured sizes, so they hold real values only once the view has been measured.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 剪切padding值后的view高度
     */
    public int getUsefulHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 设置百分比
     */
    public void setContentPercent(float percent) {
        // The percent is capped at 1 but has no lower bound; a value of zero or below simply hides
        // the fill through drawContentRect's early return.
        mContentPercent = Math.min(percent, 1f);
        requestLayout();
        invalidate();
    }
}
