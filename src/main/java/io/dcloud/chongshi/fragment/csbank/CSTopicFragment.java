/*
 * Drives the question-bank tab: it shows the chosen subject, the exam countdown, study statistics,
 * a chapter list and a "continue where you left off" card, and it hands each tap to the matching
 * practice screen. Work starts in initDCS, which sets up the presenter, the phone-number request,
 * the update check and the lock screen for non-students; onStart then calls refreshData for
 * students. Every presenter reply comes back through onScuess, which branches on the reply's type.
 * The CSProjectBean reply stores the subject in shared preferences and fans out into the list,
 * statistics and continue requests. A separate chain of replies (teacher, then a check flag) may
 * open a rating dialog, whose answer is posted back through the same presenter.
 */
package io.dcloud.chongshi.fragment.csbank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csdoexeces.CSAllProjectActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSChapterPracticeActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoCollActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoExActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSDoRecodeActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSPreviousPastActivity;
import io.dcloud.chongshi.activity.csdoexeces.CSWrongActivity;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.adapter.EvaluateTypeAdapter;
import io.dcloud.chongshi.adapter.cstopic.CSTopicItemAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.FrameBean;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.bean.cscourse.CSProjectBean;
import io.dcloud.chongshi.bean.csmine.CSTeacherBean;
import io.dcloud.chongshi.bean.cstopic.CSContinueBean;
import io.dcloud.chongshi.bean.cstopic.CSStatisticsBean;
import io.dcloud.chongshi.bean.cstopic.CSTopicBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankQuestionPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.BubbleProgressView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Subject id, parent id, name and exam time are kept in shared preferences under new_sid, new_pid,
 * new_name and exam_at. Every request that is scoped to a subject reads them back from there
 * rather than from fields.
 */
public class CSTopicFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.bub_pro)
    BubbleProgressView bub_pro;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.scrll)
    NestedScrollView scrll;
    @BindView(R.id.data_tab_text)
    TextView dataTabText;
    @BindView(R.id.data_tab_text_el)
    RelativeLayout dataTabTextEl;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.tv_data_integrity)
    TextView tv_data_integrity;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;

    /**
     * Created in initDCS and created again in getFirst, so after refreshData every later request
     * goes through the newer instance.
     */
    private CSBankQuestionPresenter CSBankQuestionPresenter;
    /**
     * The chapter rows shown by CSTopicItemAdapter; onScuess clears and refills this same list
     * object, and the adapter is handed that object again, so the list and the adapter stay in
     * step.
     */
    private List<CSTopicBean.DataBean.TpListBean> tagbean;
    private CSTopicItemAdapter CSTopicItemAdapter;
    /**
     * Page index sent as "page" in getCsTopicData; it is reset to 1 on retry and whenever projects
     * reload, so only the first page is ever requested from here.
     */
    int page = 1;
    private ProgressDialog progressDialog;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.data_question_lin)
    LinearLayout dataQuestionLin;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.data_card_errors)
    RelativeLayout dataCardErrors;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.data_card_rl)
    ImageView dataCardRl;
    @BindView(R.id.data_card_philosophy)
    RelativeLayout dataCardPhilosophy;
    @BindView(R.id.data_card_rental)
    RelativeLayout dataCardRental;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phones)
    TextView phones;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.re_topic)
    RelativeLayout reTopic;
    @BindView(R.id.data_card)
    RelativeLayout dataCard;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.re_listview)
    RelativeLayout reListview;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the arguments Bundle, which is how onCreate gets them back after the
     * system re-creates the fragment.
     */
    public static CSTopicFragment newInstance(String param1, String param2) {
        CSTopicFragment fragment = new CSTopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the update dialog from update_app. When must_update is 1, only update_center is
     * visible and the cancel control is hidden; together with setCancelable(false) this leaves
     * downloading as the only way out. Any other value shows update and cancel_update, and both
     * download buttons call downLoad in the same way.
     */
    private void getUpdateApp(String versionUrl, String updateContent, int must_update, String highVer) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.update_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(v);

        //设置点击外部和返回键是否可以关闭弹框
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        TextView cancel_update = v.findViewById(R.id.cancel_update);
        TextView update_center = v.findViewById(R.id.update_center);
        TextView update = v.findViewById(R.id.update);
        TextView version_number = v.findViewById(R.id.version_number);
        TextView login_txt = v.findViewById(R.id.login_txt);
        ProgressBar progress = v.findViewById(R.id.progress);

        update_center.setVisibility(must_update == 1 ? View.VISIBLE : View.GONE);
        update.setVisibility(must_update == 1 ? View.GONE : View.VISIBLE);
        cancel_update.setVisibility(must_update == 1 ? View.GONE : View.VISIBLE);
        login_txt.setText(updateContent);
        version_number.setText("V" + highVer);
        update_center.setOnClickListener(view -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(versionUrl, progress, dialog);
        });
        update.setOnClickListener(view -> {
            progress.setVisibility(View.VISIBLE);
            downLoad(versionUrl, progress, dialog);
        });
        cancel_update.setOnClickListener(view -> {
            // Clearing the "update" key makes the next initDCS take the empty branch and ask the
            // presenter for update info again, instead of reusing the cached decision.
            SharePreferentionUtil.getInstance(getContext()).putSP("update", "");
            dialog.dismiss();
        });
        dialog.show();
        Window window = dialog.getWindow();
        // The window only exists once show() has run, which is why the transparent background is
        // set after show(). Without it, the layout's own rounded shape would sit on the default
        // dialog panel.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Fetches the APK at the given URL on OkHttp's background thread, writes it into the app's
     * external files directory, then opens the system installer on the UI thread. The activity is
     * captured up front because the callbacks run later, when getActivity() may no longer return
     * it.
     */
    private void downLoad(String apk, ProgressBar progress, AlertDialog alertDialog) {
        Activity activity = getActivity();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(apk).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Set from the body's declared length; OkHttp reports -1 when the server sends no
            // length, and the contentLength > 0 check below then leaves the bar untouched.
            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("tag", "onFailure: " + e.getMessage());
                activity.runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                });
            }

            /**
             * 下载安装包到应用外部文件目录，完成后启动安装
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                try {
                byte[] bytes = new byte[1024];

                String url = apk;
                // The file name is the last path segment of the URL; for example
                // ".../files/app.apk" is saved as "app.apk", which overwrites an earlier download
                // that had the same name.
                String[] split = url.split("/");
                if (split != null) {
                    String APKname = split[split.length - 1];
                    String state = Environment.getExternalStorageState();
                    // When external storage is not mounted, nothing is written and no UI update or
                    // dialog dismissal follows, so the progress bar stays as it was.
                    if (state.equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否已经装载内存卡
                        File file1 = activity.getExternalFilesDir("");
                        File file = new File(file1, APKname);

                        contentLength = body.contentLength();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                        int sum = 0;
                        int len = -1;
                        while ((len = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                            sum += len;
                            // Percent of bytes read so far; for example, 512 of 2048 bytes gives
                            // (512/2048)*100 = 25. The float division keeps the fraction from
                            // truncating to 0 before it is multiplied.
                            int p = (int) (((sum * 1.0f) / contentLength) * 100);
                            if (progress != null && contentLength > 0) {
                                progress.setProgress(p);
                            }
                            Log.e("tag", "onResponse: " + p);
                        }
                        } finally {
                        // The inner finally closes the output file even when a read or write
                        // throws; the outer finally closes the response stream in the same way.
                        fos.close();
                        }
                        // Dismissing the dialog and starting an activity must happen on the main
                        // thread, hence runOnUiThread; the installer is launched only after
                        // fos.close(), once the file is complete.
                        activity.runOnUiThread(() -> {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                                alertDialog.dismiss();
                            }
                            String path = file.getAbsolutePath();
                            Intent intent = IntentUtil.getInstallAppIntent(activity, path);
                            activity.startActivity(intent);
                        });
                    }
                }
                } finally {
                    is.close();
                }

            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent typed as an Android package so the system installer opens the
     * APK.
     */
    public static class IntentUtil {
        public static Intent getInstallAppIntent(Context context, String filePath) {
            File file = new File(filePath);
            // Returns null when the path does not exist, so callers receive no intent in that
            // case.
            if (!file.exists()) return null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }
    }

    /**
     * Shows a chooser when at least one app can open the URL; otherwise it shows a toast asking
     * the user to install a browser, which avoids the ActivityNotFoundException that startActivity
     * would throw.
     */
    public static void openBrowser(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.EMPTY;
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initDCS() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).fullScreen(false).init();//初始化状态栏
        CSBankQuestionPresenter = new CSBankQuestionPresenter(this);
        // Starts the phone-number request; its reply arrives as a JSON String in onScuess, which
        // updates CSConstants.PHONE and the labels set just below.
        CSBankQuestionPresenter.getPhone();
        CSBankQuestionPresenter.postCode(returnToken(getActivity()));
        phone.setText(CSConstants.PHONES);
        phones.setText(CSConstants.PHONE);
        String update = SharePreferentionUtil.getInstance(getContext()).getSP("update");
        String highVersionsUrl = SharePreferentionUtil.getInstance(getContext()).getSP("highVersionsUrl");
        String spUpdate = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.UPDATEANDROID);
        // A non-empty "update" value means update info was cached earlier. Integer.valueOf parses
        // it, so it must hold an integer, and only a negative value together with needUpdate == 1
        // reopens the dialog. An empty value asks the presenter to fetch update info instead.
        if (!TextUtils.isEmpty(update)) {
            if (!TextUtils.isEmpty(spUpdate)) {
                UpdateBean.InfoBean infoBean = GsonUtil.toObj(spUpdate, UpdateBean.InfoBean.class);
                if (infoBean != null) {
                    int needUpdate = infoBean.getNeedUpdate();
                    int mustUpdate = infoBean.getMustUpdate();
                    String updateContent = infoBean.getUpdateContent();
                    String highVer = infoBean.getHighVer();
                    if (Integer.valueOf(update) < 0) {
                        if (needUpdate == 1) {
                            getUpdateApp(highVersionsUrl, updateContent, mustUpdate, highVer);
                        }
                    }
                }
            }
        } else {
            CSBankQuestionPresenter.update();
        }
        Log.e("tag", "initDCS: ");
        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        // An empty is_stu and an is_stu of "2" both hide the bank and show the "students only"
        // notice with a tappable contact number. Only "1" is treated as a student by onStart, and
        // any other value leaves the layout untouched here.
        if (TextUtils.isEmpty(is_stu)) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.mipmap.cs_no_wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu) && is_stu.equals("2")) {
            Log.e("tag", "initDCS: ");
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.mipmap.cs_no_wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        }
        // Shows the subject stored by an earlier session right away, before the project reply
        // arrives.
        String name = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (!TextUtils.isEmpty(name)) {
            dataTabText.setText(name);
            dataCardTitle.setText(name);
        }
    }

    /**
     * Records how the rating dialog was closed: 0 means it has not been answered, 1 means "later",
     * 2 means submitted. The CSRegisterBean branch of onScuess reads it to skip the result toast
     * after "later".
     */
    private int isLater = 0;
    boolean isloading = true;

    /**
     * Shows the teacher rating dialog with five choices laid out three per row. The choice and the
     * text are stored in fields, and getComment then posts them. Any exception while building the
     * dialog is caught, so a failure here shows no dialog.
     */
    public void getEvaLuate() {
        try {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.login_new_dialog_evaluate, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setView(v);
            //设置点击外部和返回键是否可以关闭弹框

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            TextView later_mo = v.findViewById(R.id.later_mo);
            TextView go_evalute = v.findViewById(R.id.go_evalute);
            TextView text_num = v.findViewById(R.id.text_num);
            TextView text_uname = v.findViewById(R.id.text_uname);
            RecyclerView type_re = v.findViewById(R.id.type_re);
            EditText ed_evaluate = v.findViewById(R.id.ed_evaluate);

            text_uname.setText("学员您好,请对您的学管师" + teac_name + "进行评价:");
            List<String> mList = new ArrayList<>();
            mList.add("非常满意");
            mList.add("满意");
            mList.add("一般");
            mList.add("不满意");
            mList.add("非常不满意");
            evaluateTypeAdapter = new EvaluateTypeAdapter(getActivity(), mList);
            type_re.setLayoutManager(new GridLayoutManager(getActivity(), 3));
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
                    String string = ed_evaluate.getText().toString();
                    int length = string.length();
                    // Live counter such as "37/200"; it only displays the length and does not
                    // itself limit the text.
                    text_num.setText(length + "" + "/200");
                }
            });
            evaluateTypeAdapter.setOnItemListener(new EvaluateTypeAdapter.OnItemListener() {
                @Override
                public void onClick(View view, int position, String title) {
                    evaluateTypeAdapter.setDefSelect(position);
                    evaluateType = mList.get(position);
                    // Turns the list position into a score: position 0 (the top choice) gives 5
                    // and position 4 gives 1. The field starts at 0, which is why the submit
                    // button treats 0 as "nothing picked yet".
                    score_type = 5 - position;

                }
            });

//            评价
            go_evalute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // score_type keeps its last value between dialogs, so after one choice a later
                    // dialog can be submitted without a new pick.
                    if (score_type == 0) {
                        Toast.makeText(getActivity(), "请选择满意度", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isLater = 2;
                    comment = ed_evaluate.getText().toString();
                    getComment();
                    dialog.dismiss();
                }
            });
            //暂时不评价
            later_mo.setOnClickListener(view -> {
                // "Later" still posts a comment, sending the middle score 3 (the same as position
                // 2) along with any typed text; isLater = 1 keeps the server's reply message from
                // being shown.
                score_type = 3;
                isLater = 1;
                comment = ed_evaluate.getText().toString();
                getComment();
                dialog.dismiss();
            });


            dialog.show();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the rating built from the teacher fields that the CSTeacherBean branch fills, together
     * with score_type and comment from the dialog; the reply comes back to onScuess as a
     * CSRegisterBean.
     */
    public void getComment() {
        SharePreferentionUtil.getInstance(getContext()).getSP("token");
        HashMap<String, Object> map = new HashMap<>();
        map.put("teach_id", teac_id);
        map.put("teach_name", teac_u_name);
        map.put("comm_type", comm_type);
        map.put("score_type", score_type);
        map.put("comment", comment);

        CSBankQuestionPresenter.postComment(returnToken(getActivity()), map);

    }

    /**
     * Asks for the last unfinished practice of the stored subject; the CSContinueBean reply sets
     * content and types, which decide whether the continue card is shown.
     */
    private void getCountinue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", SharePreferentionUtil.getInstance(getContext()).getSP("new_sid"));
        CSBankQuestionPresenter.getcontinue(returnToken(getActivity()), map);
    }

    /**
     * Asks for done, total and wrong counts of the stored subject; the CSStatisticsBean reply
     * fills the three counters and the progress bubble.
     */
    public void getStatic() {
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sp);
        CSBankQuestionPresenter.getStatistics(returnToken(getActivity()), map);
    }

    private void settextSpnn() {

        // Offset 9 is just past the nine-character prefix 若需购买课程,联系, so the colour and the click
        // span cover the trailing space and the number. The offset stays correct only while that
        // prefix keeps its length.
        String id = "若需购买课程,联系 " + CSConstants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(id);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 9, id.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without it,
        // TextClick.onClick never fires.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        //设置字体点击事件
        style.setSpan(new TextClick(), 9, id.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //1.3给TextView设置文本内容
        textTwo.setText(style);
        //1.4设置点击时的高亮颜色
        textTwo.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
    }

    private EvaluateTypeAdapter evaluateTypeAdapter;

    /**
     * First-visit prompt shown when the project reply has fist_topic == 0; agreeing opens
     * CSPreviousPastActivity with type "1", which is the same screen the rl_collection row opens.
     */
    private void getPop() {
        //创建浮层
        View v = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_agreement, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(v);

        //设置点击外部和返回键是否可以关闭弹框

        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        ImageView login_pop_cancel = v.findViewById(R.id.login_pop_cancel);
        TextView login_Dialog_consent_btn = v.findViewById(R.id.login_Dialog_consent_btn);

        login_Dialog_consent_btn.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), CSPreviousPastActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);

        });
        login_pop_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public void onStart() {
        super.onStart();

        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (!TextUtils.isEmpty(is_stu) && is_stu.equals("1")) {
            refreshData();
            Log.e("tag", "onStart: ");
        }
    }

    /**
     * Shows the loading indicator and requests the project list; dismissLoading runs at the top of
     * onScuess or in onFaile.
     */
    private void getFirst() {
        showLoading();
        CSBankQuestionPresenter = new CSBankQuestionPresenter(this);
        CSBankQuestionPresenter.getFirst(returnToken(getActivity()));
    }

    /**
     * The bubble's maximum is fixed at 100, so the value is a percentage; for example, 24 shows as
     * "学习进度: 24%".
     */
    public void setProgress(int progress) {
        bub_pro.setMaxCount(100);
        bub_pro.setCurrentCount(progress);
        tv_data_integrity.setText("学习进度: " + progress + "%");
    }

    @Override
    protected void initVCS(View view) {
        tagbean = new ArrayList<>();
        netLin.setVisibility(View.GONE);
        // Turning off the list's own vertical scrolling lets the page scroll the chapter rows as
        // part of the whole page instead of inside a nested scroll area.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        CSTopicItemAdapter = new CSTopicItemAdapter(tagbean, getContext());
        dataQuestionBank.setLayoutManager(layoutManager);
        dataQuestionBank.setAdapter(CSTopicItemAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private int teac_id;
    private String teac_u_name;
    private String teac_name;
    private String evaluateType;
    private int comm_type = 1;
    private int score_type = 0;
    private String comment = "";
    private List<CSProjectBean.DataBean.TprojListBean> tproj_list;

    @OnClick({R.id.rl_recode, R.id.rl_record, R.id.rl_collection, R.id.rl_wrong, R.id.data_tab_text_el, R.id.rl_favorite, R.id.retry, R.id.data_card_rl, R.id.phone, R.id.phones, 2131297161})
    public void onViewClicked(View view) {
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_recode:
                    //做题记录
                    Intent intent = new Intent(getContext(), CSPreviousPastActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                    break;
                case R.id.rl_favorite:
//                    收藏
                    String sid1 = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
                    Intent intent2 = new Intent(getContext(), CSDoCollActivity.class);
                    intent2.putExtra("sid", sid1);
                    startActivity(intent2);
                    break;
                case R.id.rl_record:
                    startActivityForResult(new Intent(getContext(), CSDoRecodeActivity.class), 1003);
                    break;
                case R.id.rl_collection:
                    Intent intent1 = new Intent(getContext(), CSPreviousPastActivity.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                    break;
                case R.id.rl_wrong:
                    goTo(CSWrongActivity.class);
                    break;
                case R.id.data_tab_text_el:
                    startIntent();
                    break;
                case R.id.retry:
                    // Retry reloads only the chapter list with page 1; statistics and the continue
                    // card are not requested again here.
                    page = 1;
//刷新接口。
                    getCsTopicData(1);
                    Log.e("tag", "onViewClicked: ");
                    break;
                case R.id.data_card_rl:
                    // content is the JSON text saved from the continue reply. It must hold integer
                    // tq_id and is_do and a string name, or the casts below throw. A types value
                    // of 0 resumes an exercise set with the whole JSON, and 1 reopens a chapter
                    // practice by tq_id. Any other value does nothing.
                    if (content != null && !TextUtils.isEmpty(content)) {

                        JSONObject jsonObject = JSONObject.parseObject(content);
                        int tq_id = (Integer) jsonObject.get("tq_id");
                        int is_do = (Integer) jsonObject.get("is_do");
                        String name = (String) jsonObject.get("name");
                        if (types == 0) {
                            Intent intent3 = new Intent(getContext(), CSDoExActivity.class);
                            intent3.putExtra("content", content);
                            intent3.putExtra("countinue", 1);
                            startActivity(intent3);
                        } else if (types == 1) {
                            Intent intent4 = new Intent(getContext(), CSChapterPracticeActivity.class);
                            intent4.putExtra("n_id", tq_id);
                            intent4.putExtra("is_do", is_do);
                            intent4.putExtra("n_name", name);
                            startActivity(intent4);
                        }
                    }

                    break;
                case R.id.phone:
                    Intent intents = new Intent();
                    intents.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + CSConstants.PHONES);
                    intents.setData(data);
                    startActivity(intents);
                    break;
                case R.id.phones:
                    Intent ints = new Intent();
                    ints.setAction(Intent.ACTION_DIAL);
                    Uri datas = Uri.parse("tel:" + CSConstants.PHONE);
                    ints.setData(datas);
                    startActivity(ints);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200) {
            refreshData();
        } else if (requestCode == 1003 && resultCode == 202) {
            if (CSConstants.TAB_HOST != null) {
                CSConstants.TAB_HOST.setCurrentTab(0);
            }
        }
    }

    /**
     * Empties the list on screen first so old chapters do not linger during the reload, then
     * requests projects and redraws the countdown from the stored exam_at.
     */
    private void refreshData() {
        if (tagbean != null) {
            tagbean.clear();
            if (CSTopicItemAdapter != null)
                CSTopicItemAdapter.notifyDataSetChanged();
        }
        getFirst();
        setDay(SharePreferentionUtil.getInstance(getContext()).getIntSP("exam_at"));
    }

    /**
     * Asks for 15 chapters of the given page for the stored subject; only the page varies, and the
     * other parameters are fixed. The call is skipped when no presenter exists yet.
     */
    public void getCsTopicData(int page) {
        String sid = SharePreferentionUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("pnum", "15");
        map.put("page", page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", sid);
        if (CSBankQuestionPresenter != null) {
            CSBankQuestionPresenter.getData(returnToken(getActivity()), map);
        }
    }

    /**
     * Gathers into mlist the project whose id equals the stored new_pid. Inside the loop, each
     * match starts CSAllProjectActivity with the full project count and the matches collected so
     * far. If there is no match, or tproj_list is still null before the first project reply,
     * nothing opens.
     */
    private void startIntent() {
        List<CSProjectBean.DataBean.TprojListBean> mlist = new ArrayList<>();
        String pid = SharePreferentionUtil.getInstance(getContext()).getSP("new_pid");
        String name = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (!TextUtils.isEmpty(pid) && pid.equals(String.valueOf(id))) {
                    mlist.add(tproj_list.get(i));
                    Intent intent = new Intent(getContext(), CSAllProjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) mlist);
                    startActivityForResult(intent, 1000);
                }
            }
        }
    }

    /**
     * DateUtil.day returns the day count as a string and Integer.valueOf parses it. A count of 0
     * or more shows "距离考试还有 N 天,加油！", and a negative count shows that the exam date has not been
     * announced, with the number cleared.
     */
    private void setDay(int time) {
        String day = DateUtil.day(time);
        if (Integer.valueOf(day) >= 0) {
            distanceText.setText("距离考试还有");
            this.time.setText(day);
            refuel.setText("天,加油！");
        } else {
            distanceText.setText("考试时间暂未公布～");
            this.time.setText("");
            refuel.setText("");
        }
    }

    @Override
    public void onScuess(Object object) {
        if (linTi == null) {
            return;
        }
        dismissLoading();
        if (object instanceof CSTopicBean) {

            CSTopicBean mCSTopicBean = (CSTopicBean) object;
            int error_code = mCSTopicBean.getError_code();
            // A negative error_code is treated as an expired login: the alias is cleared, the
            // login screen opens and the hosting activity finishes.
            if (error_code < 0) {
                clearAlias();
                startActivity(new Intent(getContext(), CSLoginActivity.class));
                Objects.requireNonNull(getActivity()).finish();
            }
            int err = mCSTopicBean.getErr();
            if (err == 0) {
                CSTopicBean.DataBean data = mCSTopicBean.getData();
                if (data == null) {
                    return;
                }
                if (reListview == null) {
                    return;
                }
                int total = data.getTotal();
                if (data.getTp_list() != null) {
                    List<CSTopicBean.DataBean.TpListBean> tp_list = data.getTp_list();
                    if (tagbean != null) {
                        tagbean.clear();
                    }
                    // tagbean is the same list the adapter was built with, so clearing and
                    // refilling it and then calling notifyDataSetChanged redraws in place. The
                    // click listener reads tagbean by the tapped position.
                    tagbean.addAll(tp_list);
                    CSTopicItemAdapter.setData(tagbean);
                    CSTopicItemAdapter.notifyDataSetChanged();
                    CSTopicItemAdapter.setOnItemClickListener(new CSTopicItemAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position, View view) {
                            String name = tagbean.get(position).getN_name();
                            int n_id = tagbean.get(position).getN_id();
                            Intent intent = new Intent(getContext(), CSChapterPracticeActivity.class);
                            intent.putExtra("n_id", n_id);
                            intent.putExtra("n_name", name);
                            startActivity(intent);
                        }

                    });

                }
                // total drives visibility: above 0 shows the list and hides the empty and error
                // panels, and 0 shows the empty panel. A negative total changes nothing.
                if (total > 0) {
                    reListview.setVisibility(View.VISIBLE);
                    linTi.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    reTopic.setVisibility(View.VISIBLE);
                } else if (total == 0) {
                    linTi.setVisibility(View.VISIBLE);
                    reListview.setVisibility(View.GONE);
                }
            } else {
                loadFail();
            }
        } else if (object instanceof CSProjectBean) {
            CSProjectBean mCSProjectBean = (CSProjectBean) object;
            int err = mCSProjectBean.getErr();
            if (err == 0) {
                CSProjectBean.DataBean data = mCSProjectBean.getData();
                if (data == null) {
                    return;
                }
                // Only the first project and its first subject are used. On a first run (no
                // new_name stored) they seed new_sid, new_pid, new_name, new_class_type and
                // exam_at; later runs keep the stored choice and only show its name.
                int fist_topic = data.getFist_topic();
//为 0 时弹出提示框

                tproj_list = data.getTproj_list();
                if (tproj_list != null && tproj_list.size() > 0) {
                    //默认取第一个
                    int exam_time = tproj_list.get(0).getExam_at();
                    String name = tproj_list.get(0).getName();
                    List<CSProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = tproj_list.get(0).getSubject_list();
                    String name1 = SharePreferentionUtil.getInstance(getContext()).getSP("new_name");
                    if (subject_list != null) {
                        if (TextUtils.isEmpty(name1)) {
                            if (subject_list.size() > 0) {

                                String subject_name = subject_list.get(0).getS_name();
                                int subject_id = subject_list.get(0).getS_id();
                                int subject_upid = subject_list.get(0).getS_pid();
                                dataTabText.setText(subject_name);
                                dataCardTitle.setText(subject_name);

                                SharePreferentionUtil.getInstance(getContext()).putSP("new_sid", "" + subject_id);
                                SharePreferentionUtil.getInstance(getContext()).putSP("new_pid", "" + subject_upid);
                                SharePreferentionUtil.getInstance(getContext()).putSP("new_name", "" + subject_name);
                                SharePreferentionUtil.getInstance(getContext()).putSP("new_class_type", "" + name);
                                SharePreferentionUtil.getInstance(getContext()).putSP("exam_at", exam_time);
                            }
                        } else {
                            dataTabText.setText(name1);
                            dataCardTitle.setText(name1);
                        }
                        // These requests run only when the first project has a non-null subject
                        // list; they all read the preferences written just above, so the writes
                        // must come first.
                        this.page = 1;
                        setDay(SharePreferentionUtil.getInstance(getContext()).getIntSP("exam_at"));
                        getCsTopicData(this.page);
                        getStatic();
                        getCountinue();
                        if (fist_topic == 0) {
                            getPop();
                        }

                    }
                }
            } else {
                loadFail();
            }
        } else if (object instanceof CSStatisticsBean) {
            CSStatisticsBean mCSStatisticsBean = (CSStatisticsBean) object;
            int err = mCSStatisticsBean.getErr();
            if (err == 0) {

                CSStatisticsBean.DataBean data = mCSStatisticsBean.getData();
                if (data == null) {
                    return;
                }
                int all = data.getAll();
                int doX = data.getDoX();

                int err_x = data.getErr();

                textDo.setText(doX + "");
                textAll.setText(all + "");
                textErr.setText(err_x + "");
                // With doX at 0, the progress is set to 0 without dividing. Otherwise it is
                // rounded up, for example 7 of 30 done gives ceil(23.33) = 24, so any progress at
                // all shows at least 1%.
                if (doX == 0) {
                    setProgress(0);
                } else {
                    setProgress((int) Math.ceil((double) doX / (double) all * 100));
                }
            } else {
                loadFail();
            }
        } else if (object instanceof CSContinueBean) {
            CSContinueBean mCSContinueBean = (CSContinueBean) object;
            int err = mCSContinueBean.getErr();
            if (err == 0) {
                CSContinueBean.DataBean data = mCSContinueBean.getData();
                if (data == null) {
                    return;
                }
                content = data.getContent();
                types = data.getType();
                // An empty content means nothing to resume, so the continue card is hidden, and
                // the data_card_rl click then has nothing to open.
                if (TextUtils.isEmpty(content)) {
                    dataCardRl.setVisibility(View.GONE);
                } else {

                    dataCardRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        } else if (object instanceof String) {
            String obj = (String) object;
            // The phone reply is JSON whose "msg" field is itself a JSON string with a "Phone"
            // key. A non-empty number is cached as fourphone; an empty one falls back to the
            // cached value. Either way CSConstants.PHONE is updated for the labels and the dial
            // actions.
            if (obj.contains("msg")) {
                JSONObject jsonObject = JSON.parseObject(obj);
                String msg = jsonObject.getString("msg");
                if (msg.contains("Phone")) {
                    JSONObject jsonMsg = JSON.parseObject(msg);
                    String phone = jsonMsg.getString("Phone");
                    if (!TextUtils.isEmpty(phone)) {
                        SharePreferentionUtil.getInstance(getContext()).putSP("fourphone", phone);
                        CSConstants.PHONE = phone;
                    } else {
                        String sp = SharePreferentionUtil.getInstance(getContext()).getSP("fourphone");
                        CSConstants.PHONE = sp;
                    }
                    // The labels were built before the number came.
                    phones.setText(CSConstants.PHONE);
                    // The contact line is rebuilt only while the "students only" notice is shown,
                    // so the load-failure texts in textTwo are not overwritten.
                    if ("题库仅对学员开放".contentEquals(textOne.getText())) {
                        settextSpnn();
                    }
                }
            }
        } else if (object instanceof FrameBean) {
            FrameBean mFrameBean = (FrameBean) object;
            int err = mFrameBean.getErr();
            Log.e("tag", "onScuess: " + err);
            if (err == 0) {
                // The check-pop reply: true opens the rating dialog for the teacher set in the
                // branch below.
                boolean data = mFrameBean.isData();
                if (data) {
                    getEvaLuate();
                }
            }
        } else if (object instanceof CSTeacherBean) {
            CSTeacherBean teacherBean = (CSTeacherBean) object;
            int err = teacherBean.getErr();
            if (err == 0) {
                List<CSTeacherBean.ListBean> list = teacherBean.getList();
                if (list != null && list.size() > 0) {
                    // Only the first teacher is used; once the fields are set, the check-pop
                    // request decides whether to ask for a rating.
                    teac_id = list.get(0).getTeac_uid();
                    teac_u_name = list.get(0).getTeacher_name();
                    teac_name = list.get(0).getTeac_u_name();
//                    判断是否弹出提示
                    CSBankQuestionPresenter.getCheckPop(returnToken(getActivity()));
                }

            }
        } else if (object instanceof CSRegisterBean) {
            CSRegisterBean registerBean = (CSRegisterBean) object;
            String msg = registerBean.getMsg();
            // The rating reply's message is shown as a toast unless the user chose "later".
            if (isLater != 1) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        loadFail();
    }

    /**
     * Picks between two error states: with a network the data-load-failure image and reload texts,
     * without one the no-network image and texts. Either way the bank is hidden and the retry
     * button is shown.
     */
    public void loadFail() {

        boolean networkAvalible = NetUtil.isNetworkAvailable(Objects.requireNonNull(getContext()));
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(networkAvalible ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(networkAvalible ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(networkAvalible ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }

    /**
     * JSON text of the unfinished practice and its kind (0 for an exercise set, 1 for a chapter),
     * both filled by the CSContinueBean reply and read by the data_card_rl click.
     */
    private String content;
    private int types;

    /**
     * Dials CSConstants.PHONE as read at the moment of the tap, so a number that arrives after the
     * span was built is still the one dialled.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intents = new Intent();
            intents.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + CSConstants.PHONE);
            intents.setData(data);
            startActivity(intents);
        }

        /**
         * Leaving this empty skips ClickableSpan's default underline and link colour, so the
         * ForegroundColorSpan colour set in settextSpnn is the one that shows.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
