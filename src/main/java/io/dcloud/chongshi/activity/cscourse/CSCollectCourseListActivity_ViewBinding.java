/*
 * Looks up the activity's toolbar, course list, refresh footer and network-error views in an
 * inflated view tree, stores them in the activity's fields, and sends clicks from six of them to
 * the activity's single onViewClicked handler. The constructor does all the binding at once. It
 * keeps the activity and the six clickable views in its own fields so that unbind can later clear
 * every activity field and detach each listener. Binding must finish before the activity reads
 * those fields, and unbind may run only once, since a second call finds target null and throws.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;

public class CSCollectCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private CSCollectCourseListActivity target;

    /**
     * Read only by unbind to remove the click listener, which runs after the activity's own field
     * for this view has been nulled and so could not reach the view through it.
     */
    private View imBackView;
    private View toolbarRightTestView;
    private View collectCourseListRlTextView;
    private View collectCourseListRlAlltextView;
    private View collectCourseListRlView;
    private View retryView;

    /**
     * Binds against the window's decor view, so an id anywhere in the activity's content can be
     * found; the layout must already be set on the window or the required lookups below throw.
     */
    public CSCollectCourseListActivity_ViewBinding(CSCollectCourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view's type does not
     * match the field. A layout change that drops or retypes one of these ids therefore fails here
     * rather than later with a null field.
     */
    public CSCollectCourseListActivity_ViewBinding(final CSCollectCourseListActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into ButterKnife's error message if the lookup fails, naming
        // both the field and the click method that need this view.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // Every clickable view shares this handler, so onViewClicked has to tell them apart by the
        // clicked view, for example by its id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain lookups get no listener, so no reference is kept here; unbind only needs to null
        // the activity's field.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
        target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
        target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
        target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
        // The two text rows and the surrounding relative layout in the course list are the
        // clickable list views; the recycler, footer, refresh layout and frame above get no
        // listener.
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
        target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
        collectCourseListRlTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
        target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
        collectCourseListRlAlltextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
        target.collectCourseListRl = Utils.castView(view, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
        collectCourseListRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // Retry is the only clickable view in the network-error group; imgNet, textOne, textTwo
        // and netLin are bound for display only.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CSCollectCourseListActivity target = this.target;
        // Guards against a double unbind; target is read and checked before being cleared, so the
        // first call still has the activity to clean up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity must not use these fields, since each one is null
        // until a new binding is made.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseListRecyclerView = null;
        target.collectCourseListFoot = null;
        target.collectCourseListRefreshLayout = null;
        target.collectCourseListFragment = null;
        target.collectCourseListRlText = null;
        target.collectCourseListRlAlltext = null;
        target.collectCourseListRl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, captured
        // through the final target parameter, so a view that stays alive no longer keeps the
        // activity reachable.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        collectCourseListRlTextView.setOnClickListener(null);
        collectCourseListRlTextView = null;
        collectCourseListRlAlltextView.setOnClickListener(null);
        collectCourseListRlAlltextView = null;
        collectCourseListRlView.setOnClickListener(null);
        collectCourseListRlView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
