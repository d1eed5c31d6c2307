/*
 * Shows the dedicated student-management teacher for the token returned by returnToken, and lets
 * the user rate that teacher. initDCS starts the load through a CSMyTeacherPresenter, and replies
 * come back through onScuess or onFaile. A CSTeacherBean fills either the list or the empty-state
 * panel, while onFaile routes to errorData, which shows a network or load-failure panel with a
 * retry button. The first teacher in a successful list supplies teac_id, teac_u_name and
 * teac_name, which the rating dialog from getEvaLuate and the request built by getComment later
 * read. getComment reuses the presenter created by getCsTeacher, so a load must have been started
 * first.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.EvaluateTypeAdapter;
import io.dcloud.chongshi.adapter.csmine.CSTeacherAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.csmine.CSTeacherBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSMyTeacherPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CSMyTeacherActivity extends BaseActivity implements Contract.BaseView {
    /**
     * Null until getCsTeacher first runs, and replaced on every later call to it.
     */
    private CSMyTeacherPresenter CSMyTeacherPresenter;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_kong)
    ImageView imgKong;
    @BindView(R.id.class_teacher)
    TextView classTeacher;
    @BindView(R.id.zixun)
    TextView zixun;
    @BindView(R.id.go_evalute)
    TextView go_evalute;
    @BindView(R.id.kong)
    RelativeLayout kong;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.lin)
    LinearLayout lin;
    //老师姓名
    private String teac_name;
    //老师id
    private int teac_id;
    //提交评价时使用的老师名称
    private String teac_u_name;
    //评价类型适配器
    private EvaluateTypeAdapter evaluateTypeAdapter;
    //给老师的评分
    private int score_type = 0;
    //评价内容
    private String comment = "";
    //评价类型选择的类型
    private String evaluateType;
    //评论类型
    private int comm_type = 2;
    //是否是稍后评价
    private int isLater = 0;
    //zixun's text from the layout, put back by onScuess after a failed load
    private CharSequence zixunText;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initVCS() {
        ImmersionBar.with(CSMyTeacherActivity.this).transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.theme_color)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initDCS() {
        score_type = 0;
        toolbarTitle.setText("专属学管师");
        // Captured before the first request so that it holds the layout's own text, not an error
        // message that errorData may write into zixun.
        zixunText = zixun.getText();
        getCsTeacher();
        phones.setText(CSConstants.PHONE);
    }

    /**
     * 获得专属老师
     */
    public void getCsTeacher() {
        // A fresh presenter is made for each load, including each retry, and getComment then goes
        // through the newest one.
        CSMyTeacherPresenter = new CSMyTeacherPresenter(this);
        CSMyTeacherPresenter.postCode(returnToken(this));
    }

    /**
     * 复制内容
     *
     * @param text
     */
    public void copytext(String text) {
        //获取剪贴板管理器：
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        ToastUtil.showText(CSMyTeacherActivity.this, "复制成功");
    }

    @OnClick({R.id.im_back, R.id.phones, R.id.retry, R.id.go_evalute})
    public void onViewClicked(View view) {
        // Only the four ids registered with @OnClick reach this switch, through the listeners
        // installed by the view binding.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.phones:
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + CSConstants.PHONE));
                startActivity(intent);
                break;
            case R.id.retry:
                // Both onScuess and onFaile call dismissLoading, so the indicator closes whichever
                // way the reload ends.
                showLoading();
                getCsTeacher();
                break;
            case R.id.go_evalute:
                getEvaLuate();
                break;
        }
    }

    /**
     * 给老师评价
     */
    public void getEvaLuate() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.login_new_dialog_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(view);
            // With cancelling off, back presses and outside taps do nothing, so the dialog closes
            // only through the two buttons below, each of which sends a comment.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            TextView later_mo = view.findViewById(R.id.later_mo);
            TextView go_evalute = view.findViewById(R.id.go_evalute);
            TextView text_num = view.findViewById(R.id.text_num);
            TextView text_uname = view.findViewById(R.id.text_uname);
            RecyclerView type_re = view.findViewById(R.id.type_re);
            EditText ed_evaluate = view.findViewById(R.id.ed_evaluate);
            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");
            // The order matters because a picked position becomes a score of 5 - position, so the
            // first label scores highest.
            final List<String> types = new ArrayList<>();
            types.add("非常满意");
            types.add("满意");
            types.add("一般");
            types.add("不满意");
            types.add("非常不满意");
            evaluateTypeAdapter = new EvaluateTypeAdapter(CSMyTeacherActivity.this, types);
            // Three columns hold the five labels in two rows (3 + 2).
            type_re.setLayoutManager(new GridLayoutManager(this, 3));
            type_re.setAdapter(evaluateTypeAdapter);
            ed_evaluate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = ed_evaluate.getText().toString();
                    // Recomputes the counter from the whole text on each edit; 37 typed characters
                    // show "37/200". The 200 is only displayed here and is not enforced.
                    text_num.setText(content.length() + "/" + "200");
                }
            });
            evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View view, int position, String item) {
                    evaluateTypeAdapter.setDefSelect(position);
                    evaluateType = types.get(position);
                    // Examples: position 0 ("非常满意") gives 5, and position 4 ("非常不满意") gives 1.
                    // Because of this, a non-zero score_type means a level was chosen.
                    score_type = 5 - position;
                }
            });
            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (score_type == 0) {
                        Toast.makeText(CSMyTeacherActivity.this, "请选择满意度", Toast.LENGTH_SHORT).show();
                    } else {
                        // isLater = 2 lets onScuess show the server's reply toast for this
                        // submission.
                        isLater = 2;
                        comment = ed_evaluate.getText().toString();
                        //给老师评价
                        getComment();
                        dialog.dismiss();
                    }
                }
            });
            later_mo.setOnClickListener(view1 -> {
                // Deferring still sends a comment, with the middle score 3 (the same as picking
                // "一般") and whatever text was typed. isLater = 1 makes onScuess skip the reply
                // toast.
                score_type = 3;
                isLater = 1;
                comment = ed_evaluate.getText().toString();
                //稍后评价
                getComment();
                dialog.dismiss();
            });
            dialog.show();
            // The window exists once show() has run, and clearing its background lets the inflated
            // layout's own shape show through.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
        }
    }


    /**
     * 进行学管师评分
     */
    public void getComment() {
        HashMap<String, Object> map = new HashMap<>();
        // teach_name carries teac_u_name, which comes from the teacher's getTeacher_name, not the
        // teac_name shown in the dialog. comm_type is always 2 here.
        map.put("teach_id", teac_id);
        map.put("teach_name", teac_u_name);
        map.put("comm_type", comm_type);
        map.put("score_type", score_type);
        map.put("comment", comment);
        CSMyTeacherPresenter.postComment(returnToken(this), map);
    }

    //成功
    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // The reply's type chooses the branch: a CSTeacherBean is the teacher list, and a
        // CSRegisterBean carries a message.
        if (obj instanceof CSTeacherBean) {
            CSTeacherBean bean = (CSTeacherBean) obj;
            int err = bean.getErr();
            String isStu = SharePreferentionUtil.getInstance(this).getSP("is_stu");
            // imgKong is set to null when the view binding is cleared, so this stops a late reply
            // from touching views after unbind.
            if (imgKong == null) return;
            // Before the result is applied, the empty state is reset from any error look errorData
            // left: the retry button is hidden and zixun gets its layout text back.
            imgKong.setBackground(getResources().getDrawable(R.mipmap.cs_no_elc_tea));
            retry.setVisibility(View.GONE);
            zixun.setText(zixunText);
            // An "is_stu" value of "1" gets the waiting message with the contact lines hidden. Any
            // other value gets the sign-up prompt with the phone line shown.
            if (isStu.equals("1")) {
                imgKong.setBackgroundResource(R.mipmap.cs_no_ban);
                classTeacher.setText("学管师正在快马加鞭的赶来!");
                zixun.setVisibility(View.GONE);
                phones.setVisibility(View.GONE);
            } else {
                imgKong.setBackgroundResource(R.mipmap.cs_no_elc_tea);
                classTeacher.setText("报名后就会有专属的学管师为您服务了哦");
                phones.setVisibility(View.VISIBLE);
            }
            // When err is non-zero, only the empty-state reset above applies, and kong, recy and
            // go_evalute keep their current visibility.
            if (err == 0) {
                List<CSTeacherBean.ListBean> list = bean.getList();
                if (list != null) {
                    if (list.size() > 0) {
                        // Only the first entry feeds the rating fields, though the adapter below
                        // shows every entry.
                        teac_id = list.get(0).getTeac_uid();
                        teac_u_name = list.get(0).getTeacher_name();
                        teac_name = list.get(0).getTeac_u_name();
                        kong.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                        CSTeacherAdapter adapter = new CSTeacherAdapter(CSMyTeacherActivity.this, list);
                        recy.setLayoutManager(new LinearLayoutManager(this));
                        recy.setAdapter(adapter);
                        // go_evalute is set to GONE on every err == 0 path, whether or not a
                        // teacher was found.
                        go_evalute.setVisibility(View.GONE);
                    } else {
                        // An empty list and a null list give the same result: the placeholder
                        // panel instead of the list.
                        kong.setVisibility(View.VISIBLE);
                        recy.setVisibility(View.GONE);
                        go_evalute.setVisibility(View.GONE);
                    }
                } else {
                    kong.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                    go_evalute.setVisibility(View.GONE);
                }
            }
        } else if (obj instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) obj;
            String msg = bean.getMsg();
            //稍后评价的点击事件不提示
            if (isLater != 1) {
                Toast.makeText(CSMyTeacherActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //失败
    public void errorData() {
        if (imgKong == null) return;
        // The current network state decides which failure message is shown: the no-network text
        // and image, or the load-failed text with a prompt to reload.
        if (!NetUtil.isNetworkAvailable(CSMyTeacherActivity.this)) {
            classTeacher.setText(getResources().getString(R.string.nonet));
            zixun.setText(getResources().getString(R.string.nonets));
            imgKong.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgKong.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            classTeacher.setText(getResources().getString(R.string.data_load_fail));
            zixun.setText(getResources().getString(R.string.click_reload));
        }
        // Tapping retry goes back through onViewClicked, which shows the loading indicator and
        // calls getCsTeacher again.
        retry.setVisibility(View.VISIBLE);
        kong.setVisibility(View.VISIBLE);
        // onScuess makes phones visible again for non-students after a later successful
        // retry.
        phones.setVisibility(View.GONE);
        recy.setVisibility(View.GONE);
    }

    @Override
    public void onFaile(String removeMsg) {
        // removeMsg is not shown; errorData picks its text only from the network state.
        dismissLoading();
        errorData();
    }
}
