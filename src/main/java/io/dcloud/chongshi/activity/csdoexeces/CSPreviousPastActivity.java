/*
 * Lists exam papers of one kind: past papers when the type extra is "1", mock papers otherwise.
 * The papers are fetched page by page from CSBankPreviousPastPresenter. page and list are the
 * shared state. The first load, pull-to-refresh and retry reset page to 1 and clear list, while
 * load-more raises page. onScuess appends each response to list and compares the server total with
 * the list size to decide whether more can be loaded. Tapping a paper opens
 * CSPaperIntroduceActivity with its id, type and name and the current title.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cstopic.CSPreviousPastAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cstopic.CSPreviousPastBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankPreviousPastPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSPreviousPastActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    /**
     * Page number sent with the next request; load-more raises it by one, and the first load,
     * refresh and retry put it back to 1.
     */
    private int page = 1;
    /**
     * Built around list in initDCS and given list again through setData after every successful
     * response.
     */
    private CSPreviousPastAdapter CSPreviousPastAdapter;
    /**
     * All papers loaded so far across pages; refresh and retry empty it.
     */
    private List<CSPreviousPastBean.DataBean.TpListBean> list;
    /**
     * Paper kind from the intent; it is sent as type_id and compared with "1" to pick the titles
     * and empty-state texts.
     */
    private String type;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.retry)
    TextView retry;

    /**
     * While this is true, touches on the list are consumed by the touch listener set in initDCS;
     * onScuess sets it to false.
     */
    private boolean mIsRefreshing;

    @Override
    protected void initVCS() {
        type = getIntent().getStringExtra("type");
        // Prepares the empty-state panel with the no-items image and no second line; onScuess
        // hides the panel once the total is non-zero.
        imgNet.setBackgroundResource(R.mipmap.cs_no_gray_wuti);
        textTwo.setVisibility(View.GONE);
        if (type.equals("1")) {
            toolbarTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
        } else {
            toolbarTitle.setText("模拟试题");
            textOne.setText("暂时没有模拟试题");
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_previous_past;
    }

    @Override
    protected void initDCS() {
        list = new ArrayList<>();
        // Paging restarts at 1 for the first load.
        page = 1;
        getCsPreviousData(page);
        CSPreviousPastAdapter = new CSPreviousPastAdapter(list, CSPreviousPastActivity.this);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(CSPreviousPastActivity.this));
        dataQuestionBank.setAdapter(CSPreviousPastAdapter);
        CSPreviousPastAdapter.setOnItemClickListener(new CSPreviousPastAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (!OtherUtils.isFastClick()) {
                    return;
                }
                // position indexes list directly, so the adapter's rows must keep list's order.
                int n_id = list.get(position).getN_id();
                int n_type = list.get(position).getN_type();
                String n_name = list.get(position).getN_name();
                Intent intent = new Intent(CSPreviousPastActivity.this, CSPaperIntroduceActivity.class);
                intent.putExtra("n_id", n_id);
                intent.putExtra("type", n_type);
                // The title passed on becomes the typename part of the header on the paper
                // introduction screen.
                intent.putExtra("typename", toolbarTitle.getText().toString());
                intent.putExtra("name", n_name);
                startActivity(intent);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a 2-second delay the next page is requested, and the footer is finished
                // right away rather than when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The views may have been unbound during the delay; a null recycler means
                        // the screen is gone, so nothing is requested.
                        if (dataQuestionBank == null) return;
                        page = page + 1;
                        getCsPreviousData(page);
                        refreshlayout.finishLoadMore(true);
                    }
                }, 2000);
            }
        });
        // The footer's no-more-data text is set through a static field, so every ClassicsFooter
        // uses it from this point on.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        //滑到底部时自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh empties the list and redraws at once, then reloads page 1 so
                        // that its response fills the list again from the top.
                        if (list != null) {
                            list.clear();
                            if (CSPreviousPastAdapter != null) {
                                CSPreviousPastAdapter.notifyDataSetChanged();
                            }
                        }
                        page = 1;
                        getCsPreviousData(page);
                        if (refreshlayout != null) {
                            refreshlayout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });
        dataQuestionBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while the flag is set.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still showing when the screen is destroyed.
        dismissLoading();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * pnum sets the page size that load-more steps through; type_id and the stored new_sid pick
     * which papers are listed.
     */
    public void getCsPreviousData(int page) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pnum", "15");
        map.put("page", page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", type);
        map.put("sid", SharePreferentionUtil.getInstance(CSPreviousPastActivity.this).getSP("new_sid"));
        new CSBankPreviousPastPresenter(this).getData(returnToken(CSPreviousPastActivity.this), map);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry makes the same reset as pull-to-refresh, an empty list and page 1, but
                // without the delay.
                list.clear();
                CSPreviousPastAdapter.notifyDataSetChanged();
                page = 1;
                getCsPreviousData(page);
                break;
        }
    }

    @Override
    public void onScuess(Object s) {
        dismissLoading();
        if (s instanceof CSPreviousPastBean) {
            // Any answer of this type clears the refreshing flag, even when err is non-zero.
            mIsRefreshing = false;
            CSPreviousPastBean bean = ((CSPreviousPastBean) s);
            if (bean.getErr() == 0) {
                CSPreviousPastBean.DataBean data = bean.getData();
                // The fields are null once the bindings are cleared, so a late response stops
                // here.
                if (netLin == null) return;
                if (data != null) {
                    int total = data.getTotal();
                    // A zero total turns the panel into the empty-state message with no retry
                    // button and leaves it on screen; a non-zero total hides it.
                    if (total == 0) {
                        dismissLoading();
                        if (type.equals("1")) {
                            textOne.setText("暂时没有历年真题");
                        } else {
                            textOne.setText("暂时没有模拟试题");
                        }
                        imgNet.setBackgroundResource(R.mipmap.cs_no_gray_wuti);
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    } else {
                        netLin.setVisibility(View.GONE);
                    }
                    // Responses are appended, so each page adds to what earlier pages loaded;
                    // refresh and retry empty list first.
                    list.addAll(data.getTp_list());
                    if (list != null) {
                        CSPreviousPastAdapter.setData(list);
                        // Page 1 is redrawn through setData alone; later pages also call
                        // notifyDataSetChanged.
                        if (page != 1) {
                            CSPreviousPastAdapter.notifyDataSetChanged();
                        }
                        // Example: with a total of 40 and 15 per page, list holds 15, then 30, so
                        // load-more stays enabled; at 40 the sizes match and the footer switches
                        // to the no-more-data text. A zero total with an empty list also matches
                        // and shows that text.
                        if (total != list.size()) {
                            if (total == 0) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                }
            }
        }
    }

    /**
     * Unlike the success path, a failure keeps list and page as they are. It shows the
     * connectivity-dependent message with the retry button and brings back the second text line
     * that the empty state hides.
     */
    @Override
    public void onFaile(String s) {
        dismissLoading();
        if (textOne == null) return;
        if (!NetUtil.isNetworkAvailable(CSPreviousPastActivity.this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        retry.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }


}
