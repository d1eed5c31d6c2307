package io.dcloud.chongshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 底部导航(footer_tabs)的图标控件，图标由 CSHomeActivity 按选中状态切换。
 */
public class FillView extends ImageView {

    public FillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
