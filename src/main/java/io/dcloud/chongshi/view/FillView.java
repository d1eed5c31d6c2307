package io.dcloud.chongshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A bottom tab icon (footer_tabs); CSHomeActivity switches it with the selection. */
public class FillView extends ImageView {

    public FillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
