package io.dcloud.chongshi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the layout's view.ExpandableListView. It stays an android.widget.ExpandableListView, so
 * adapters written against the platform class (CSWrongAdapter) accept it.
 */
public class LoadMoreListViewExpand extends android.widget.ExpandableListView {

    public LoadMoreListViewExpand(Context context) {
        super(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
