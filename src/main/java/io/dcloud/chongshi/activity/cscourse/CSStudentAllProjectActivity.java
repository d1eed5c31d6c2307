/*
 * Lists the student's current course project with its subjects, restores that project from
 * preferences, and lets the student pick a subject or switch to another purchased project. initDCS
 * rebuilds the project from JSON stored under CSConstants.stu and shows it through
 * CSStuAllProAdapter. Choosing a subject runs setSelects, which saves the subject's id and name
 * and returns with code 200. Choosing the project row opens CSStuHaveBuyActivity with request
 * 1000. When that screen answers with 201, onActivityResult stores the new project's name, ids and
 * JSON and refreshes the adapter, so the next visit restores the same choice.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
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

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cscourse.CSStuAllProAdapter;
import io.dcloud.chongshi.adapter.csmine.CSSubjectAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部课程项目列表页面
 */
public class CSStudentAllProjectActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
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

    private CSSubjectAdapter newBuyAdapter;
    /**
     * Collects project entries from onScuess. addAll appends, so repeated responses add to the
     * earlier ones.
     */
    private List<CSProjectBean.DataBean.TprojListBean> tagBeans;
    /**
     * Count passed in by the caller under "size" (0 when absent) and forwarded to both adapters.
     */
    private int size;
    /**
     * Points at the most recently created instance. It is set in initVCS and cleared in onDestroy
     * when it still points at this instance.
     */
    public static CSStudentAllProjectActivity instance ;
    /**
     * Projects shown by CSStuAllProAdapter. It starts as one restored entry and is replaced by the
     * result from CSStuHaveBuyActivity.
     */
    private List<CSCourseProlistBean.DataBean> list;
    private HashMap<String, Object> tokenHead;
    private CSStuAllProAdapter CSStuAllProAdapter;
    private List<CSCourseProlistBean.DataBean> taglist;

    @Override
    protected void initVCS() {
        instance = this;
        tagBeans=new ArrayList<>();
        toolbarTitle.setText("全部科目");
        mDong=findViewById(R.id.dong);
        netLin.setVisibility(View.GONE);

    }

    /**
     * Builds one new bean per project in list, copying only the project's name and, when a subject
     * with that name exists, a one-element subject list holding it. For example, project "A" with
     * subjects x and y and name "y" gives [{A, [y]}]. Projects with no match are still added, but
     * without a subject list. Each match overwrites the stored STUSELECT id and "course" name, so
     * if several subjects match, the last one visited wins. The method always finishes with result
     * 200.
     */
    public List<CSCourseProlistBean.DataBean> setSelects(String name) {
        taglist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list = list.get(i).getSubject_list();
            String stuname = list.get(i).getName();

            list.get(i).getExam_at();
            CSCourseProlistBean.DataBean dataBeans = new CSCourseProlistBean.DataBean();

            for (int j = 0; j < subject_list.size(); j++) {
                if (name.equals(subject_list.get(j).getS_name())) {
                    List<CSCourseProlistBean.DataBean.SubjectListBean> list2 = new ArrayList<>();
                    list2.add(subject_list.get(j));

                    dataBeans.setSubject_list(list2);

                    if (list2.size() > 0) {
                        int s_id = list2.get(0).getS_id();
                        String s_name = list2.get(0).getS_name();
                        list2.get(0).getS_pid();


                        SharePreferentionUtil.getInstance(this).putSP(CSConstants.STUSELECT, s_id + "");
                        SharePreferentionUtil.getInstance(this).putSP("course", s_name);
                    }


                }

            }

            dataBeans.setName(stuname);




            taglist.add(dataBeans);
        }

        Intent intent = getIntent();
        intent.putExtra("result", (Serializable) taglist);
        setResult(200, intent);

        finish();
        return taglist;
    }

    @Override
    protected void initDCS() {
        // Read here rather than in initVCS because it is only needed when the adapter is built
        // below.
        size = getIntent().getIntExtra("size", 0);

        // The stored JSON is the project that onActivityResult saved. It is parsed into a single
        // bean and wrapped in a one-element list.
        String stu = SharePreferentionUtil.getInstance(CSStudentAllProjectActivity.this).getSP(CSConstants.stu);
        Log.e("tag", "initData: " + stu);
        new GsonUtil();
        CSCourseProlistBean.DataBean dataBean = GsonUtil.toObj(stu, CSCourseProlistBean.DataBean.class);
        list = new ArrayList<>();
        list.add(dataBean);

        if (list!=null) {

            CSStuAllProAdapter = new CSStuAllProAdapter(list, this,size);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(CSStuAllProAdapter);

            // OnItemClick passes a name that setSelects matches against subject names.
            // OnItemClicks opens the purchased-project picker, whose answer arrives in
            // onActivityResult.
            CSStuAllProAdapter.setOnItemClickListener(new CSStuAllProAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, String name) {

                    setSelects(name);

                }

                @Override
                public void OnItemClicks(int position, View view) {
                    Intent intent = new Intent(CSStudentAllProjectActivity.this, CSStuHaveBuyActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is returned by CSStuHaveBuyActivity with the chosen project
        if (requestCode == 1000) {
            if (resultCode == 201) {
                List<CSCourseProlistBean.DataBean> resultDatas = (List<CSCourseProlistBean.DataBean>) data.getSerializableExtra("result");
                // An empty or missing list keeps the old selection and the stored JSON.
                if (resultDatas != null && resultDatas.size() > 0) {
                    list=resultDatas;


                    CSCourseProlistBean.DataBean bean = list.get(0);

                      List<CSCourseProlistBean.DataBean.SubjectListBean> subject_list = list.get(0).getSubject_list();
                      String name = list.get(0).getName();

                      int id = list.get(0).getId();
                      list.get(0).getExam_at();
                    // PROSELECTNAME is written even when the project has no subjects.
                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.PROSELECTNAME, name);

                    // STUSELECTPRO, which CSStuHaveBuyActivity reads to pre-select its tag, is
                    // updated only when the project has at least one subject. In that case the
                    // first subject becomes the selected one.
                    if (subject_list!=null&&subject_list.size()>0) {
                        String sname = subject_list.get(0).getS_name();
                        int sid = subject_list.get(0).getS_id();
                        subject_list.get(0).getS_pid();


                        SharePreferentionUtil.getInstance(this).putSP(CSConstants.STUSELECTPRO, id + "");

                        SharePreferentionUtil.getInstance(this).putSP(CSConstants.STUSELECT, sid + "");
                        SharePreferentionUtil.getInstance(this).putSP("course", sname);
                    }


                    new GsonUtil();

                    // Only the first project is saved as JSON, which matches initDCS restoring a
                    // single bean.
                    String json = GsonUtil.toJsonStr(bean);

                    SharePreferentionUtil.getInstance(this).putSP(CSConstants.stu, json);
                    CSStuAllProAdapter.setData(resultDatas,1);


                }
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

    @Override
    protected void onDestroy() {
        // instance is cleared only if no newer screen has replaced it, so destroying an older
        // instance does not null out a live one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScuess(Object obj) {
        // Only CSProjectBean responses are handled. Each one appends its tproj_list to tagBeans
        // and replaces the recycler's adapter with a CSSubjectAdapter over all entries so far,
        // whose click handlers do nothing.
        if (obj instanceof CSProjectBean) {
            CSProjectBean bean = (CSProjectBean) obj;
            if (bean.getErr() == 0) {
                CSProjectBean.DataBean data = bean.getData();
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
                            public void OnItemClicks(int position, View view) {

                            }
                        });

                    }
                }
            }
        }


    }

    /**
     * A failure leaves the screen as it is, and the error panel stays hidden as initVCS left it.
     */
    @Override
    public void onFaile(String errorMsg) {

    }
}
