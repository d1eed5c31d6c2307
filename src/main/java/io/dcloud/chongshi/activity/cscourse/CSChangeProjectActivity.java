/*
 * Lists the projects saved under the like_list preference as choices in a MultiLineChooseLayout,
 * and stores the one the user taps under CSConstants.trial before closing. onResume rebuilds the
 * choices each time the screen comes forward, including on return from
 * CSAuditionAllProjectActivity. It also marks the entry whose id matches the first stored
 * selection. The static instance field exposes the live screen to other code.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSSubjectAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSChangeProjectActivity extends BaseActivity {

    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.floow)
    MultiLineChooseLayout floow;

    private CSSubjectAdapter newBuyAdapter;
    private List<CSProjectBean.DataBean.TprojListBean> datas;
    private List<CSProjectBean.DataBean.TprojListBean> tagBeans;

    private HashMap<String, Object> tokenHead;
    private int size;
    /**
     * Holds the result of the last setSelects call.
     */
    private List<CSLoginBean.DataBean.PListBean> taglist;
    /**
     * onResume parses this from like_list each time, and setSelects reads it to turn a tapped name
     * back into full entries.
     */
    private List<CSLoginBean.DataBean.PListBean> pListBeans;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_changepro;
    }

    /**
     * Points at the most recently created instance of this screen. Cleared when that instance is destroyed.
     */
    public static CSChangeProjectActivity instance;

    @Override
    protected void initVCS() {
        instance = this;
        tagBeans = new ArrayList<>();
        toolbarTitle.setText("切换项目");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("全部项目");
        mDong = (ImageView) findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }


    @Override
    protected void initDCS() {
        size = getIntent().getIntExtra("size", 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        String list = SharePreferentionUtil.getInstance(this).getSP("like_list");
        pListBeans = GsonUtil.toList(list, CSLoginBean.DataBean.PListBean.class);
        // codeList and selects are filled in the same order, so index i in the choice layout and
        // index i in selects refer to the same entry.
        List<String> codeList = new ArrayList<>();
        List<Integer> selects = new ArrayList<>();
        for (int i = 0; i < pListBeans.size(); i++) {
            codeList.add(pListBeans.get(i).getName());
            selects.add(pListBeans.get(i).getId());
        }
        floow.setList(codeList);
        // The stored selection is a JSON list, and only the id of its first entry is compared. For
        // a stored id of 7 and like_list ids 3, 7 and 9, item 1 is marked.
        String tname = SharePreferentionUtil.getInstance(this).getSP(CSConstants.trial);

        List<CSLoginBean.DataBean.PListBean> s = GsonUtil.toList(tname, CSLoginBean.DataBean.PListBean.class);
        if (s != null && s.size() > 0) {
            // The loop does not stop at a match, so if several entries share the id, each of them
            // is marked.
            for (int i = 0; i < selects.size(); i++) {
                if (s.get(0).getId() == selects.get(i)) {
                    floow.setIndexItemSelected(i);
                }
            }

        }
        // Tapping a choice passes its text to setSelects, which saves the choice and finishes.
        floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {
                setSelects(s);
            }
        });
    }

    /**
     * Matching is by name, so every entry with the tapped name is saved, duplicates included. The
     * list is written as JSON even when it is empty, and then the screen closes. When pListBeans
     * is null, nothing is saved, the screen stays open and an empty list is returned.
     */
    public List<CSLoginBean.DataBean.PListBean> setSelects(String code) {
        taglist = new ArrayList<>();
        if (pListBeans != null) {
            for (int i = 0; i < pListBeans.size(); i++) {
                if (code.equals(pListBeans.get(i).getName())) {
                    taglist.add(pListBeans.get(i));

                }
            }

            String s = GsonUtil.toJsonStr(taglist);
            SharePreferentionUtil.getInstance(this).putSP(CSConstants.trial, s);
            finish();
        }
        return taglist;
    }


    @Override
    protected void onDestroy() {
        // The field is cleared only when it still points here, so destroying an older instance
        // does not wipe the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // On return from the all-projects screen, onResume reloads the choices from
                // preferences.
                goTo(CSAuditionAllProjectActivity.class);

                break;
        }
    }

}
