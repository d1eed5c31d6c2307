package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cstopic.CSWrongAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cstopic.CSWrongBankBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题本：章节练习（type 2，展开后按章节列出错题）、历年真题（1）、模拟试题（3）三组，
 * 点开后由 CSWrongAdapter 进入 CSDoExActivity 练习。
 */
public class CSWrongActivity extends BaseActivity implements Contract.BaseView {
    private ExpandableListView wrongList;
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    private final List<CSWrongBankBean> groups = new ArrayList<>();
    private CSWrongAdapter adapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_wrong;
    }

    @Override
    protected void initVCS() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("错题本");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        wrongList = findViewById(R.id.wrong_list);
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
        addGroup("章节练习", 2);
        addGroup("历年真题", 1);
        addGroup("模拟试题", 3);
        adapter = new CSWrongAdapter(groups, this, wrongList);
        wrongList.setGroupIndicator(null);
        wrongList.setAdapter(adapter);
    }

    private void addGroup(String title, int type) {
        CSWrongBankBean group = new CSWrongBankBean();
        group.setTitle(title);
        group.setType(type);
        groups.add(group);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 做完题回来错题数会变，每次回到前台都重新拉取
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", SharePreferentionUtil.getInstance(this).getSP("new_sid"));
        map.put("type", 2);
        new CSBankCollPresenter(this).getErrList(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CSWrongBankBean && ((CSWrongBankBean) data).getErr() == 0) {
            groups.get(0).setData(((CSWrongBankBean) data).getData());
            netLin.setVisibility(View.GONE);
            wrongList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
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
        netLin.setVisibility(View.VISIBLE);
        wrongList.setVisibility(View.GONE);
    }
}
