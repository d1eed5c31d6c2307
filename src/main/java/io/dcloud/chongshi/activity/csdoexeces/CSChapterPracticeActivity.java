/*
 * Lets the user choose question types and a learned/unlearned filter for one chapter, then starts
 * CSDoExActivity with them. initVCS fills the fixed status grid; initDCS reads the n_id, is_do and
 * n_name extras and asks CSChapterPresenter for the chapter's types with tq_id = n_id. onScuess
 * builds the type grid with a leading "不限" entry. onFaile swaps the content for an offline or
 * load-failure panel whose retry repeats the request. Submit turns the selections into extras and
 * finishes this screen.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.QuestionTypeAdapter;
import io.dcloud.chongshi.adapter.cstopic.CSTypeAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cstopic.CSChapterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSChapterPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

public class CSChapterPracticeActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private QuestionTypeAdapter questionTypeAdapter;
    private CSTypeAdapter CSTypeAdapter;
    private List<CSChapterBean.DataBean> list;
    /**
     * Chapter id from the "n_id" extra, 0 when absent; sent as tq_id both in the type request and
     * to CSDoExActivity.
     */
    private int n_id;
    /**
     * Status code sent as is_do: 0 for 不限, 1 for 已学, 2 for 未学.
     */
    private int is_do;
    /**
     * Null until a status cell is tapped; submit uses that to fall back to 未学.
     */
    private String status1;
    @BindView(R.id.type_re)
    RecyclerView typeRe;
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
    @BindView(R.id.lin_ques)
    LinearLayout linQues;

    @Override
    protected void initVCS() {
        netLin.setVisibility(View.GONE);
        List<String> lista = new ArrayList<>();
        lista.add("不限");
        lista.add("已学");
        lista.add("未学");
        questionTypeAdapter = new QuestionTypeAdapter(this, lista);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Only the highlight is set here. is_do keeps the intent's value until a tap, and submit
        // forces 2 when nothing was tapped, so the incoming is_do extra never reaches
        // CSDoExActivity.
        questionTypeAdapter.setDefSelect(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String name) {
                questionTypeAdapter.setDefSelect(position);
                status1 = lista.get(position);
                // Compared against the same literals placed in lista, so renaming an option in one
                // place and not the other leaves is_do unchanged.
                if (status1.equals("不限")) {
                    is_do = 0;
                } else if (status1.equals("已学")) {
                    is_do = 1;
                } else if (status1.equals("未学")) {
                    is_do = 2;
                }
            }
        });
    }

    @Override
    protected void initDCS() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        n_id = intent.getIntExtra("n_id", 0);
        is_do = intent.getIntExtra("is_do", 0);
        String n_name = intent.getStringExtra("n_name");
        toolbarTitle.setText(n_name);
        getCsChapterData();
    }

    public void getCsChapterData() {
        HashMap<String, Object> tokenHead = new HashMap<>();
        tokenHead.put("tq_id", n_id);
        new CSChapterPresenter(this).getData(returnToken(this), tokenHead);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.im_back, R.id.submit, R.id.retry})
    public void onViewClicked(View v) {
        // Clicks are dropped when OtherUtils.isFastClick() returns false, on top of the binding's
        // own debouncing.
        if (!OtherUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // Collects s_type_re of each selected type into a bracketed list. Types 3 and 5
                // give "[3,5]", having no adapter yet gives "[]", and a selected 不限 entry adds -1,
                // e.g. "[-1,3]".
                List<String> list1 = new ArrayList<>();
                if (CSTypeAdapter != null) {
                    List<CSChapterBean.DataBean> select = CSTypeAdapter.getSelect();
                    for (int i = 0; i < select.size(); i++) {
                        list1.add(select.get(i).getS_type_re() + "");
                    }
                }
                String s_type = "[" + StringUtils.join(list1, ",") + "]";
                if (TextUtils.isEmpty(status1)) {
                    status1 = "未学";
                    is_do = 2;
                }
                Intent intent = new Intent(this, CSDoExActivity.class);
                intent.putExtra("s_type", s_type);
                intent.putExtra("is_do", is_do);
                intent.putExtra("type", 2);//章节练习
                intent.putExtra("tq_id", n_id);
                intent.putExtra("t_dotype", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("do_at", 0);
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving CSDoExActivity
                // does not return here.
                finish();
                break;
            case R.id.retry:
                // The loading indicator is dismissed again in onScuess or onFaile.
                showLoading();
                getCsChapterData();
                break;
        }
    }

    @Override
    public void onScuess(Object result) {
        // Dismissed before the type check, so any response ends the loading state.
        dismissLoading();
        if (result instanceof CSChapterBean) {
            CSChapterBean chapterBean = (CSChapterBean) result;
            int err = chapterBean.getErr();
            String msg = chapterBean.getMsg();
            if (err == 0) {
                // typeRe is null once the bindings are cleared, so a response arriving after that
                // is dropped.
                if (typeRe == null)
                    return;
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<CSChapterBean.DataBean> data = chapterBean.getData();
                // Placeholder cell shown first in the grid, with s_type_re -1 marking it.
                CSChapterBean.DataBean dataBean = new CSChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                // list is cleared first, so each handled response replaces the grid with its own
                // "不限" entry ahead of its types.
                list.clear();
                list.add(dataBean);
                // getData() must be non-null when err is 0, because ArrayList.addAll throws on
                // null.
                list.addAll(data);
                if (list != null && list.size() > 0) {
                    CSTypeAdapter = new CSTypeAdapter(this, list);
                    typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                    typeRe.setAdapter(CSTypeAdapter);
                }
            } else {
                ToastUtil.showText(this, msg);
                if (typeRe == null)
                    return;
                CSChapterBean.DataBean dataBean = new CSChapterBean.DataBean();
                dataBean.setName("不限");
                dataBean.setS_type_re(-1);
                list.clear();
                list.add(dataBean);
                CSTypeAdapter = new CSTypeAdapter(this, list);
                typeRe.setLayoutManager(new GridLayoutManager(this, 3));
                typeRe.setAdapter(CSTypeAdapter);
            }
        }
    }

    @Override
    public void onFaile(String result) {
        dismissLoading();
        // retry is null once bindings are cleared, so a late failure does nothing.
        if (retry == null)
            return;
        // Without a connection the no-network texts and image are shown; otherwise the
        // load-failure ones are.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        // The failure panel replaces the question panel and the submit button until onScuess with
        // err 0 shows them again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }
}
