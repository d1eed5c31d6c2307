/*
 * Lists the finished downloads that belong to one course and lets the user select and delete them.
 * initVCS reads the course id and title from intent extras. Every onResume rebuilds the list by
 * filtering the shared downloadedInfos list on that course id, then hands it to
 * CSDownloadCourseListAdapter: the first pass creates the adapter and later passes call setData.
 * The toolbar's right-hand text is an edit toggle whose current label is the mode; it shows or
 * hides the bottom bar holding the select-all and delete buttons. refreshData depends on
 * courseIds, which initVCS sets.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSDownloadCourseListAdapter;
import io.dcloud.chongshi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CSDownloadCourseListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl; @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;

    private String courseTitle;
    /**
     * Static alias of DownloadController.downloadedList, taken when the class is initialised;
     * refreshData reads the downloads through it.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    private List<String> list;
    /**
     * Null until the first refreshData call, which is why every branch in onViewClicked checks it
     * before use.
     */
    private CSDownloadCourseListAdapter CSDownloadCourseListAdapter;

    private Intent intent;
    private String courseIds;

    @Override
    protected void initVCS() {
        intent = getIntent();
        // Filter key for refreshData, which calls equals on it, so the intent must carry a
        // courseId extra.
        courseIds = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        // The label 编辑 (edit) also serves as the state flag read by onViewClicked, so both strings
        // must match exactly.
        toolbarRightTest.setText("编辑");
    }

    //    下载完成刷新数据
    public void refreshData() {
        // A fresh list is built on each call. This local name hides the static field, which is why
        // the loop qualifies the static field with the class name.
        List<DownloadInfo> downloadedInfos = new ArrayList<>();
        Log.e("tag", "refreshData: " + downloadedInfos.size());
        for (int i = 0; i < CSDownloadCourseListActivity.downloadedInfos.size(); i++) {
            DownloadInfo downloadedInfo = CSDownloadCourseListActivity.downloadedInfos.get(i).getDownloadInfo();
            String subject = downloadedInfo.getSubject();
            String courseId = downloadedInfo.getCourseId();
            // Calling equals on courseIds means a download with a null course id is skipped.
            // Example: with entries for courses A, B, A and courseIds A, two DownloadInfo objects
            // are kept, in list order.
            if (courseIds.equals(courseId)) {
                downloadedInfos.add(downloadedInfo);
                Log.e("tag", "refreshData: " + courseTitle + "===" + subject);
            }
        }
        // The first pass gives the adapter the toolbar button and the bottom-bar views so it can
        // update them itself; later passes only swap the data.
        if (CSDownloadCourseListAdapter == null) {
            CSDownloadCourseListAdapter = new CSDownloadCourseListAdapter(downloadedInfos, CSDownloadCourseListActivity.this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(CSDownloadCourseListAdapter);
        } else {
            CSDownloadCourseListAdapter.setData(downloadedInfos);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up downloads that finished while another screen was
        // showing.
        refreshData();
    }

    @Override
    protected void initDCS() {
        // Load-more is turned off because the whole list comes from memory in one pass.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_download_course_list;
    }

    @OnClick({R.id.collect_course_list_rl_alltext, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.im_back, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_test:
                // The button's current text picks the branch: 编辑 enters edit mode and becomes 取消,
                // and 取消 leaves edit mode and becomes 编辑 again. Any other text does nothing.
                String vs = toolbarRightTest.getText().toString();
                if (vs.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (CSDownloadCourseListAdapter != null) {
                        CSDownloadCourseListAdapter.setGuan(true);
                    }
                } else if (vs.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (CSDownloadCourseListAdapter != null) {
                        // Selection is cleared before leaving edit mode, so no hidden items stay
                        // marked.
                        CSDownloadCourseListAdapter.unSelectAll();
                        CSDownloadCourseListAdapter.setGuan(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                CharSequence text = collectCourseListRlText.getText();
                // The label toggles between 全选 (select all) and 取消全选. Any label other than 全选 is
                // handled as deselect-all.
                if (text.equals("全选")) {
                    if (CSDownloadCourseListAdapter != null) {
                        CSDownloadCourseListAdapter.selectAll();
                        // The delete label shows the selected count. For example, five items all
                        // selected gives 删除(5), and the button is enabled.
                        int getchecked = CSDownloadCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.theme_color));
                        collectCourseListRlAlltext.setText("删除" + "(" + getchecked + ")");
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (CSDownloadCourseListAdapter != null) {
                        CSDownloadCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.theme_shallow_color));
                        collectCourseListRlAlltext.setText("删除");
                        // With nothing selected, the delete button is greyed out and disabled.
                        collectCourseListRlAlltext.setEnabled(false);

                    }
                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (CSDownloadCourseListAdapter != null) {

                    // When deletingData returns 0, the empty-state layout alreadyDownloadRl is
                    // made visible; any other value leaves the list showing.
                    if (CSDownloadCourseListAdapter.deletingData() == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.already_download_empty_btn:
                Intent intent = new Intent(CSDownloadCourseListActivity.this, CSHomeActivity.class);
                // Opens CSHomeActivity with tab extra 2 and finishes this screen, so Back does not
                // return here.
                intent.putExtra("tab",2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
