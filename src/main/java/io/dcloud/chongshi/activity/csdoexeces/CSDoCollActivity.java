package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cstopic.CSDoCollAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cstopic.CSCollBankBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的题目（extra "sid" 为科目）：章节练习（type 2，展开后按章节列出）、历年真题（1）、模拟试题（3），
 * 由 CSDoCollAdapter 进入 CSDoExActivity 练习。
 */
public class CSDoCollActivity extends BaseActivity implements Contract.BaseView {
    private ExpandableListView collList;
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private final List<CSCollBankBean> groups = new ArrayList<>();
    private CSDoCollAdapter adapter;
    private String sid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_do_coll;
    }

    @Override
    protected void initVCS() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的收藏");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        collList = findViewById(R.id.do_coll_list);
        netLin = findViewById(R.id.net_lin);
        imgNet = findViewById(R.id.img_net);
        textOne = findViewById(R.id.text_one);
        textTwo = findViewById(R.id.text_two);
        findViewById(R.id.retry).setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    @Override
    protected void initDCS() {
        sid = getIntent().getStringExtra("sid");
        addGroup("章节练习", 2);
        addGroup("历年真题", 1);
        addGroup("模拟试题", 3);
        adapter = new CSDoCollAdapter(groups, this, collList);
        collList.setGroupIndicator(null);
        collList.setAdapter(adapter);
    }

    private void addGroup(String title, int type) {
        CSCollBankBean group = new CSCollBankBean();
        group.setTitle(title);
        group.setType(type);
        groups.add(group);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 练习中可能取消收藏，回到前台重新拉取
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        map.put("type", 2);
        new CSBankCollPresenter(this).getData(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (!(data instanceof CSCollBankBean)) {
            return;
        }
        CSCollBankBean bean = (CSCollBankBean) data;
        if (bean.getErr() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        groups.get(0).setData(bean.getData());
        netLin.setVisibility(View.GONE);
        collList.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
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
        netLin.setVisibility(View.VISIBLE);
        collList.setVisibility(View.GONE);
    }
}
