/*
 * Binds the views of a CSInformationActivity layout into the activity's fields and sends clicks on
 * four of them (im_back, img_close, open, retry) to its onViewClicked method; unbind later
 * reverses all of this. The constructor looks up each id under a source root and checks its type,
 * so a missing or mistyped view fails at bind time. It keeps the clickable views in its own fields
 * so unbind can remove their listeners. unbind works only once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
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

public class CSInformationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private CSInformationActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners set on them. In declaration
     * order they hold the views found for im_back, img_close, open and retry.
     */
    private View view2131297009;
    private View view2131297027;
    private View view2131297451;
    private View view2131297674;

    /**
     * Uses the window's decor view as the search root, so every lookup below succeeds only once
     * the layout holding these ids is attached to the activity's window.
     */
    public CSInformationActivity_ViewBinding(CSInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CSInformationActivity_ViewBinding(final CSInformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the intended field and method in that error message.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView checks the found view against the requested class, so changing im_back to
        // another widget type in the layout fails here instead of at first use.
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        view2131297009 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need only a reference, with no listener, use findRequiredViewAsType, which
        // does the lookup and the type check in one step.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        // The class given here must match the widget actually used for collect_course_fragment in
        // the inflated layout, or binding throws.
        target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
        target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
        view2131297451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reNoti = Utils.findRequiredViewAsType(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        view2131297674 = view;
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
        CSInformationActivity target = this.target;
        // Guards against a second unbind; clearing target on the next line makes any later call
        // fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields read null, so code that runs after unbind, such as
        // delayed or network callbacks, must null-check them.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseRecyclerView = null;
        target.collectCourseFoot = null;
        target.collectCourseRefreshLayout = null;
        target.collectCourseFragment = null;
        target.imgClose = null;
        target.open = null;
        target.reNoti = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Listeners are removed through the stored views, not through target's fields, because
        // those fields were just set to null.
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297451.setOnClickListener(null);
        view2131297451 = null;
        view2131297674.setOnClickListener(null);
        view2131297674 = null;
    }
}
