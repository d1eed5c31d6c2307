/*
 * Shows the user's feedback history. initDCS and the retry button call CSFeedPresenter.getFeed. A
 * CSFeedListBean reply either fills the RecyclerView with a new CSFeedListAdapter or, when its
 * list is null or empty, turns the net_lin panel into an empty-state message. Failures reuse the
 * same panel with no-network or load-failed text. The empty state hides the second line and the
 * retry button, so onFaile shows them again, which keeps retry available after an empty result.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSFeedListAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSFeedListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSFeedPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

public class CSFeedListActivity extends BaseActivity implements Contract.BaseView {
    private RecyclerView feedList;
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private TextView retry;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_feed_list;
    }

    @Override
    protected void initVCS() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("反馈记录");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        feedList = findViewById(R.id.feed_list);
        feedList.setLayoutManager(new LinearLayoutManager(this));
        netLin = findViewById(R.id.net_lin);
        imgNet = findViewById(R.id.img_net);
        textOne = findViewById(R.id.text_one);
        textTwo = findViewById(R.id.text_two);
        // Kept as a field because the empty state and onFaile toggle its visibility.
        retry = findViewById(R.id.retry);
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    @Override
    protected void initDCS() {
        // Fetched once here, not on resume, so the list refreshes only through retry.
        getData();
    }

    public void getData() {
        new CSFeedPresenter(this).getFeed(returnToken(this));
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Replies of any other type are ignored after loading is dismissed.
        if (!(data instanceof CSFeedListBean)) {
            return;
        }
        CSFeedListBean bean = (CSFeedListBean) data;
        if (bean.getErr() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        List<CSFeedListBean.DataBean> list = bean.getData();
        if (list != null && list.size() > 0) {
            netLin.setVisibility(View.GONE);
            feedList.setVisibility(View.VISIBLE);
            // A new adapter on each reply, so a retry replaces the whole list.
            feedList.setAdapter(new CSFeedListAdapter(this, list));
        } else {
            feedList.setVisibility(View.GONE);
            imgNet.setBackgroundResource(R.mipmap.cs_no_information_null_img);
            textOne.setText("暂无反馈记录");
            // Hidden because an empty history is not a failure to retry.
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackgroundResource(R.mipmap.net);
        } else {
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
            imgNet.setBackgroundResource(R.mipmap.load_fail);
        }
        // Restored here because the empty state hides them.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        feedList.setVisibility(View.GONE);
    }
}
