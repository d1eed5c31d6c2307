/*
 * Shows the user's live sessions as a list loaded ten rows per page, grouped under sticky date
 * headers, with pull-to-refresh, load-more, an empty panel and a failure panel. Every network
 * reply comes back through onScuess, which branches on the result type: stream pages, login data
 * whose first agreement entry starts the signing check, and a result whose err drives contract
 * upload and signing. Signing chains FaddApi calls through InspectContract, getPopAgreement,
 * fadada, findPersonCertInfo, getPopRatifyAnAccord and getCheckCard. These share agreeId, billNos,
 * agr_cou, agree_type, person_name and id_card in fields, and ver_url, transactionNo and
 * access_token in shared preferences. onActivityResult reports the verification outcome through
 * the static isSeePerson flag.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.livemodule.utils.DensityUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.csmy.CSAgreementActivity;
import io.dcloud.chongshi.adapter.cslive.CSLiveTwoAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamListBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.fadada.FaddApi;
import io.dcloud.chongshi.fadada.LoadingDialog;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLivePresenter;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.NetTwoUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OSUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.ScreenListenerUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves as the view for every CSLivePresenter and CSLoginPresenter the class creates, since each
 * is built with this fragment, so onScuess and onFaile receive the replies of all of them and must
 * tell them apart by result type.
 */
public class CSLiveFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    /**
     * The field has the same name as its type. In an expression such as
     * CSLivePresenter.update(...) the bare name means this field, and after new it means the type.
     * getData and initDCS each replace it with a fresh presenter, and getCheckCard sends nothing
     * while it is still null.
     */
    private CSLivePresenter CSLivePresenter;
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
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    /**
     * alertDialogs holds the bottom sheet from getPopRatifyAnAccord and is replaced on every call.
     * agreedialog holds the consent dialog from getPopAgreement and is created only while it is
     * null.
     */
    private AlertDialog alertDialogs;
    private AlertDialog agreedialog;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * One-based page number sent as "page". initDCS, pull-to-refresh and setUserVisibleHint reset
     * it to 1, and each load-more adds one. While it is 1, a non-empty reply replaces endList
     * instead of appending to it.
     */
    private int page = 1;
    private int type = 1;
    private RelativeLayout pop_naneRl;
    private RelativeLayout pop_pswdRl;
    private RelativeLayout pop_succeed_rl;
    private RelativeLayout pop_fall_rl;
    private EditText edname;
    private EditText edpswd;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    private Button btn;
    private InputMethodManager imm;
    private PopupWindow popupWindow;
    private ImageView imgBtn;
    private CSLiveTwoAdapter yLiveAdapter;
    /**
     * Rows gathered across all loaded pages. It is handed to CSLiveTwoAdapter and read by the
     * header views. onScuess mutates it in place and then calls notifyDataSetChanged on the
     * adapter.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> endList = new ArrayList<>();
    private PowerfulStickyDecoration decoration;
    private Button consentBtn;
    private ProgressBar loadingText;
    private TextView login_dialog_btext;
    private TextView disagreeBtn;
    /**
     * agreeId, billNos, agr_cou and agree_type are copied from the first entry of the login data's
     * agreement list. agreeId and billNos go into the FaddApi calls and getCheckCard. agr_cou is
     * compared with 3 in findPersonCertInfo, and agree_type chooses the consent text in
     * getPopAgreement.
     */
    private int agreeId;
    private TextView text;
    private String billNos;
    private int agr_cou;
    private int agree_type;
    /**
     * Static, so its value outlives any single instance of this fragment. A verification page that
     * returns results 1 sets it true, and the consent button then goes straight to
     * findPersonCertInfo instead of fadada. A successful agreement update sets it false again.
     */
    public static boolean isSeePerson = false;
    private TextView tv_reminder;
    /**
     * Written only by the watcher built in listener. btn is enabled only while both flags are
     * true.
     */
    private boolean nameFilled;
    private boolean pswdFilled;
    private Map<String, Object> headmap;
    /**
     * Filled from the certificate-info reply, shown prefilled in the sheet, overwritten with the
     * values the user confirms on btn, and sent by getCheckCard.
     */
    private String person_name;
    private String id_card;
    /**
     * Created and started in getPopAgreement only while null, so the screen-state callbacks are
     * registered once per fragment instance, and ended in onDestroy.
     */
    private ScreenListenerUtils screenListener;

    /**
     * Stores both strings in the arguments bundle so they survive the system re-creating the
     * fragment; onCreate reads them back under the same ARG_PARAM keys.
     */
    public static CSLiveFragment newInstance(String param1, String param2) {
        CSLiveFragment fragment = new CSLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens on resume unless the stored is_stu value is "1".
        String isSutent = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (isSutent.equals("1")) {
            // getDatas is sent only while PowerManager reports the screen on; the estAdd request
            // below goes out for any "1" student, whatever the screen state.
            if (isLight()) {
                getDatas();
            }
            CSLoginPresenter cs = new CSLoginPresenter(this);
            Map<String, Object> token = returnToken(getActivity());
            if (isSutent.equals("1")) {
                cs.estAdd(token);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen-state receiver is registered once, on the host activity.
        if (screenListener != null) {
            screenListener.end();
        }
    }

    /**
     * Reads PowerManager.isScreenOn through the host activity, so it needs the fragment to be
     * attached; the result is also logged.
     */
    public boolean isLight() {
        PowerManager mPowerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = mPowerManager.isScreenOn();
        Log.e("协议", "isLight: " + screenOn);
        return screenOn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initVCS(View v) {
        // The network-error panel starts hidden at view setup; only loadFail makes it visible
        // again.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Builds the student-info request: info is the JPush registration ID, term_type is 3 when
     * OSUtil.isPad reports a tablet and 4 otherwise, and is_agree_sign is fixed at 1. It is sent
     * through a new CSLoginPresenter with the token from returnToken. It is called from onResume,
     * the success button, the sheet's close image and after a successful agreement update.
     */
    public void getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("info", JPushInterface.getRegistrationID(getContext()));
        if (OSUtil.isPad(getContext())) {
            map.put("term_type", 3);
        } else {
            //手机
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        new CSLoginPresenter(this).stuInfo(returnToken(getActivity()), map);
    }

    /**
     * Switches the signing sheet to its success panel and turns btn into a reload button. It
     * depends on getPopRatifyAnAccord having bound the panel and btn fields first, or these calls
     * dereference null.
     */
    public void Agreesuccess() {
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);
        btn.setText("立刻学习");
        // 立刻学习按钮
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
        // 进度条圆圈的点击事件，不可点击
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setEnabled(true);
        // The button is re-enabled with the active background because the text watcher may have
        // left it disabled with the pale one.
        btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
    }

    /**
     * Switches the sheet to its failure panel, cancels the loading dialog and turns btn into a
     * dial button. findPersonCertInfo calls it once agr_cou reaches 3, and the err 3 branch of
     * onScuess calls it as well.
     */
    public void AgreeFail() {
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        LoadingDialog.cancelDialogForLoading();
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dialIntents = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                // placed, so no call permission is involved.
                dialIntents.setAction(Intent.ACTION_DIAL);
                dialIntents.setData(Uri.parse("tel:" + CSConstants.PHONE));
                startActivity(dialIntents);
            }

        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
    }

    /**
     * Requests one page of streams: the current page and a count of 10, which matches the
     * size-below-10 check in onScuess that marks the last page. A new presenter is created on
     * every call.
     */
    public void getData() {
        CSLivePresenter = new CSLivePresenter(CSLiveFragment.this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        CSLivePresenter.update(returnToken(getActivity()), map);
        Log.e("协议", "getData: ====---、、" + CSLivePresenter.toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && endList.isEmpty()) {
            // Becoming visible with no rows loaded resets paging, so the next load-more asks for page 2.
            page = 1;
        }
    }

    @Override
    protected void initDCS() {
        showLoading();
        page = 1;
        CSLivePresenter = new CSLivePresenter(this);
        // Clearing the rows and dropping the adapter reference makes the next non-empty reply go
        // down the yLiveAdapter == null path in onScuess, which builds a new adapter and header
        // decoration.
        if (endList != null && endList.size() > 0) {
            endList.clear();
            if (yLiveAdapter != null) {
                yLiveAdapter = null;
            }
        }
        if (decoration != null) {
            // Drops the decoration's cached header data so that headers from the earlier rows are
            // not reused.
            decoration.clearCache();

        }

        // 获取数据

        getData();


        // 下拉刷新和上啦加载
        if (courseRecordRefreshLayout != null) {
            // Ends any refresh animation still running when the fragment reinitialises.
            courseRecordRefreshLayout.finishRefresh();
        }
        // REFRESH_FOOTER_NOTHING is a static field, so this text is shared by every ClassicsFooter
        // rather than set on this one footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // After a 2000 ms delay the page number advances and the next page is requested.
                // finishLoadMore runs as soon as the request is sent, not when its reply arrives.
                // From page 1, one load-more asks for page 2.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        getData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // After a 2000 ms delay paging restarts at 1 and the rows are emptied and the
                // adapter notified, so stale rows disappear before page 1 is requested again.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        page = 1;
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (yLiveAdapter != null) {
                                yLiveAdapter.notifyDataSetChanged();
                            }
                        }

                        getData();

                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });
        // Retry shows the loading state and repeats the request for the current page without
        // resetting page.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });

    }


    /**
     * Shown to non-students when no rows come back. The fixed prefix is 24 characters long, so
     * both spans run from index 24 to the end and cover exactly CSConstants.PHONE, painting it
     * blue and making it open the dialer through TextClick.
     */
    public void settextSpnn() {
        String content = "您还未购买课程，先看看公开课吧！若需购买，请联系" + CSConstants.PHONE;
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        span.setSpan(new TextClick(), 24, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(span);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }



    /**
     * 实现网络请求成功之后的回调
     *
     * @param o 返回的javaBen类
     */
    @Override
    public void onScuess(final Object o) {
        // The loading indicator is dismissed before any branching, so every reply type clears it.
        dismissLoading();
        // Stream page: a non-zero err shows the failure panel, and a null data or a null list
        // shows the empty state.
        if (o instanceof CSLiveStreamBean) {

            CSLiveStreamBean streamBean = (CSLiveStreamBean) o;
            if (streamBean.getErr() == 0) {
                CSLiveStreamBean.DataBean data = streamBean.getData();
                if (data != null) {
                    List<CSLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // A page shorter than 10 rows is the last one, and the footer switches to
                        // its no-more state. For example, page 3 returning 4 rows appends those 4
                        // and stops further load-more. On page 1 the old rows are dropped first,
                        // so the reply replaces them.
                        if (list.size() < 10) {
                            if (endList != null) {
                                if (page == 1) {
                                    endList.clear();
                                }
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {
                            if (endList != null) {
                                if (page == 1) {
                                    endList.clear();
                                }
                            }
                            // A non-empty page shows the list container and the list and hides the
                            // error and empty panels.
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            //  取出集合中的时间
                            for (int i = 0; i < endList.size(); i++) {
                                CSLiveStreamListBean bean = new CSLiveStreamListBean();
                                String aTime = DateUtil.getYear(endList.get(i).getLive_lat());
                                bean.setTime(aTime);
                                endList.get(i).setTime(aTime);
                                endList.set(i, endList.get(i));
                            }

                            // 根据实体类中的时间排序
                            final List<CSLiveStreamBean.DataBean.ListBean> time = SortListUtil.sort(endList, "time");

                            // The first non-empty page builds the adapter, a vertical
                            // LinearLayoutManager and the sticky header decoration with 40 dp
                            // headers. Later pages only notify the existing adapter.
                            if (yLiveAdapter == null) {
                                yLiveAdapter = new CSLiveTwoAdapter(endList, getActivity());
                                yLiveAdapter.getData();
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                                decoration = PowerfulStickyDecoration.Builder
                                        .init(new PowerGroupListener() {
                                            @Override
                                            public String getGroupName(int position) {
                                                // The decoration groups rows by the name returned
                                                // here, so rows with equal titles from returnTitle
                                                // fall under one header.
                                                return returnTitle(time, position);
                                            }

                                            @Override
                                            public View getGroupView(int position) {
                                                //获取自定定义的组View
                                                View view = getLayoutInflater().inflate(R.layout.item_cs_time, null, false);
                                                TextView time = view.findViewById(R.id.collect_course_background);
                                                time.setText(returnTitle(endList, position));
                                                return view;
                                            }

                                        })
                                        .setGroupHeight(DensityUtil.dp2px(getContext(), 40))
                                        .build();
                                courseRecordRecyclerView.addItemDecoration(decoration);
                                courseRecordRecyclerView.setAdapter(yLiveAdapter);

                            } else {
                                if (yLiveAdapter != null) {
                                    yLiveAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            // An empty page shows the empty state only when nothing has been
                            // loaded yet. An empty later page keeps the existing rows, and the
                            // footer is already in its no-more state because 0 is below 10.
                            if (endList.size() <= 0) {
                                Log.e("协议", "onScuess: aaaaaaa");
                                noData();
                            }
                        }
                    } else {
                        Log.e("协议", "onScuess: bbbbbbb");
                        noData();
                    }
                } else {
                    Log.e("协议", "onScuess: cccccccc");
                    noData();
                }
            } else {
                Log.e("协议", "onScuess: ddddddddd");
                loadFail();
            }

        } else if (o instanceof CSRegisterBean) {
            // err 0 starts the contract upload with the reply's data string, err 3 shows msg and
            // the failure panel, err 4 closes both dialogs and the keyboard, and any other err
            // shows msg.
            CSRegisterBean bean = (CSRegisterBean) o;
            int err = bean.getErr();
            String msg = bean.getMsg();
            String data = bean.getData();
            Log.e("tag", "onScuess: " + data + "===" + msg + "===" + err);
            //上传文件
            if (err == 0) {

                FaddApi.UploadDocs(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The upload reply's data is itself a JSON string holding ContractId.
                            // That id, with agreeId and billNos, goes to Extsign, whose data on
                            // code 0 is a URL opened in WebViewActivity with type 2 under request
                            // code 3003. Any parse exception cancels the loading dialog and shows
                            // the load-failure text.
                            if (JSON.parseObject(response).getIntValue("code") == 0) {
                                String contractid = JSON.parseObject(response).getString("data");
                                JSONObject jsonObject = JSON.parseObject(contractid);
                                String ContractId = jsonObject.getString("ContractId");
                                FaddApi.Extsign(ContractId, agreeId, billNos, new com.zhy.http.okhttp.callback.StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Log.e("tag", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("tag", "onResponse:合同上传 " + response);
                                        if (JSON.parseObject(response).getIntValue("code") == 0) {
                                            String st = JSON.parseObject(response).getString("data");
                                            Log.e("tag", "onResponse: " + st);
                                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                                            intent.putExtra("type", 2);
                                            intent.putExtra("url", st);
                                            startActivityForResult(intent, 3003);
                                        }

                                    }
                                });
                            }
                        } catch (Exception e) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                        }
                    }
                }, data);

            } else if (err == 3) {
                ToastUtil.showText(getContext(), msg);
                AgreeFail();
            } else if (err == 4) {
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (imm != null) {
                    if (edname != null) {
                        imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                    }
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }

        } else if (o instanceof CSLoginBean) {
            // Login data: err 0 with non-null data saves the whole data object as JSON under
            // user_info. Only the first agreement entry is used. With entries present, the
            // keyboard and both dialogs are closed and InspectContract starts the signing check;
            // with no entries, disMiss only closes the dialogs. A non-zero err is not acted on.
            CSLoginBean loginBean = (CSLoginBean) o;
            int err = loginBean.getErr();
            if (err == 0) {
                CSLoginBean.DataBean data = loginBean.getData();
                if (data != null) {
                    List<CSLoginBean.DataBean.AgreeIdAppListBean> agree_id_app_list = data.getAgree_id_app_list();
                    String jsonStr = GsonUtil.toJsonStr(data);
                    SharePreferentionUtil.getInstance(getContext()).putSP("user_info", jsonStr);
                    if (agree_id_app_list != null) {
                        if (agree_id_app_list.size() > 0) {
                            agreeId = agree_id_app_list.get(0).getAgr_id();
                            agr_cou = agree_id_app_list.get(0).getAgr_cou();
                            agree_type = agree_id_app_list.get(0).getType();
                            billNos = agree_id_app_list.get(0).getBill_no();
                            if (imm != null) {
                                if (edname != null) {
                                    imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                                }
                            }
                            if (alertDialogs != null) {
                                alertDialogs.dismiss();
                            }
                            if (agreedialog != null) {
                                // The dialog is dismissed and the field cleared, so the
                                // next getPopAgreement call creates a new dialog; that method only
                                // calls create() when the field is null.
                                agreedialog.dismiss();
                                agreedialog = null;
                            }
                            LoadingDialog.cancelDialogForLoading();
                            InspectContract();
                        } else {
                            disMiss();
                        }
                    } else {
                        disMiss();
                    }
                } else {
                    disMiss();
                }
            }
        }


    }

    /**
     * Turns a row's time string into a header title and returns "" for an empty list. The string
     * must contain 年 with a number before it, or the split or Integer.valueOf throws. A time in
     * another year is returned unchanged. In the current year, today's rows become 今日直播, and
     * otherwise the part after 年 is kept, minus one leading zero, so a suffix 07… becomes 7….
     */
    public String returnTitle(List<CSLiveStreamBean.DataBean.ListBean> list, int position) {
        String time = "";

        if (list.size() != 0) {
            time = list.get(position).getTime();
            boolean isTodays = DateUtil.isTodays(time);
            String[] line = time.split("年");
            boolean isCuryear = DateUtil.isCurrentYea(Integer.valueOf(line[0]));
            String lines = line[1];

            if (isCuryear) {
                //判断当前时间和要显示的时间
                if (isTodays) {
                    //今天
                    time = "今日直播";
                } else if (lines.startsWith("0")) {
                    time = lines.substring(1);
                } else {
                    time = lines;
                }
            }
        }

        return time;
    }

    /**
     * Closes whichever dialogs exist and hides the keyboard from edname. Unlike the login branch,
     * it keeps agreedialog set, so getPopAgreement reuses that dialog.
     */
    public void disMiss() {
        if (alertDialogs != null) {
            alertDialogs.dismiss();
        }
        if (agreedialog != null) {
            agreedialog.dismiss();
        }
        if (imm != null) {
            if (edname != null) {
                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
            }
        }
    }

    /**
     * Empty state. For a student (is_stu "1") the list is hidden, and the text depends on the
     * SHOWdirect flag: "1" says the class type has no live lessons, and anything else says there
     * are no upcoming lives. For other users the text is the dial link from settextSpnn.
     */
    public void noData() {
        String show = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.SHOWdirect);
        String isSutent = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (isSutent.equals("1")) {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            if (show.equals("1")) {
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordEmptyText.setText("暂无直播预告哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    /**
     * 接口请求失败的回调方法
     *
     * @param msg 失败信息
     */
    @Override
    public void onFaile(String msg) {
        Log.e("协议", "onFaile: " + msg);
        dismissLoading();
        // A null textOne means the bound views are not available, so only the loading state is
        // cleared and no panel is touched.
        if (textOne == null) {
            return;
        }
        loadFail();
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Chooses the icon and the two messages by NetUtil.isNetworkAvailable: with a network it shows
     * load-failure and click-to-reload, and without one it shows the no-network pair. It then
     * shows retry and the error panel and hides the list container.
     */
    public void loadFail() {
        dismissLoading();
        boolean isNet = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(isNet ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(isNet ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(isNet ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_live;
    }

    /**
     * Shows the consent dialog for the agreement named by agree_type. It must run after the login
     * data has filled agree_type, agreeId and billNos, because the title link and the signing
     * calls read them.
     */
    public void getPopAgreement() {
        View RestaurantView = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder AlertDialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        AlertDialog.setView(RestaurantView);
        AlertDialog.setCancelable(false);
        if (agreedialog == null) {
            agreedialog = AlertDialog.create();
        }
        loadingText = (ProgressBar) RestaurantView.findViewById(R.id.loading_progressBar);
        //同意协议
        consentBtn = RestaurantView.findViewById(R.id.login_Dialog_consent_btns);
        login_dialog_btext = RestaurantView.findViewById(R.id.login_Dialog_btext);
        //不同意协议
        disagreeBtn = RestaurantView.findViewById(R.id.login_Dialog_disagree_btn);
        tv_reminder = RestaurantView.findViewById(R.id.tv_reminder);
        text = RestaurantView.findViewById(R.id.login_Dialog_atexts);

        Log.e("tag", "getPopAgreement: " + agree_type);
        // Types 1 to 4 choose the agreement title. Each span starts at index 3, after the two
        // characters "a " and the opening 《, and ends before 》: 3 to 11 covers the 8-character
        // title of type 1, and 3 to 13 covers the titles of types 2 to 4, which are two characters
        // longer. Any other agree_type leaves the text as it is in the layout.
        if (agree_type == 1) {
            SpannableStringBuilder span = new SpannableStringBuilder("a " + "《示例书院班型协议》主要用来约定学员与示例教育集团权利与义务。");
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            span.setSpan(new TextClicks(), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(span);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 2) {
            SpannableStringBuilder span = new SpannableStringBuilder("a " + "《示例书院高阶班型协议》主要用来约定学员与示例教育集团权利与义务。");
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            span.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(span);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 3) {
            SpannableStringBuilder span = new SpannableStringBuilder("a " + "《示例书院高端班型协议》主要用来约定学员与示例教育集团权利与义务。");
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            span.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(span);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (agree_type == 4) {
            SpannableStringBuilder span = new SpannableStringBuilder("a " + "《示例书院特训班型协议》主要用来约定学员与示例教育集团权利与义务。");
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            span.setSpan(new TextClicks(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(span);
            text.setBackground(null);
            text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        //监听息屏
        if (screenListener == null) {
            ScreenListenerUtils l = new ScreenListenerUtils(getActivity());
            screenListener = l;
            l.begin(new ScreenListenerUtils.ScreenStateListener() {
                @Override
                public void onScreenOn() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff: 屏幕打开了");
                }

                @Override
                public void onScreenOff() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff: 屏幕关闭了");
                }

                @Override
                public void onUserPresent() {
                    if (agreedialog != null) {
                        agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff: 解锁了");
                }
            });
        }

        // 同意协议
        consentBtn.setOnClickListener(v -> {
            // Signing goes ahead only when CAMERA, READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE are all granted; otherwise AuthorityDialog is shown for those
            // three permissions and the consent dialog stays open.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                LoadingDialog.showDialogForLoading(getActivity());
                // The loading dialog is already showing here, and the signing chain starts only
                // when OtherUtils.isFastClicks() returns true.
                if (OtherUtils.isFastClicks()) {
                    // isSeePerson true means the verification page has already reported results 1,
                    // so account registration in fadada is skipped.
                    if (isSeePerson) {
                        findPersonCertInfo();
                    } else {
                        fadada();
                    }
                }

            } else {
                new AuthorityDialog("签署协议", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).show();
            }
        });

        // The window animation is turned off and the background made transparent after show; the
        // window belongs to the dialog once create has run.
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        agreedialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Refreshes the access token, saved under access_token for fadada to read, and then asks the
     * platform whether the agreement in agreeId and billNos has signing records. With records, the
     * agreement is updated and getDatas reloads the login data, which runs this check again for
     * whatever agreement list comes back. With none, the consent dialog is shown. Parse exceptions
     * are swallowed at both levels, so a malformed reply leaves the loading state as it was.
     */
    public void InspectContract() {
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.e("tag", "onResponse: regaccessToken");
                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                        String idtoken = JSON.parseObject(response).getString("data");
                        JSONObject jsonObject = JSON.parseObject(idtoken);
                        String access_token = jsonObject.getString("access_token");
                        SharePreferentionUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.InspectContract(agreeId + "", billNos, new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e("tag", "onResponse: " + response);
                                    if (JSON.parseObject(response).getIntValue("code") == 0) {
                                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                                        if (data.size() > 0) {
                                            String bill_no = null;
                                            String manyPdfUrl = null;
                                            // Each pass overwrites the two values, so the last
                                            // record wins: with three records, bill_no and
                                            // view_pdf_url come from index 2.
                                            for (int i = 0; i < data.size(); i++) {
                                                JSONObject jsonObject1 = data.getJSONObject(i);
                                                bill_no = jsonObject1.getString("bill_no");
                                                manyPdfUrl = jsonObject1.getString("view_pdf_url");
                                            }
                                            Log.e("tag", "onResponse:查询平台有没有签署成功 " + bill_no + "===" + manyPdfUrl);
                                            FaddApi.AgreeMent(agreeId, bill_no, manyPdfUrl, new com.zhy.http.okhttp.callback.StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {

                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        Log.e("tag", "onResponse: " + response);
                                                        // Completion counts only when err is 0 and msg
                                                        // equals the exact update-success text; any other
                                                        // reply leaves the loading dialog open.
                                                        if (JSON.parseObject(String.valueOf(response)).getIntValue("err") == 0) {
                                                            String msg = JSON.parseObject(String.valueOf(response)).getString("msg");
                                                            if (msg.equals("更新成功")) {
                                                                if (agreedialog != null) {
                                                                    agreedialog.dismiss();
                                                                }
                                                                isSeePerson = false;
                                                                LoadingDialog.cancelDialogForLoading();
                                                                getDatas();
                                                            }
                                                        }
                                                    } catch (Exception e) {

                                                    }

                                                }
                                            });

                                        } else {

                                            getPopAgreement();
                                        }
                                    }
                                } catch (Exception s) {
                                }
                            }
                        });

                    }
                } catch (Exception s) {
                }
            }
        });
    }


    /**
     * Registers the signing account. It stores ver_url, transactionNo and customer_id, then
     * branches on the returned start value. Replies without a "code" key are ignored.
     */
    public void fadada() {

        //此处为regAccount页面

        String aToken = SharePreferentionUtil.getInstance(getContext()).getSP("access_token");
        FaddApi.regAccount(aToken, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onErroraccess_token: " + e.getMessage());
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (!JSON.parseObject(response).containsKey("code")) return;
                    int code = JSON.parseObject(response).getIntValue("code");
                    String msg = JSON.parseObject(response).getString("msg");
                    if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String customer_id = JSON.parseObject(data).getString("customer_id");
                        String trans = JSON.parseObject(data).getString("trans");
                        String ver_url = JSON.parseObject(data).getString("ver_url");
                        // start 1 first fetches a verification URL, decodes it with FaddApi.decode
                        // and stores it as ver_url, overwriting the value saved just above, along
                        // with a new transactionNo. start 2 goes straight to findPersonCertInfo
                        // with the stored values. Any other start shows msg.
                        int start = JSON.parseObject(data).getIntValue("start");
                        SharePreferentionUtil.getInstance(getContext()).putSP("ver_url", ver_url);
                        SharePreferentionUtil.getInstance(getContext()).putSP("transactionNo", trans);
                        SharePreferentionUtil.getInstance(getContext()).putSP("customer_id", customer_id);

                        String mTenantId = SharePreferentionUtil.getInstance(getContext()).getSP("transactionNo");

                        if (start == 1) {
                            //当开始人脸认证
                            FaddApi.getAuthPersonurl(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("tag", "onErrord: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        if (!JSON.parseObject(response).containsKey("code")) return;
                                        int codes = JSON.parseObject(response).getIntValue("code");
                                        if (codes == 0) {
                                            String data = JSON.parseObject(response).getString("data");
                                            String url = JSON.parseObject(data).getString("url");
                                            String transactionNo = JSON.parseObject(data).getString("transactionNo");
                                            //存储 transactionNo
                                            SharePreferentionUtil.getInstance(getContext()).putSP("transactionNo", transactionNo);
                                            // 解码url
                                            String s = FaddApi.decode(url);
                                            SharePreferentionUtil.getInstance(getContext()).putSP("ver_url", s);
                                            // The ver_url stored on the line above is read at the
                                            // start of findPersonCertInfo, so the decoded URL is
                                            // the one it opens.
                                            findPersonCertInfo();
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } else if (start == 2) {
                            findPersonCertInfo();
                        } else {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtil.showText(getContext(), msg);
                        }
                    } else {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showText(getContext(), msg);
                    }
                } catch (Exception e) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showText(getContext(), getResources().getString(R.string.data_load_fail));
                }
            }
        });

    }

    /**
     * ver_url is read once, before the request, and the callbacks below open that value. Code 2
     * means verification is still needed and opens the verification page. Code 0 carries the
     * certified name, ID card and transaction number, shows the signing sheet and, unless agr_cou
     * has reached 3, applies for a certificate.
     */
    public void findPersonCertInfo() {
        String ver_url = SharePreferentionUtil.getInstance(getContext()).getSP("ver_url");
        FaddApi.findPersonCertInfo(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                try {
                    if (!JSON.parseObject(response).containsKey("code")) return;
                    int code = JSON.parseObject(response).getIntValue("code");
                    if (code == 2) {
                        LoadingDialog.cancelDialogForLoading();
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", ver_url);
                        // Request code 3002 is what onActivityResult checks together with result
                        // code 3001 to set isSeePerson.
                        startActivityForResult(intent, 3002);
                    } else if (code == 0) {
                        String data = JSON.parseObject(response).getString("data");
                        String transaction_no = JSON.parseObject(data).getString("transaction_no");
                        person_name = JSON.parseObject(data).getString("person_name");
                        id_card = JSON.parseObject(data).getString("id_card");
                        SharePreferentionUtil.getInstance(getContext()).putSP("transaction_no", transaction_no);
                        // The sheet shows the verified name and ID. From the third failed check on
                        // (agr_cou >= 3) it offers a call instead of signing.
                        getPopRatifyAnAccord();
                        // getPopRatifyAnAccord has just bound the sheet's panels, so AgreeFail can
                        // switch them to the failure view. The certificate request is then
                        // skipped.
                        if (agr_cou >= 3) {
                            AgreeFail();
                            return;
                        }
                        //申领证书
                        FaddApi.ApplyCert(new com.zhy.http.okhttp.callback.StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("tag", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("tag", "onResponse: " + response);
                                if (!JSON.parseObject(response).containsKey("code")) return;
                                int codes = JSON.parseObject(response).getIntValue("code");
                                if (codes == 0) {
                                    getCheckCard();
                                } else if (codes == 5) {
                                    LoadingDialog.cancelDialogForLoading();
                                    String msg = JSON.parseObject(response).getString("msg");
                                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", ver_url);
                                    startActivityForResult(intent, 3002);
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }

                Log.e("tag", "onResponse: " + response);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & evaluates both comparisons, which gives the same result as &&
        // here. Only results 1 from request 3002 with result 3001 sets the flag, and the next
        // consent click then skips account registration.
        if (requestCode == 3002 & resultCode == 3001) {
            if (data.getIntExtra("results", 0) == 1) {
                //完成签署 走接口
                isSeePerson = true;

            }
        }
        if (requestCode == 3003 & resultCode == 3004) {
            data.getIntExtra("results", 0);
        }
    }

    /**
     * Builds a new bottom sheet on every call and rebinds btn, the panels and both edit fields to
     * it, so Agreesuccess and AgreeFail always act on the latest sheet. The fields open prefilled
     * with person_name and id_card.
     */
    public void getPopRatifyAnAccord() {
        View RestaurantView = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder AlertDialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        AlertDialog.setView(RestaurantView);
        AlertDialog.setCancelable(false);
        alertDialogs = AlertDialog.create();
        btn = RestaurantView.findViewById(R.id.pop_btn);
        imgBtn = RestaurantView.findViewById(R.id.pop_imgBtn);
        eliminateImg = RestaurantView.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = RestaurantView.findViewById(R.id.pop_sf_eliminate);
        ImageView pop_succeed_img = RestaurantView.findViewById(R.id.pop_succeed_img);
        ImageView pop_fall_img = RestaurantView.findViewById(R.id.pop_fall_img);
        // 名称ed
        pop_naneRl = RestaurantView.findViewById(R.id.pop_naneRl);
        pop_pswdRl = RestaurantView.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = RestaurantView.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = RestaurantView.findViewById(R.id.pop_fall_Rl);
        TextView pop_fall_text = RestaurantView.findViewById(R.id.pop_fall_text);
        TextView pop_succeed_text = RestaurantView.findViewById(R.id.pop_succeed_text);
        TextView pop_fall_texts = RestaurantView.findViewById(R.id.pop_fall_texts);
        TextView popText = RestaurantView.findViewById(R.id.pop_text);
        edname = RestaurantView.findViewById(R.id.pop_name_ed);
        edpswd = RestaurantView.findViewById(R.id.pop_ed);
        popText.setText("签署协议");
        edname.setText(person_name);
        edpswd.setText(id_card);
        // Focus changes on either field toggle that field's clear icon and dismiss the consent
        // dialog if it is still up.
        edname.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    Log.e("tag", "getPopRatifyAnAccord: s");
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                eliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });
        edpswd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);
                agreedialog.dismiss();
            } else {
                sfEliminateImg.setVisibility(View.GONE);
                agreedialog.dismiss();
            }
        });
        // The close image checks NetTwoUtil first: state 1 only shows the network error, while
        // states 0 and 2 close the sheet and reload the login data through getDatas.
        imgBtn.setOnClickListener((v) -> {
            int type = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + type);
            if (type == 1) {
                ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));
            } else if (type == 0 || type == 2) {
                alertDialogs.dismiss();
                getDatas();
            }
            agreedialog.dismiss();
        });
        // 请拨打 is three characters long, so the span from 3 to 13 colours the next ten characters
        // and makes them open the dialer through TextClickss.
        String content = "请拨打" + CSConstants.PHONE;
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        span.setSpan(new TextClickss(), 3, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_fall_text.setText(span);
        pop_fall_text.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
        btn.setOnClickListener(new View.OnClickListener() {
            // regEx matches any single character outside the middle dot, the CJK range U+4E00 to
            // U+9FA5, Latin letters, the full stop and •.
            String regEx = "[^·\\u4E00-\\u9FA5A-Za-z.•]";
            // pswd accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by X or x.
            // For example 17 digits plus X passes, while 16 digits fails.
            String pswd = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

            @Override
            public void onClick(View view) {
                int type = NetTwoUtil.getNetWorkStart(getActivity());
                Log.e("TAG", "onViewClicked: ==-=-=" + type);
                if (type == 1) {
                    ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));
                } else if (type == 0 || type == 2) {
                    // A name shorter than two characters is rejected before the ID check. The ID
                    // is trimmed before matching, so surrounding spaces do not cause a rejection.
                    if (edname.getText().toString().length() < 2) {
                        Toast toast = Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    if (!edpswd.getText().toString().trim().matches(pswd)) {
                        Toast toast = Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                    // The check sends what the user confirmed, corrections included.
                    person_name = edname.getText().toString();
                    id_card = edpswd.getText().toString().trim();
                    getCheckCard();
                }
            }
        });

        // The window is set up only on first show: bottom gravity, the pop_shop_anim animation,
        // zero decor padding, and full width with wrapped height, which together give a sheet
        // along the bottom edge.
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
            //底部弹窗
            Window window = alertDialogs.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pop_shop_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            //去除dialog的黑色背景
            alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
            alertDialogs.getWindow().setBackgroundDrawable(null);
        }

        // This runs whether or not the sheet was just shown, so the background ends up transparent
        // either way.
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Sends person_name and id_card as last set by findPersonCertInfo or the sheet's button, with
     * agr_id from the first agreement in the login data. Nothing is sent while CSLivePresenter is
     * still null.
     */
    public void getCheckCard() {

        Map<String, Object> cardMap = new HashMap<>();
        cardMap.put("name", person_name);
        cardMap.put("id_card", id_card);
        cardMap.put("agr_id", agreeId);
        if (CSLivePresenter != null) {
            CSLivePresenter.checkCard(returnToken(getActivity()), cardMap);
        }

    }

    //设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window and adds FLAG_DIM_BEHIND. Nothing in
        // the class restores the previous alpha.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns a watcher that acts only in afterTextChanged; the view argument chooses the name
     * branch or the ID branch by identity with edname or edpswd.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edname) {
                    nameFilled = s.length() > 0;
                    String editable = edname.getText().toString();
                    // Strips every disallowed character, so "Li 3" becomes "Li", and moves the
                    // cursor to the end. If this watcher is attached, setText re-enters
                    // afterTextChanged, but the second pass finds nothing to strip, so it stops
                    // after one extra level.
                    String str = Pattern.compile("[^·\\u4E00-\\u9FA5A-Za-z.•]").matcher(editable).replaceAll("");
                    if (!editable.equals(str)) {
                        edname.setText(str);
                        //设置新的光标所在位置
                        edname.setSelection(str.length());
                    }
                    // The clear icon shows while the name has text and empties the field when
                    // tapped; the empty text then hides it again through this same branch.
                    if (nameFilled) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        eliminateImg.setOnClickListener(v -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }
                } else if (view == edpswd) {
                    pswdFilled = s.length() > 0;
                    String editable = edpswd.getText().toString();
                    String str = Pattern.compile("ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890").matcher(editable).replaceAll("");
                    if (!editable.equals(str)) {
                        edpswd.setText(str);
                        //设置新的光标所在位置
                        edpswd.setSelection(str.length());
                    }
                    if (pswdFilled) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        sfEliminateImg.setOnClickListener(v -> {
                            edpswd.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // The button becomes active only once both fields have text, and the pale
                // background marks the disabled state.
                if (nameFilled && pswdFilled) {
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.cs_theme_shallow_eight));
                }
            }
        };
    }


    /**
     * Link on the agreement title in the consent dialog, underlined. With network state 0 or 2 it
     * closes both dialogs and opens CSAgreementActivity with agreeId and agree_type; state 1 only
     * shows the network error.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            int type = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("协议", "onViewClicked: ==-=-=" + type);
            if (type == 1) {
                ToastUtil.showText(getActivity(), getResources().getString(R.string.net_error));
            } else if (type == 0 || type == 2) {
                if (agreedialog != null) {
                    agreedialog.dismiss();
                }
                if (alertDialogs != null) {
                    alertDialogs.dismiss();
                }
                Log.e("------->", "点击了");
                Intent intent = new Intent(getContext(), CSAgreementActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("agree_type", agree_type);
                startActivity(intent);
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }


    /**
     * Dial link in the sheet's failure text. The empty updateDrawState replaces ClickableSpan's
     * default link colour and underline, so the colour from the ForegroundColorSpan is what shows.
     */
    private class TextClickss extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent dialIntents = new Intent();
            dialIntents.setAction(Intent.ACTION_DIAL);
            dialIntents.setData(Uri.parse("tel:" + CSConstants.PHONE));
            startActivity(dialIntents);

        }
    }

    /**
     * Dial link used by settextSpnn in the empty state. Its empty updateDrawState likewise keeps
     * the blue from the ForegroundColorSpan and draws no underline.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            Intent dialIntents = new Intent();
            dialIntents.setAction(Intent.ACTION_DIAL);
            dialIntents.setData(Uri.parse("tel:" + CSConstants.PHONE));
            startActivity(dialIntents);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    }
}
