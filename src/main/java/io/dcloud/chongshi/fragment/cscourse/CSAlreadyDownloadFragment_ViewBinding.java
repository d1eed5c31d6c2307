/*
 * Connects the fragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each view id in the source view and assigns the view, cast to the field's
 * type, onto the target. unbind nulls the same eight fields and drops the target, so it can run
 * only once.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;

public class CSAlreadyDownloadFragment_ViewBinding implements Unbinder {
    private CSAlreadyDownloadFragment target;

    public CSAlreadyDownloadFragment_ViewBinding(CSAlreadyDownloadFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
        target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.already_download_foot, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
        target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
        target.alreadyDownloadFramelayout = Utils.findRequiredViewAsType(source, R.id.already_download_framelayout, "field 'alreadyDownloadFramelayout'", FrameLayout.class);
        target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
        target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
        target.alreadyDownloadEmptyBtn = Utils.findRequiredViewAsType(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
        target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CSAlreadyDownloadFragment target = this.target;
        // A second unbind call throws, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which getCsDown detects through its
        // frame layout check and then returns early.
        target.alreadyDownloadRecyclerView = null;
        target.alreadyDownloadFoot = null;
        target.courseLivelessonRefreshLayout = null;
        target.alreadyDownloadFramelayout = null;
        target.alreadyDownloadImg = null;
        target.alreadyDownloadEmptyText = null;
        target.alreadyDownloadEmptyBtn = null;
        target.alreadyDownloadRl = null;
    }
}
