/*
 * Shows the user's purchased course projects as a tag list and returns the tapped one to the
 * calling screen. initDCS starts the request through CSBankQuestionPresenter, which answers
 * through onScuess or onFaile of Contract.BaseView. On success the project names fill the
 * MultiLineChooseLayout and the name saved under new_class_type is preselected. A tap calls
 * setSelects, which sends the matching projects back with result code 201 and closes the page. On
 * failure an error panel says whether the network is down or loading failed, and its retry button
 * repeats the request.
 */
package io.dcloud.chongshi.activity.csdoexeces;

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
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankQuestionPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CSHaveBuyActivity extends BaseActivity implements Contract.BaseView {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.im_back)
  RelativeLayout imBack;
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
  @BindView(R.id.floow)
  MultiLineChooseLayout floow;

  private List<CSProjectBean.DataBean.TprojListBean> taglist;   //页面选择的
  private List<CSProjectBean.DataBean.TprojListBean> info;
  private List<CSProjectBean.DataBean.TprojListBean> tagBeans;
  /**
   * Projects from the last successful response. setSelects searches this list by name; while it is
   * null, setSelects returns an empty list without closing the page.
   */
  private List<CSProjectBean.DataBean.TprojListBean> tproj_list;
  @Override
  protected void initVCS() {
    toolbarTitle.setText("已购课程项目");
    mDong = (ImageView) findViewById(R.id.dong);
  }

  /* Returns the chosen project as the activity result and closes the page. */
  public List<CSProjectBean.DataBean.TprojListBean> setSelects(String cur) {
    // A fresh list is built on each call, and every project whose name equals cur is added, so
    // duplicate names return several entries.
    taglist = new ArrayList<>();
    if (tproj_list != null){
      for (int i = 0; i < tproj_list.size(); i++) {
        tproj_list.get(i).getSubject_list();

        if (cur.equals(tproj_list.get(i).getName())){
          taglist.add(tproj_list.get(i));
        }
      }
      Intent intent = getIntent();
      // The ArrayList is cast to Serializable so putExtra takes the Serializable overload; the
      // caller reads it under the key result together with code 201.
      intent.putExtra("result", (Serializable) taglist);
      setResult(201,intent);
      finish();
    }
    return taglist;
  }

  @Override
  protected void initDCS() {
    tagBeans = new ArrayList<>();
    getCsHaveBuyData();
  }
  public void getCsHaveBuyData() {
    // returnToken supplies the user's token. The response arrives later through onScuess or
    // onFaile.
    new CSBankQuestionPresenter(this).getFirst(returnToken(this));
  }
  @Override
  public void onScuess(Object data) {
    if (data instanceof CSProjectBean){
      CSProjectBean cspro = (CSProjectBean) data;
      // Only err 0 counts as success; any other code, or a null data block, leaves the screen as
      // it was.
      if (cspro.getErr() == 0) {
        CSProjectBean.DataBean data1 = cspro.getData();
        if (data1 != null) {
          tproj_list = data1.getTproj_list();
          // A null project list returns before the error panel is hidden, so an error panel shown
          // by an earlier failure stays visible.
          if (tproj_list == null) return;
          netLin.setVisibility(View.GONE);
          floow.setVisibility(View.VISIBLE);
          // An empty list still hides the error panel and shows the tag layout, just with no tags
          // in it.
          if (tproj_list.size() > 0 ){
            List<String> ls = new ArrayList<>();
            for (int i = 0; i<tproj_list.size();i++){
              String name = tproj_list.get(i).getName();
              ls.add(name);
            }
            floow.setList(ls);
            String sp = SharePreferentionUtil.getInstance(this).getSP("new_class_type");

            // setIndexItemSelected is called for every index whose name matches the saved value,
            // so duplicate names can mark more than one index.
            for (int j = 0;j<ls.size(); j++){
              if (sp.equals(String.valueOf(ls.get(j)))){
                floow.setIndexItemSelected(j);
              }
            }


            // The listener is set only after the tags and the preselection are in place. A tap
            // passes the tag text, which setSelects matches against the project names.
            floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
              @Override
              public void onItemClick(int pos, String cur) {
                setSelects(cur);
              }
            });
          }
        }
      }
    }
  }

  @Override
  public void onFaile(String error) {
    // Bound views are null after unbind, so a failure reported after the page is torn down returns
    // here without touching views.
    if (textOne == null) return;
    if (!NetUtil.isNetworkAvailable(CSHaveBuyActivity.this)) {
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
  @OnClick({R.id.im_back, R.id.retry})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      // Shows the loading indicator and requests again. The error panel stays until a successful
      // response with a project list hides it.
      case R.id.retry:
        showLoading();
        getCsHaveBuyData();
        break;
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }
}
