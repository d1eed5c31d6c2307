/*
 * Fetches a list of selectable interests through CSLoginPresenter, shows them in a RecyclerView
 * and lets the user pick one before submitting. initDCS reads the "type" extra and starts the
 * request. onScuess handles either the interest list or a CSRegisterBean, choosing by the object's
 * class. onFaile and loadFail swap the content area for a retry panel. The pid and p_name fields,
 * set by the adapter's click callback, are what the submit branch of onViewClicked passes on: for
 * type 2 as extras to CSRegisterActivity, otherwise as a JSON list saved under "like_list" and
 * uploaded as "like_pid".
 */
package io.dcloud.chongshi.activity.cslogin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.csmine.CEInterestAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSInterestBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmain.CSLoginPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSInterestedActivity extends BaseActivity implements Contract.BaseView{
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
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private CSLoginPresenter CSLoginPresenter;
    /**
     * pid and p_name hold the latest item clicked and stay 0 and null until the adapter reports a
     * click; type comes from the launching intent and defaults to 0.
     */
    private int pid,type;
    private String p_name;

    @Override
    protected void initVCS() {
        imBack.setVisibility(View.GONE);
        toolbarTitle.setText("选择感兴趣项目");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDCS() {

        // Type 2 is the only value treated specially: it clears shared preferences here and sends
        // submit to registration.
        type = getIntent().getIntExtra("type",0);

        if (type == 2){
            // Clearing runs before the request starts, so values such as "inte_pid", read in the
            // click callback, begin empty on this screen.
            SharePreferentionUtil.getInstance(this).clear();
        }
        CSLoginPresenter = new CSLoginPresenter(this);
        CSLoginPresenter.intest();


        // Retry hides the error panel (ll), shows the content area (rl) again, then builds a fresh
        // presenter and repeats the request; loadFail does the reverse swap.
        retry.setOnClickListener(v -> {
            showLoading();
            netLin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            CSLoginPresenter = new CSLoginPresenter(this);
            CSLoginPresenter.intest();
        });

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_interested;
    }

    @Override
    public void onScuess(Object objectDate) {
        dismissLoading();
        // Choosing by class lets one callback serve both the interest list request and the upload
        // sent from onViewClicked.
        if (objectDate instanceof CSInterestBean) {
            CSInterestBean response = (CSInterestBean) objectDate;
            int code = response.getErr();
            String msgs = response.getMsg();

            if (code == 0) {
                List<CSInterestBean.DataBean> data = response.getData();
                if (data != null) {
                    // The adapter and layout manager are rebuilt on every successful load, so a
                    // retry replaces the earlier list.
                    CEInterestAdapter adapter = new CEInterestAdapter(data, this,0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new CEInterestAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int pid, String pname) {
                            CSInterestedActivity.this.pid = pid;
                            CSInterestedActivity.this.p_name = pname;
                            Log.e("tag", "OnItemClick: "+p_name );
                            // Submit is enabled only when "inte_pid" is non-empty in shared
                            // preferences; the pid passed to this callback is not checked, and
                            // nothing here disables the button again.
                            String inte_pid = SharePreferentionUtil.getInstance(CSInterestedActivity.this).getSP("inte_pid");
                            if (!TextUtils.isEmpty(inte_pid)){
                                submit.setText("选好了(1/1)");
                                submit.setBackground(getResources().getDrawable(R.drawable.cs_theme_eight));
                                submit.setEnabled(true);
                            }
                        }

                        @Override
                        public void OnItemClicks(int pid, View view) {

                        }
                    });

                }else{
                    // A success code with null data is shown as a load failure, while a non-zero
                    // code only shows a toast and leaves the panels unchanged.
                    loadFail();
                }
            } else {
                ToastUtil.showText(this,msgs);
            }
        }
        else if (objectDate instanceof CSRegisterBean){
            // A non-zero err keeps the user on this screen and shows a message.
            int err = ( (CSRegisterBean)objectDate).getErr();
            if (err == 0){
                startActivity(new Intent(this,CSHomeActivity.class));
            } else {
                ToastUtil.showText(this,((CSRegisterBean)objectDate).getMsg());
            }
        }



    }

    @Override
    public void onFaile(String error) {
        Log.e("tag", "onFaile: "+error );
        dismissLoading();
        // textOne becomes null once the bindings are cleared, so a failure that arrives after that
        // returns before loadFail touches any view.
        if (textOne == null)return;
        loadFail();
    }

    public void loadFail() {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);

        // Each label and the image take their resource from the same flag: with a network, a
        // load-failed message and a reload hint; without one, the no-network pair.
        textOne.setText(getResources().getString(networkAvailable ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(networkAvailable ? R.string.click_reload : R.string.nonets));
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.im_back, R.id.net_lin, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // Type 2 hands the choice to registration and finishes this screen; other types
                // save and upload it here, and moving to the home screen waits for a
                // CSRegisterBean with err 0 in onScuess.
                if (type == 2) {
                    Intent intent = new Intent(this, CSRegisterActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("pname",p_name);
                    startActivity(intent);
                    finish();
                }else {
                    CSLoginBean.DataBean.PListBean plistBean = new CSLoginBean.DataBean.PListBean();
                    List<CSLoginBean.DataBean.PListBean> list = new ArrayList<>();
                    plistBean.setId(pid);
                    plistBean.setName(p_name);
                    list.add(plistBean);
                    // The saved JSON is a one-element list built from the current pid and p_name,
                    // which are still 0 and null if no item was clicked.
                    String plist = new Gson().toJson(list);

                    SharePreferentionUtil.getInstance(this).putSP("like_list",plist);
                    Map<String, Object> map = new HashMap<>();
                    map.put("like_pid", pid);
                    // The upload carries the token from returnToken and the chosen pid under
                    // "like_pid".
                    if (CSLoginPresenter != null) {
                        CSLoginPresenter.up_like_pid(returnToken(this), map);
                    }
                }

                break;
                default:
                    break;
        }
    }
}
