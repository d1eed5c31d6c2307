/*
 * Wires a CSLiveFragment to the thirteen views it needs from its layout: a refreshable record list
 * with its footer, an empty-state panel with an image and a text, and a panel with an image, two
 * text lines and a retry label. The constructor looks each view up by id and casts it to the
 * field's type. findRequiredViewAsType throws when an id is absent or the view has another type,
 * so the layout and these fields must change together. unbind drops every reference, so the
 * fragment no longer holds views after teardown.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;

public class CSLiveFragment_ViewBinding implements Unbinder {
    private CSLiveFragment target;

    public CSLiveFragment_ViewBinding(CSLiveFragment target, View source) {
        this.target = target;

        target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
        target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
        target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
        target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
        target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
        target.courseRecordEmptyText = Utils.findRequiredViewAsType(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
        target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // The ids img_net through net_lin are the same ones CSPlaybackCourseFragment uses for its
        // load-failure panel.
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CSLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind hits the null check above.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must be added
        // here too, or the fragment keeps that view after unbinding.
        target.courseRecordRecyclerView = null;
        target.courseRecordFoot = null;
        target.courseRecordRefreshLayout = null;
        target.courseRecordFramelayout = null;
        target.courseRecordEmptyImg = null;
        target.courseRecordEmptyText = null;
        target.courseRecordEmptyRl = null;
        target.rl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
    }
}
