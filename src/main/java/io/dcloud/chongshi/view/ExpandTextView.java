/*
 * Shows a text that, when it runs past maxLines lines, is cut to those lines with "..." and a bold
 * clickable label (default "展开"). Tapping the label restores the full text. setFoldContent sets
 * the full text, then waits for layout to count the rendered lines before deciding whether to
 * fold. setMaxLines and setExpand take effect only if called before setFoldContent, since the fold
 * step reads them later.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;

/**
 * Simple expand text view
 */
public class ExpandTextView extends LinearLayout {
    //折叠的内容
    private TextView fold_text;
    private int lineCount;
    private String expand = "展开";
    private String retrack = "收起";
    private int maxLines = 2;

    /**
     * The one- and two-argument constructors both chain here, so the layout is inflated into this
     * view exactly once whichever constructor is used.
     */
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     * @param context
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this, true);
        fold_text = (TextView) rootView.findViewById(R.id.desc_tv);
    }


    public void setMaxLines(int maxLines){

        this.maxLines = maxLines;
    }

    public void setExpand(String expand){

        this.expand = expand;
    }

    public void setRetrack(String retrack){

        this.retrack = retrack;
    }

    public void setFoldContent(final String foldContent) {
        //设置文本
        fold_text.setText(foldContent);
        //初始化TextView行数
        lineCount = 0;
        // Line count and layout are only known after the TextView has been laid out. Posting
        // defers the check until then, because reading them right after setText could report 0
        // lines.
        fold_text.post(new Runnable() {
            @Override
            public void run() {
                ExpandTextView.this.lineCount = fold_text.getLineCount();
                // Text that fits in maxLines is left exactly as set, with no label and no click
                // handling.
                if(lineCount <= maxLines){
                    return;
                }
                setRetrackFoldContent(foldContent);
                //去掉点击某项后出现的背景颜色，显示透明色
                fold_text.setHighlightColor(ExpandTextView.this.getResources().getColor(android.R.color.transparent));
                //使文本中的可点击部分响应点击
                fold_text.setMovementMethod(LinkMovementMethod.getInstance());
                // The long press is consumed by returning true, so it only logs and no other
                // long-click handling runs.
                fold_text.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("test","长按了");
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 设置折叠后的文本
     */
    private void setRetrackFoldContent(final String foldContent) {
        //设置最大行数为maxLines，默认为2
        fold_text.setMaxLines(maxLines);

        //获取maxLines行文字的结束位置
        int lineEnd = fold_text.getLayout().getLineEnd(maxLines-1);
        // For example, with maxLines 2 and line index 1 ending at character 40, the first 37
        // characters are kept and "..." is added, giving 40 again. Math.max keeps the cut at 0
        // when lineEnd is below 3.
        StringBuilder sb = new StringBuilder();
        //结尾添加的三个点要占用3个字符长度
        sb.append(foldContent.substring(0,Math.max(0, lineEnd-3)));
        sb.append("...");
        fold_text.setText(sb.toString());
        // The line limit is lifted after the truncated text is set, so the appended label can wrap
        // onto an extra line instead of being clipped.
        fold_text.setMaxLines(Integer.MAX_VALUE);


        SpannableString retrackStr = new SpannableString(expand);
        retrackStr.setSpan(new ClickableSpan() {
            //修改点击文本的属性：加粗、设置颜色、去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.databule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Tapping the label replaces the shown text with the full string passed to
                // setFoldContent, removing the "..." and the label.
                setExpandFoldContent(foldContent);

            }
        }, 0, expand.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fold_text.append(retrackStr);
    }

    /**
     * 展开文本
     * @param s
     */
    private void setExpandFoldContent(String s){
        fold_text.setText(s);

    }
}
