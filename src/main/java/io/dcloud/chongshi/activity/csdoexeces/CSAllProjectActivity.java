/*
 * Shows the project categories and subjects handed in by the caller and returns the subject the
 * user picks. initDCS reads the "size" and "data" extras and builds a CSSubjectAdapter. Tapping a
 * subject name runs setSelects, which stores the pick in shared preferences and finishes with
 * result code 200; the adapter's other click opens CSHaveBuyActivity for request 1000. A 201 reply
 * from there replaces datas, stores its first subject the same way and refreshes the adapter. Both
 * paths write the keys new_sid, new_pid, new_name, exam_at and new_class_type, so whichever runs
 * later wins.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSSubjectAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSAllProjectActivity extends BaseActivity implements Contract.BaseView {

    private HashMap<String, Object> tokenHead;
    @BindView(R.id.dong)
    ImageView mDong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CSSubjectAdapter newBuyAdapter;
    /**
     * Read from the "size" extra, 0 when absent, and handed unchanged to every CSSubjectAdapter
     * built here.
     */
    private int size;

    /**
     * Categories shown in the list. Set from the "data" extra and replaced by a non-empty result
     * from CSHaveBuyActivity; setSelects walks it, so it must be non-null before any subject
     * click.
     */
    private List<CSProjectBean.DataBean.TprojListBean> datas;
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
    /**
     * Filled only by onScuess with addAll, so each successful response appends to it rather than
     * replacing it.
     */
    private List<CSProjectBean.DataBean.TprojListBean> tagBeans;
    private List<CSProjectBean.DataBean.TprojListBean> taglist;
    /**
     * Static handle to the most recently initialised instance; it is assigned in initVCS and not
     * reset anywhere in this class.
     */
    public static CSAllProjectActivity instance = null;

    @Override
    protected void initVCS() {
        instance = this;

        tagBeans = new ArrayList<>();

        toolbarTitle.setText("全部科目");
        mDong = (ImageView) findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);
    }

    // Stores the chosen subject and returns the projects to the caller
    public List<CSProjectBean.DataBean.TprojListBean> setSelects(String name) {

        // One output entry is built per category, in datas order, carrying the category name and,
        // if a subject of that name exists, a one-item subject list. Example: categories A with
        // subjects x and y, and B with z; picking "y" gives [A with [y], B with no subject list
        // set], and stores y's ids plus A's exam_at and name.
        taglist = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            List<CSProjectBean.DataBean.TprojListBean.SubjectListBean> datas1 = datas.get(i).getSubject_list();
            String cateName = datas.get(i).getName();
            int is_open = datas.get(i).getExam_at();
            CSProjectBean.DataBean.TprojListBean tagBean = new CSProjectBean.DataBean.TprojListBean();
            for (int j = 0; j < datas1.size(); j++) {
                // Subjects match by display name, not id. If several match, each later match
                // replaces the earlier one, both in the entry and in the stored
                // new_sid/new_pid/new_name/exam_at/new_class_type.
                if (name.equals(datas1.get(j).getS_name())) {
                    List<CSProjectBean.DataBean.TprojListBean.SubjectListBean> listBeans1;
                    listBeans1 = new ArrayList<>();
                    listBeans1.add(datas1.get(j));
                    tagBean.setSubject_list(listBeans1);
                    if (listBeans1.size() > 0) {
                        int s_id = listBeans1.get(0).getS_id();
                        String s_name = listBeans1.get(0).getS_name();
                        int s_pid = listBeans1.get(0).getS_pid();
                        SharePreferentionUtil.getInstance(this).putSP("new_sid", s_id + "");
                        SharePreferentionUtil.getInstance(this).putSP("new_pid", s_pid + "");
                        SharePreferentionUtil.getInstance(this).putSP("new_name", s_name + "");
                        // exam_at is stored as the category's int, while the ids and names are
                        // stored as strings.
                        SharePreferentionUtil.getInstance(this).putSP("exam_at", is_open);
                        SharePreferentionUtil.getInstance(this).putSP("new_class_type", cateName + "");
                    }
                }
            }
            tagBean.setName(cateName);
            taglist.add(tagBean);
        }

        // Reuses the launching intent as the reply, so the caller receives result code 200 with
        // the list under "result". finish closes the screen right after, so the returned list only
        // matters to direct callers of this method.
        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        setResult(200, intent);
        finish();
        return taglist;
    }

    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        size = intent.getIntExtra("size", 0);
        datas = (List<CSProjectBean.DataBean.TprojListBean>) intent.getSerializableExtra("data");
        newBuyAdapter = new CSSubjectAdapter(datas, this, size);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(newBuyAdapter);
        // Name clicks pick a subject and close this screen. The second callback opens
        // CSHaveBuyActivity, whose reply is handled in onActivityResult under request code 1000.
        newBuyAdapter.setOnItemClickListener(new CSSubjectAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String name) {
                setSelects(name);
            }

            @Override
            public void OnItemClicks(int position, View v) {
                Intent intent = new Intent(CSAllProjectActivity.this, CSHaveBuyActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
    }

    //    ---------------CSHaveBuyActivity返回数据进行更新列表数据-----
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including a cancelled CSHaveBuyActivity, is ignored.
        if (requestCode == 1000 && resultCode == 201) {
            List<CSProjectBean.DataBean.TprojListBean> list = (List<CSProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            // A null or empty reply leaves datas, the preferences and the adapter as they were.
            if (list != null && list.size() > 0) {
                datas = list;
                // Only the first category and its first subject are stored. If that category has
                // no subjects, the preferences stay unchanged but the list is still shown.
                List<CSProjectBean.DataBean.TprojListBean.SubjectListBean> datas1 = list.get(0).getSubject_list();
                String cateName = datas.get(0).getName();
                int is_open = datas.get(0).getExam_at();
                if (datas1 != null && datas1.size() > 0) {
                    String s_name = datas1.get(0).getS_name();
                    int s_id = datas1.get(0).getS_id();
                    int s_pid = datas1.get(0).getS_pid();
                    SharePreferentionUtil.getInstance(this).putSP("new_class_type", cateName + "");
                    SharePreferentionUtil.getInstance(this).putSP("new_sid", s_id + "");
                    SharePreferentionUtil.getInstance(this).putSP("new_pid", s_pid + "");
                    SharePreferentionUtil.getInstance(this).putSP("new_name", s_name + "");
                    SharePreferentionUtil.getInstance(this).putSP("exam_at", is_open);
                }
                newBuyAdapter.setData(list, 1);
            }
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object result) {
        // Non-CSProjectBean results and a non-zero err are ignored. On success the received
        // categories are appended to tagBeans, and a fresh adapter over tagBeans replaces the one
        // from initDCS. Its click callbacks are empty, so from then on taps neither pick a subject
        // nor open CSHaveBuyActivity.
        if (result instanceof CSProjectBean) {
            CSProjectBean myCouseBean = (CSProjectBean) result;
            int err = myCouseBean.getErr();
            if (err == 0) {
                CSProjectBean.DataBean data = myCouseBean.getData();
                if (data != null) {
                    List<CSProjectBean.DataBean.TprojListBean> tproj_list = data.getTproj_list();
                    if (tproj_list != null) {
                        tagBeans.addAll(tproj_list);
                        CSSubjectAdapter adapter = new CSSubjectAdapter(tagBeans, this, size);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new CSSubjectAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, String name) {

                            }

                            @Override
                            public void OnItemClicks(int position, View v) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing on screen; the offline panel stays hidden as set in
     * initVCS.
     */
    @Override
    public void onFaile(String result) {

    }

}
