/*
 * Shows the user's collected courses as a list, or a placeholder panel when there are none or the
 * request fails. getData hands this fragment to a new CSTopicCollPresenter along with the login
 * token, and the Contract.BaseView callbacks onScuess and onFaile handle the outcome. Data is
 * requested again on each resume, when the fragment is shown after being hidden, on
 * pull-to-refresh and on a retry tap. The retry label doubles as state: onScuess and noData set it
 * to "去听课", errorData sets another label, and onViewClicked picks navigation or reload by
 * comparing that text.
 */
package io.dcloud.chongshi.fragment.csmy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCollectCourseListActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCollectCourseAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSCollectCourseTwoAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.csmine.CSCollProBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSTopicCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

public class CSCollClassFragment extends BaseFragment implements Contract.BaseView {
    /**
     * These fields are null until the binding runs and again after unbind, which is why onScuess
     * and errorData test retry or textOne for null before touching the views.
     */
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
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
    private List<String> list;
    private CSCollectCourseTwoAdapter CSCollectCourseTwoAdapter;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public CSCollClassFragment() {
        // Required empty public constructor
    }


    public static CSCollClassFragment newInstance(String param1, String param2) {
        CSCollClassFragment fragment = new CSCollClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is requested every time the fragment resumes, including the first time it
        // appears.
        getData();
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void initDCS() {
        // Load-more is enabled and then at once marked as having no more data, so the footer shows
        // its no-more state instead of loading pages.
        courseRecordRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
        // REFRESH_FOOTER_NOTHING is a static field, so blanking it changes the no-more text read
        // by every ClassicsFooter, not only this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";//修改refreshlayout提示文字
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The refresh spinner is closed after a fixed 1000 ms, not when the reply arrives,
                // so a slow or failed request still ends it after one second.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    public void getData() {
        new CSTopicCollPresenter(this).collPro(returnToken(getActivity()));
    }

    @Override
    public void onScuess(Object result) {
        // Closing the loading indicator first means the one started by a retry tap is dismissed
        // whatever the reply holds.
        dismissLoading();
        // A reply that arrives after the views were unbound is dropped here.
        if (retry == null) {
            return;
        }
        if (result instanceof CSCollProBean) {
            CSCollProBean bean = (CSCollProBean) result;
            int err = bean.getErr();
            String msg = bean.getMsg();
            // The label is set before err is checked, so even an error reply leaves retry in
            // navigate mode and a later tap opens the home screen rather than reloading.
            retry.setText("去听课");
            // Only err 0 counts as success; any other value shows msg as a toast and leaves the
            // list and panel as they were.
            if (err == 0) {
                List<CSCollProBean.DataBean> data = bean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        // Each successful reply builds a fresh adapter and layout manager,
                        // replacing the previous list rather than updating it.
                        CSCollectCourseAdapter adapter = new CSCollectCourseAdapter(data, getContext());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(adapter);
                        adapter.setEvent(new CSCollectCourseAdapter.EventT() {
                            @Override
                            public void joinClass(CSCollProBean.DataBean.CollClassListBean bean, int collId, String name) {
                                String s_class_url = bean.getS_class_url();

                                SharePreferentionUtil.getInstance(getContext()).putSP("class_url", s_class_url);
                                Intent intent = new Intent(getContext(), CSCollectCourseListActivity.class);
                                intent.putExtra("coll_id", collId + "");
                                intent.putExtra("name", name);
                                startActivity(intent);

                            }
                        });
                    } else {
                        // An empty list and a null list both fall through to the no-data panel.
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }
        }
    }

    public void errorData() {
        if (textOne == null) {
            return;
        }
        // The image and message pair depend on whether NetUtil reports a network: without one the
        // no-network texts show, otherwise the load-failed texts.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        textTwo.setVisibility(View.VISIBLE);
        // Any label other than "去听课" makes a tap on retry reload the data.
        retry.setText("重新加载");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);

    }

    public void noData() {
        courseRecordRecyclerView.setVisibility(View.GONE);
        // noData reuses the error panel, so it must reset the image, the text colour, textTwo's
        // visibility and the retry label that errorData may have changed.
        imgNet.setBackgroundResource(R.mipmap.cs_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        errorData();
    }

    @Override
    protected void initVCS(View view) {

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_coll_class;
    }

    @OnClick({R.id.retry, R.id.text_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // With "去听课" a tap opens CSHomeActivity with the int extra "tab" set to 2; any
                // other label shows loading and fetches again.
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(getContext(), CSHomeActivity.class);
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                } else {
                    showLoading();
                    getData();

                }
                break;
            // A tap on text_two, which the binding also routes to this method, reaches this branch
            // and does nothing.
            default:
                break;
        }
    }
}
