/*
 * Adds nothing to LoadMoreListViewExpand: each of the three standard view constructors passes its
 * arguments straight to the matching superclass constructor. It shares its simple name with
 * android.widget.ExpandableListView.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ExpandableListView 这个控件本质上与LoadMoreListViewExpand一样
 */

public class ExpandableListView extends LoadMoreListViewExpand {
    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
