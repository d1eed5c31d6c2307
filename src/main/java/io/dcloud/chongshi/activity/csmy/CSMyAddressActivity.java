/*
 * Lists the user's saved addresses and leads to CSEditAddressActivity to add or edit one. onResume
 * requests the list through CSAddressPresenter every time the screen comes back, so changes made
 * on the edit screen show up on return. The result arrives in onScuess or onFaile. A single
 * placeholder panel serves both the empty and the error states, and the label on its submit button
 * decides whether a tap retries the load or opens the add screen.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSAddressListAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSAddressListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAddressPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

/**
 * 地址管理
 */
public class CSMyAddressActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.texttwo)
    TextView texttwo;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.no_address_re)
    RelativeLayout noAddressRe;
    @BindView(R.id.im_add)
    ImageView imAdd;

    @Override
    protected void initVCS() {
        toolbarTitle.setText("地址管理");
        // The toolbar's right-hand text becomes the entry point for adding an address.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }


    /**
     * Empty because loading happens in onResume, which also runs after returning from the edit
     * screen.
     */
    @Override
    protected void initDCS() {

    }

    @Override
    protected void onResume() {
        // The first load also runs here, since onResume follows creation; it shows no loading
        // indicator.
        super.onResume();
        //获取地址
        getAddress();
    }

    public void getAddress() {
        // A new presenter for each request, tied to this view; the token comes from
        // BaseActivity.returnToken.
        CSAddressPresenter addressPresenter = new CSAddressPresenter(this);
        addressPresenter.getAddress(returnToken(this));
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Opened with no extras, which is the add path; editing passes the "databean" and
            // "type" extras instead.
            case R.id.toolbar_right_test:
                goTo(CSEditAddressActivity.class);
                break;
            case R.id.submit:
                // submit's label acts as the mode flag: errorData sets the retry literal and
                // onScuess resets it to the add label, so the same button retries after a failure
                // and adds an address otherwise.
                if (submit.getText().equals("重试")) {
                    showLoading();
                    getAddress();
                } else {
                    goTo(CSEditAddressActivity.class);
                }
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof CSAddressListBean) {

            CSAddressListBean addressListBean = (CSAddressListBean) o;

            int err = addressListBean.getErr();
            String msg = addressListBean.getMsg();

            // submit is null after unbind, so a late response is dropped here; the reads above
            // touch only the bean.
            if (submit == null) {
                return;
            }
            // Resets the placeholder to the empty-state texts, undoing any earlier error state,
            // before deciding which view to show.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);

            if (err == 0) {

                List<CSAddressListBean.DataBean> data = addressListBean.getData();
                Log.e("tag", "onScuess: " + data);
                // The empty-state image is set even when the list is not empty, because the panel
                // is hidden in that case.
                imAdd.setBackground(getResources().getDrawable(R.mipmap.cs_no_address));
                if (data != null) {
                    if (data.size() > 0) {

                        // A new adapter on each load replaces the previous list.
                        final CSAddressListAdapter adapter = new CSAddressListAdapter(CSMyAddressActivity.this, data);

                        recyAddress.setLayoutManager(new LinearLayoutManager(CSMyAddressActivity.this));
                        recyAddress.setAdapter(adapter);

                        // Tapping a row opens the edit screen with that row's bean as "databean"
                        // and "type" 1, which needs DataBean to be Serializable or Parcelable.
                        // position indexes the same list the adapter was built from; for example,
                        // tapping the second row sends data.get(1).
                        adapter.setOnItemClickListener(new CSAddressListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                CSAddressListBean.DataBean dataBean = data.get(position);
                                Intent intent = new Intent(CSMyAddressActivity.this, CSEditAddressActivity.class);
                                intent.putExtra("databean", dataBean);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    } else {
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }
                } else {
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }
            }else {
                // A nonzero err only shows the server message as a toast; the visibility of the
                // list and panel stays as it was.
                ToastUtil.showText(CSMyAddressActivity.this, msg);
            }
        }
    }

    /**
     * Picks the no-network or load-failed texts and image using NetUtil, then turns submit into
     * the retry button and shows the panel in place of the list.
     */
    public void errorData() {
        if (!NetUtil.isNetworkAvailable(this)) {
            text.setText(getResources().getString(R.string.nonet));
            texttwo.setText(getResources().getString(R.string.nonets));
            imAdd.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            text.setText(getResources().getString(R.string.data_load_fail));
            texttwo.setText(getResources().getString(R.string.click_reload));
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }


    @Override
    public void onFaile(String msg) {
        dismissLoading();
        // errorData has no null check of its own, so this guard keeps a failure that arrives after
        // unbind from reaching it.
        if (submit == null) {
            return;
        }
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }

}
