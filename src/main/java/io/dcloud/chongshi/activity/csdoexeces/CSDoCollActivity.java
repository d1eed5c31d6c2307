/*
 * Builds three fixed groups from TITLES and TYPES, hands them to an expandable list adapter, and
 * asks CSBankCollPresenter for the subject's collected questions on each resume. The reply arrives
 * in onScuess as a CSCollBankBean; its data goes into the first group only, and then the list
 * replaces the error panel. A failure swaps the list for the net_lin panel, with no-network or
 * load-failed text, and its retry button fetches again. The shared fields, setAdapter and showList
 * are package-visible so CSWrongActivity can reuse this screen with its own bean and request.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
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
 * The collected questions of the subject in extra "sid", in three groups: chapter practice (type 2, listed by chapter
 * when opened), past papers (1) and mock papers (3). CSWrongActivity shows the wrong questions the same way.
 */
public class CSDoCollActivity extends BaseActivity implements Contract.BaseView {
    static final String[] TITLES = {"章节练习", "历年真题", "模拟试题"};
    /**
     * TYPES[i] is the type of TITLES[i]; initDCS pairs them by index, so both arrays must keep the
     * same length and order.
     */
    static final int[] TYPES = {2, 1, 3};
    ExpandableListView collList;
    private LinearLayout netLin;
    private ImageView imgNet;
    private TextView textOne;
    private TextView textTwo;
    /**
     * Index 0 is the chapter group, the only one that getData's reply fills.
     */
    private final List<CSCollBankBean> groups = new ArrayList<>();
    private BaseExpandableListAdapter adapter;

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
        // Shows loading before refetching; onScuess and onFaile both dismiss it.
        findViewById(R.id.retry).setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    @Override
    protected void initDCS() {
        for (int i = 0; i < TITLES.length; i++) {
            CSCollBankBean group = new CSCollBankBean();
            group.setTitle(TITLES[i]);
            group.setType(TYPES[i]);
            groups.add(group);
        }
        setAdapter(new CSDoCollAdapter(groups, this, collList));
    }

    /**
     * Subclasses call this from initDCS; showList relies on adapter having been set here first.
     */
    void setAdapter(BaseExpandableListAdapter adapter) {
        this.adapter = adapter;
        // A null indicator removes the default expand arrow.
        collList.setGroupIndicator(null);
        collList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Practice may change the counts, so fetch again on each return.
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", getIntent().getStringExtra("sid"));
        // Type 2 asks only for chapter practice, which matches groups.get(0) in onScuess.
        map.put("type", 2);
        new CSBankCollPresenter(this).getData(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Replies of any other type are ignored after loading is dismissed, and the view stays as
        // it was.
        if (!(data instanceof CSCollBankBean)) {
            return;
        }
        CSCollBankBean bean = (CSCollBankBean) data;
        // An error reply shows its message and keeps the previous list and panel state.
        if (bean.getErr() != 0) {
            ToastUtil.showText(this, bean.getMsg());
            return;
        }
        groups.get(0).setData(bean.getData());
        showList();
    }

    void showList() {
        netLin.setVisibility(View.GONE);
        collList.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // Offline gets the no-network image and text; a failure while online gets load-failed with
        // a reload hint.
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
