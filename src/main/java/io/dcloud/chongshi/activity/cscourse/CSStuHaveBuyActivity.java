/*
 * Shows the student's purchased course projects as selectable tags and hands the picked project
 * back to the caller. initDCS starts a request through CSAuditionPresenter with the stored token,
 * passing this activity as its Contract.BaseView. onScuess fills the tag layout from a
 * CSCourseProlistBean, and onFaile replaces the tags with an error panel and a retry button.
 * Tapping a tag runs setSelects, which puts the matching projects into the result intent under
 * "result" with code 201 and closes the screen. The retry button sends the same request again.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSAuditionPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程项目
 */
public class CSStuHaveBuyActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.dong)
    ImageView mDong;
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
    private List<CSProjectBean.DataBean.TprojListBean> info;
    private List<CSProjectBean.DataBean.TprojListBean> tagBeans;
   @BindView(R.id.floow)
    MultiLineChooseLayout floow;
    /**
     * Projects from the last successful response. setSelects filters this list, so it stays null
     * until a response arrives and a tap before then returns nothing.
     */
    private List<CSCourseProlistBean.DataBean> data;
  private List<CSCourseProlistBean.DataBean> taglist;

    @Override
    protected void initVCS() {
        toolbarTitle.setText("已购课程项目");
        mDong=findViewById(R.id.dong);
    }
    /**
     * Matches by exact name, so duplicate names yield several entries in response order. The
     * result is set and the screen finishes only once data is non-null; with data still null the
     * returned list is empty and the screen stays open.
     */
    public List<CSCourseProlistBean.DataBean> setSelects(String name) {
        taglist = new ArrayList<>();
        if (data != null) {
        for (int i = 0; i <data.size(); i++) {

            if (name.equals(data.get(i).getName())) {
                taglist.add(data.get(i));

            }
        }
            // The launching intent carries the result back, and the list is cast to Serializable
            // so it can travel as an extra.
            Intent intent = getIntent();
            intent.putExtra("result", (Serializable) taglist);
            setResult(201, intent);
            finish();
        }
        return taglist;
    }

    @Override
    protected void initDCS() {

            tagBeans = new ArrayList<>();
            getCsStuBuyData();


     }

    public void getCsStuBuyData() {
        new CSAuditionPresenter(this).inprojList(returnToken(CSStuHaveBuyActivity.this));
    }

    @Override
    public void onScuess(Object obj) {
        if (obj instanceof CSCourseProlistBean) {
            CSCourseProlistBean beans= (CSCourseProlistBean) obj;
            // Only err 0 is handled; any other err, or any other response type, leaves the screen
            // unchanged.
            if (beans.getErr()==0){
                data = beans.getData();
                if (data!=null){
                    // Hiding the error panel here undoes an earlier onFaile after a retry. With an
                    // empty list the tag area is shown, but no tags are set.
                    netLin.setVisibility(View.GONE);
                    floow.setVisibility(View.VISIBLE);
                    if (data.size()>0) {
                        // Names and ids are kept in two parallel lists, so the tag at index i in
                        // the layout maps to proid.get(i).
                        List<String> listList = new ArrayList<>();
                        List<String> proid = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            listList.add(data.get(i).getName());
                            proid.add(data.get(i).getId() + "");
                        }
                        floow.setList(listList);
                        // Pre-select the project that was chosen last time
                        String stuselectpro = SharePreferentionUtil.getInstance(this).getSP(CSConstants.STUSELECTPRO);
                        // The stored value is compared with each id as text. For example, ids 3
                        // and 7 with a stored "7" select index 1.
                        for (int i = 0; i < listList.size(); i++) {
                            if (stuselectpro.equals(String.valueOf(proid.get(i)))) {
                                floow.setIndexItemSelected(i);
                            }
                        }
                        floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                            @Override
                            public void onItemClick(int index, String text) {

                                // The tag text comes from listList, so it is a project name that
                                // setSelects matches back against data.
                                setSelects(text);
                            }
                        });
                    }
                }

            }


        }

    }


    @Override
    public void onFaile(String err) {
        // textOne is null once unbind has cleared the bindings, so a failure that arrives after
        // teardown does nothing.
        if (textOne == null) {
            return;
        }
        // Connectivity is checked when the failure arrives, to choose between the no-network image
        // and texts and the load-failed ones.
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
        floow.setVisibility(View.GONE);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buys;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                getCsStuBuyData();
                break;

        }
    }


}
