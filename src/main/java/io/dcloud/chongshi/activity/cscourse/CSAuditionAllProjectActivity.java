/*
 * Loads a list through CSLoginPresenter, shows it in a RecyclerView, and falls back to an error
 * panel when loading fails. initDCS sends the request with intest(), and the presenter answers
 * through the Contract.BaseView callbacks onScuess and onFaile. A CSInterestBean with err 0 and
 * data fills the list and makes submit visible. Null data or a failure hides the content panel rl
 * and shows ll with netLin, and the retry button sends the request again and swaps the panels
 * back. A CSRegisterBean with err 0 opens CSHomeActivity.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSAllProAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

public class CSAuditionAllProjectActivity extends BaseActivity implements Contract.BaseView {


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
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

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
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * A fresh presenter replaces this one on every retry tap, and replies from either instance
     * arrive in onScuess or onFaile here.
     */
    private CSLoginPresenter CSLoginPresenter;
    private int type;
    /**
     * p_name and pid hold the last item tapped in the list, written by the adapter's OnItemClick
     * callback.
     */
    private String p_name;
    private int pid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_interested;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("全部项目");
        // The error panel starts hidden, and only onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDCS() {
       type = getIntent().getIntExtra("type", 0);

        CSLoginPresenter = new CSLoginPresenter(this);
        CSLoginPresenter.intest();

        // The content panel is shown again before the reply arrives, and onScuess or onFaile then
        // decides whether it stays or the error panel returns.
        retry.setOnClickListener(v -> {
            showLoading();
            CSLoginPresenter = new CSLoginPresenter(this);
            CSLoginPresenter.intest();

            netLin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        });
        Log.e("tag", "initData: ssss" );
    }


    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Both instanceof checks run, so the result's type alone picks the branch, and loading is
     * dismissed first whatever the type.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();

        if (o instanceof CSInterestBean) {
            CSInterestBean CSInterestBean = (CSInterestBean) o;
            int err = CSInterestBean.getErr();
            String msg = CSInterestBean.getMsg();
            // err 0 counts as success; any other value shows the reply's msg as a toast and leaves
            // the panels as they are.
            if (err == 0) {
                List<CSInterestBean.DataBean> data = CSInterestBean.getData();
                if (data != null) {

                    // The binding's unbind sets bound views to null, so a reply that arrives after
                    // the screen is torn down returns here without touching the layout.
                    if (submit == null) {
                        return;
                    }
                    submit.setVisibility(View.VISIBLE);
                    if (recyclerView == null) {
                        return;
                    }
                    rl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    CSAllProAdapter CSAllProAdapter = new CSAllProAdapter(data, CSAuditionAllProjectActivity.this, 0, submit, this);
                    // Every successful reply creates a new adapter and layout manager, so a retry
                    // replaces the old list instead of adding to it.
                    recyclerView.setLayoutManager(new LinearLayoutManager(CSAuditionAllProjectActivity.this));
                    recyclerView.setAdapter(CSAllProAdapter);

                    // Taps only record the chosen item's pid and name; OnItemClicks has an empty
                    // body.
                    CSAllProAdapter.setOnItemClickListener(new CSAllProAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int pid, String name) {
                            CSAuditionAllProjectActivity.this.pid = pid;
                            p_name = name;
                        }

                        @Override
                        public void OnItemClicks(int position, View view) {

                        }
                    });

                } else {
                    // err 0 without data is shown as a load failure rather than as an empty list.
                    loadFail();
                }

            } else {
                ToastUtil.showText(CSAuditionAllProjectActivity.this, msg);
            }
        }
        // A registration reply with err 0 moves on to the home screen, and any other err value is
        // ignored without a message.
        if (o instanceof CSRegisterBean) {
            if (((CSRegisterBean) o).getErr() == 0) {
                startActivity(new Intent(this, CSHomeActivity.class));
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (textOne == null) {
            return;
        }

        // Connectivity picks the error text and picture: with no network it shows the nonet
        // strings and the net image, and otherwise the load_fail image with the reload hint.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }

    /**
     * Shows the same panel as the network-available branch of onFaile, but without the null check
     * on bound views, so it needs the layout to still be bound.
     */
    public void loadFail() {
        dismissLoading();
        // 数据加载失败界面
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }


}
