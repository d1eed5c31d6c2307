/*
 * Fills the @BindView fields of CSInformationListActivity from a view tree and attaches debounced
 * click listeners that forward to its onViewClicked, for the ids listed in its @OnClick. The
 * constructor throws if any id is missing or has the wrong widget class. unbind clears the fields
 * and listeners; it works once, and a second call throws.
 */
package io.dcloud.chongshi.activity.csmy;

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

public class CSInformationListActivity_ViewBinding implements Unbinder {
    private CSInformationListActivity target;

    /**
     * The three click targets, kept so unbind can remove their listeners: im_back,
     * collect_course_recycler_view and retry, in declaration order.
     */
    private View view2131297009;
    private View view2131296582;
    private View view2131297674;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public CSInformationListActivity_ViewBinding(CSInformationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CSInformationListActivity_ViewBinding(final CSInformationListActivity target, View source) {
        this.target = target;

        View view;
        // The description string only names the field and method in the error thrown when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        // The recycler view gets a click listener because the activity lists it in @OnClick, even
        // though onViewClicked has no case for its id.
        view = Utils.findRequiredView(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView' and method 'onViewClicked'");
        target.collectCourseRecyclerView = Utils.castView(view, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        // Cast to FrameLayout to match the activity's field type; if the layout uses a different
        // widget here, binding throws.
        target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        view2131297674 = view;
        // Debounced, so a fast double tap on retry results in one call to onViewClicked and
        // therefore one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CSInformationListActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these, the activity's callbacks find retry or textOne null and return early
        // instead of touching views.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseRecyclerView = null;
        target.collectCourseFoot = null;
        target.collectCourseRefreshLayout = null;
        target.collectCourseFragment = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Listeners are removed through the stored views because the activity's fields were just
        // set to null.
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131297674.setOnClickListener(null);
        view2131297674 = null;
    }
}
