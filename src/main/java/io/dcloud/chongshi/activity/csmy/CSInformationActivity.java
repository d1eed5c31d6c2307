/*
 * The fields carry ButterKnife @BindView ids and initVCS uses them directly, so binding has to
 * happen before initVCS runs. initDCS wires pull-to-refresh and makes the first
 * CSInformationPresenter.starts call. Each CSInformationBean reply refills the shared list in
 * place and switches between the list and the net_lin panel. onResume checks the notification
 * setting every time the screen returns, so coming back from the settings page hides re_noti once
 * notifications are on. onScuess and onFaile do nothing beyond dismissing loading while the bound
 * views are null.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSInformationAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSInformationBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSInformationPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Message types (person/msg_type); a type opens CSInformationListActivity{type}. While system notifications are off,
 * re_noti asks to turn them on (open goes to the settings, img_close hides it).
 */
public class CSInformationActivity extends BaseActivity implements Contract.BaseView {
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
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    RelativeLayout collectCourseFragment;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Shared with the adapter, so it is cleared and refilled in place and never replaced.
     */
    private final List<CSInformationBean.DataBean> list = new ArrayList<>();
    private CSInformationAdapter adapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_information;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("消息通知");
        netLin.setVisibility(View.GONE);
        adapter = new CSInformationAdapter(list, this);
        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectCourseRecyclerView.setAdapter(adapter);
        // position indexes the shared list, so the type is read from the data currently shown.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, CSInformationListActivity.class);
            intent.putExtra("type", list.get(position).getType());
            startActivity(intent);
        });
    }

    @Override
    protected void initDCS() {
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // Called right after the request starts, so the pull spinner stops before the
                // reply arrives.
                collectCourseRefreshLayout.finishRefresh();
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so the banner follows the setting as it is now.
        reNoti.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    public void getData() {
        new CSInformationPresenter(this).starts(returnToken(this));
    }

    @OnClick({R.id.im_back, R.id.img_close, R.id.open, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                // Hides the banner only until the next onResume, which shows it again while
                // notifications are still off.
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.open:
                // This settings action with EXTRA_APP_PACKAGE opens this app's own notification
                // page.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // A null retry means the bound views have been cleared, so the reply is dropped; replies
        // of any other type are ignored too.
        if (retry == null || !(data instanceof CSInformationBean)) {
            return;
        }
        CSInformationBean bean = (CSInformationBean) data;
        // An error reply toasts its message and keeps the current list.
        if (bean.getErr() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        list.clear();
        // Null data leaves the list empty, which leads to the empty state below.
        if (bean.getData() != null) {
            list.addAll(bean.getData());
        }
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            netLin.setVisibility(View.GONE);
            collectCourseFragment.setVisibility(View.VISIBLE);
        } else {
            collectCourseFragment.setVisibility(View.GONE);
            // The empty state reuses the error panel without its second line or retry button.
            imgNet.setBackgroundResource(R.mipmap.cs_no_information_null_img);
            textOne.setText("空空如也");
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // A null textOne means the views have been cleared, so nothing is updated.
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackgroundResource(R.mipmap.net);
        } else {
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
            imgNet.setBackgroundResource(R.mipmap.load_fail);
        }
        // Restored because the empty state hides them.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);
    }
}
