/*
 * Shows the user's orders for one state and lets the user pay an order or open and download its
 * contracts. onResume asks CSOrderDetailPresenter for the orders, filtered by the "state"
 * argument. onScuess tells the replies apart by bean type: a CSOrderListBean fills the list, and a
 * CSLookOrderBean opens a contract dialog. onFaile shows the error panel. A contract download
 * fetches an access token and then a download link through FaddApi, keeps the link in download_url
 * and checks permissions. It then loads the link in a WebView that is never shown, whose download
 * event hands the file to DownloadUtil.
 */
package io.dcloud.chongshi.fragment.csmy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.WebViewActivity;
import io.dcloud.chongshi.activity.jiangyi.ShowPdfActivity;
import io.dcloud.chongshi.adapter.csmine.CSLookOrderListAdapter;
import io.dcloud.chongshi.adapter.csmine.CSOrderListAdapter;
import io.dcloud.chongshi.adapter.csmine.CSPayActivity;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSLookOrderBean;
import io.dcloud.chongshi.bean.csmine.CSOrderListBean;
import io.dcloud.chongshi.fadada.FaddApi;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSOrderDetailPresenter;
import io.dcloud.chongshi.util.DownloadUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ScreenListenerUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements Contract.BaseView so that a presenter built with this fragment as its view can report
 * through onScuess and onFaile.
 */
public class CSOrderFragment extends BaseFragment implements Contract.BaseView {


    /**
     * ButterKnife fields, filled by CSOrderFragment_ViewBinding. They become null again after
     * unbind, which is why onScuess and errorData check for null.
     */
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Status panel, shown against dataQuestionBank: visible for errors and empty lists, hidden
     * when orders arrive.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private ArrayList<CSLookOrderBean> CSLookOrderBeans;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public CSOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CSOrderFragment.
     */
    public static CSOrderFragment newInstance(String param1, String param2) {
        // param1 becomes the "state" value of every order request and is also passed to
        // CSOrderListAdapter.
        CSOrderFragment fragment = new CSOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, so "state" goes into the request map as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initVCS(View view) {

    }


    @Override
    protected void initDCS() {
        // The status panel starts hidden until a reply decides between the list, the empty state
        // and the error state.
        netLin.setVisibility(View.GONE);
    }

    /**
     * 请求网络数据
     */
    public void getData() {

        // A new presenter is built on each call. The fragment passes itself as the view, so the
        // reply is expected through onScuess or onFaile.
        CSOrderDetailPresenter presenter = new CSOrderDetailPresenter(this);

        Map<String, Object> params = new HashMap<>();
        params.put("state", mParam1);
        presenter.getOrder(returnToken(getActivity()), params);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_order;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is also fetched again after returning from
        // CSPayActivity or from a contract viewer.
        getData();
    }

    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        // Only retry reloads. net_lin is bound to this method too, but it has no case here, so
        // taps on the panel itself do nothing.
        switch (view.getId()) {
            case R.id.retry:
                // showLoading pairs with the dismissLoading call at the top of onScuess and
                // onFaile.
                showLoading();
                getData();
                break;


        }
    }

    /**
     * 成功事件分发
     *
     * @param o
     */
    @Override
    public void onScuess(Object o) {
        // Dismissed first so the loading indicator closes on every path, including the early
        // return below.
        dismissLoading();

        // dataQuestionBank is null once the binding has been unbound, for example when the reply
        // comes after the view was destroyed. In that case nothing is touched.
        if(dataQuestionBank ==null){
            return;
        }

        if (o instanceof CSOrderListBean) {
            CSOrderListBean orderListBean = (CSOrderListBean) o;
            int err = orderListBean.getErr();
            String msg = orderListBean.getMsg();

            // err 0 means success. Any other value only shows msg as a toast and leaves the
            // current list and panel as they were.
            if (err == 0) {
                List<CSOrderListBean.DataBean> data = orderListBean.getData();
                if (data != null && (data.size() > 0)) {
                    dataQuestionBank.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    // A fresh adapter and layout manager are set on each reply, replacing the
                    // previous list as a whole.
                    CSOrderListAdapter cSOrderListAdapter = new CSOrderListAdapter(getContext(), data,mParam1);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(getContext()));
                    dataQuestionBank.setAdapter(cSOrderListAdapter);
                    // Both callbacks read from the captured data list, so position i indexes the
                    // same list that the adapter shows.
                    cSOrderListAdapter.setOnItemClickListener(new CSOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int i) {

                            int id = data.get(i).getId();
                            String real_price = data.get(i).getReal_price();

                            // The id is sent as a string, e.g. id 57 becomes "57". Request code
                            // 1002 is matched in onActivityResult.
                            Intent intent = new Intent(getContext(), CSPayActivity.class);
                            intent.putExtra("orderid", "" + id);
                            intent.putExtra("price", real_price);
                            startActivityForResult(intent, 1002);

                        }

                        @Override
                        public void OnItemClicks(View view, int i) {
                            int id = data.get(i).getId();
                            //查询合同
                            Map<String, Object> params = new HashMap<>();
                            // order_id goes in as an int, unlike orderid above. The reply is
                            // handled by the CSLookOrderBean branch below.
                            params.put("order_id", id);

                            CSOrderDetailPresenter cSOrderDetailPresenter = new CSOrderDetailPresenter(CSOrderFragment.this);
                            cSOrderDetailPresenter.getLookOrder(returnToken(getActivity()), params);
                        }

                    });

                } else {
                    // A null or empty list shows the empty state, not the error state.
                    noData();
                }
            } else {
                ToastUtil.showText(getContext(), msg);
            }

        } else if (o instanceof CSLookOrderBean) {
            CSLookOrderBean cs = (CSLookOrderBean) o;
            int err = cs.getErr();
            String msg = cs.getMsg();

            // A non-zero err or empty data ends the branch with no toast and no dialog.
            if (err == 0) {
                List<CSLookOrderBean.DataBean> datas = cs.getData();

                if (datas != null && (datas.size() > 0)) {
                    // 弹出一个弹窗,显示出相关内容
                    getPopAgreement();

                    // getPopAgreement must run first: it inflates the dialog and assigns recycler,
                    // which is null before the first call.
                    CSLookOrderListAdapter cSLookOrderListAdapter = new CSLookOrderListAdapter(getContext(), datas);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycler.setAdapter(cSLookOrderListAdapter);
                    cSLookOrderListAdapter.setOnItemClickListener(new CSLookOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int i) {

                            // A blank url or the value "0" opens nothing. endsWith checks the
                            // whole string, so "a.pdf" opens ShowPdfActivity while "a.pdf?x=1"
                            // opens WebViewActivity.
                            if (!TextUtils.isEmpty(datas.get(i).getUrl())) {
                                if (!datas.get(i).getUrl().equals("0")) {
                                    Log.e("TAG", "OnItemClick: 0000009999" + datas.get(i).getUrl());
                                    Intent intent;
                                    if (datas.get(i).getUrl().endsWith(".pdf")) {
                                        intent = new Intent(getContext(), ShowPdfActivity.class);
                                    } else {
                                        intent = new Intent(getContext(), WebViewActivity.class);
                                    }
                                    intent.putExtra("url", datas.get(i).getUrl());
                                    intent.putExtra("type", 3);
                                    intent.putExtra("name", "");
                                    startActivity(intent);
                                }
                            }

                        }

                        @Override
                        public void OnItemClickDown(View view, int i) {

                            // The row's url is only tested here, not used. The file comes from the
                            // link that FaddApi returns for bill_no and agr_id.
                            if (!TextUtils.isEmpty(datas.get(i).getUrl())) {
                                //有合同
                                int agr_id = datas.get(i).getAgr_id();
                                String bill_no = datas.get(i).getBill_no();

                                InspectContract(bill_no, agr_id);
                            }

                        }
                    });

                }
            }
        }


    }


    /**
     * Link from the last successful regContract reply, kept in a field because
     * onRequestPermissionsResult needs it after the permission dialog. Each later success
     * overwrites it.
     */
    private String download_url;
    /**
     * 校验合同
     */
    public void InspectContract(String bill_no, int agr_id) {
        //获取授权码
        FaddApi.regaccessToken(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Any exception while parsing the token reply ends in the empty catch below, with
                // no message to the user.
                try {
                    Log.e("tag", "onResponse");
                    JSONObject jsonObject = JSON.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    // Each reply carries an int "code" and a "data" field. data is read as a
                    // string and parsed a second time to reach its fields.
                    if (code == 0) {
                        String s = jsonObject.getString("data");
                        JSONObject jsonObject2 = JSON.parseObject(s);
                        String access_token = jsonObject2.getString("access_token");
                        SharePreferentionUtil.getInstance(getContext()).putSP("access_token", access_token);
                        FaddApi.regContract(new StringCallback() {
                            @Override
                            public void onResponse(String s) {
                                Log.e("tag", "onResponse: " + s);
                                // This parse runs later in its own callback, outside the try block
                                // above.
                                JSONObject jsonObject3 = JSON.parseObject(s);
                                int code1 = jsonObject3.getIntValue("code");
                                if (code1 == 0) {
                                    String data = jsonObject3.getString("data");
                                    JSONObject jsonObject1 = JSON.parseObject(data);
                                        download_url = jsonObject1.getString("download_url");
                                    // checkSelfPermission and requestPermissions exist only from
                                    // API 23, so on older releases the download is not started
                                    // from here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        checkAndRequestPermission(download_url);
                                    }
                                }

                            }

                            @Override
                            public void onError(Request request, Exception e) {

                            }
                        }, bill_no, agr_id);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void openAssignFolder(String url, String path) {
        File file = new File(url);
        if (!file.exists())
            return;
        File file2 = new File(path);
        if (!file2.exists())
            return;

        Log.e("tag", "openAssignFolder: " + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file);
            intent.setDataAndType(uri, "file/*");
            Uri contentUri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file2);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "file/*");
            Uri contentUri = Uri.fromFile(file2);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

        }
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.addCompletedDownload(file2.getName(),file2.getName(),true,"application/pdf",file2.getAbsolutePath(),file2.length(),false);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
              Log.e("tag", "openAssignFolder: "+e.getMessage() );
        }
    }


    /**
     * Saves into download/app/ under the app's external files folder, creating the folder first.
     * DownloadUtil reports success, progress and failure through the listener, and only success
     * touches the UI.
     */
    private void download(String url, String name) {
        // The download may end after the user has left, when getActivity() is null.
        final Activity activity = getActivity();
        File file = new File(getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/");
        if (!file.exists())
            file.mkdirs();
        DownloadUtil.download(url, getActivity().getExternalFilesDir("").getAbsolutePath() + "/download/app/" + name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // Posted to the activity's UI thread for the broadcast and the toast. The file is
                // checked again there, and a missing file ends the work without a message.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(path);
                        if (!file.exists())
                            return;

                        // getUriForFile throws unless a provider is declared with the package name
                        // plus ".fileProvider" as its authority and its paths cover this folder.
                        // The scan and addCompletedDownload list the file in the system downloads,
                        // always typed "application/pdf".
                        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/pdf", file.getAbsolutePath(), file.length(), false);
                        ToastUtil.showText(activity, "下载成功");
                    }
                });

                Log.e("tag", "onDownloadSuccess: " + path);
            }

            @Override
            public void onDownloading(int progress) {
                Log.e("tag", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String message) {

                Log.e("tag", "onDownloadFailed: " + message);
            }
        });
    }

    /**
     * Collects whichever of three permissions are not yet granted. For example, with only
     * READ_PHONE_STATE missing the list has one entry, and the request goes out with code 1024
     * instead of the download starting.
     */
    private void checkAndRequestPermission(String res) {
        List<String> list = new ArrayList<>();
        if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (getActivity().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (getActivity().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (list.size() == 0) {

            // The WebView is never attached to a layout. It only loads res so that its
            // DownloadListener can catch the file response and pass a file name to download().
            WebView webView = new WebView(getActivity());
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.loadUrl(res);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The name is guessed from the url, Content-Disposition and MIME type, e.g. a
                    // url ending "/contract.pdf" with no Content-Disposition gives "contract.pdf".
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    Log.e("tag", "onDownloadStart: " + fileName);
                    download(url, fileName);
                }
            });
            return;
        } else {
            String[] res2 = new String[list.size()];
            list.toArray(res2);
            // The answer arrives in onRequestPermissionsResult, which loads download_url. res
            // itself is not kept, so this relies on res being that field's value, as
            // InspectContract passes it.
            requestPermissions(res2, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 is the code used in checkAndRequestPermission; any other code only reaches super.
        if (requestCode == 1024) {
            // download_url is the value saved by InspectContract before permissions were
            // requested. The file goes to the app-specific folder, which needs none of them, so the
            // download goes on whatever the user answered.
            if (!TextUtils.isEmpty(download_url))
            {
                // Same WebView steps as the granted branch of checkAndRequestPermission.
                WebView webView = new WebView(getActivity());
                webView.setWebViewClient(new WebViewClient());
                WebSettings webSettings = webView.getSettings();
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webView.loadUrl(download_url);
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        Log.e("tag", "onDownloadStart: " + fileName);
                        download(url, fileName);
                    }
                });

            }
        }

    }

    /**
     * content_text, recycler and imgBtn are set each time getPopAgreement runs and refer to the
     * latest dialog.
     */
    private TextView content_text;
    private RecyclerView recycler;
    private ImageView imgBtn;
    private String mime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 1002 is the code used to start CSPayActivity. Only a result of 100 switches
        // CSConstants.ORDERPAGER to item 1, and the switch is skipped while that field is null.
        if (requestCode == 1002 && resultCode == 100) {
            if(CSConstants.ORDERPAGER !=null){
                CSConstants.ORDERPAGER.setCurrentItem(1);
            }
        }


    }


    /**
     * Chooses the message by current connectivity, not by the failure itself. With no network it
     * shows the nonet texts and the net image; otherwise it shows the load-fail texts. Retry is
     * shown in both cases.
     */
    public void errorData() {

        // textOne is null after unbind, so a failure reported after the view is gone changes
        // nothing.
        if(textOne ==null){
            return;
        }

        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText(getResources().getString(R.string.nonet));//无网络
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));//加载失败
            textTwo.setText(getResources().getString(R.string.click_reload));
        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        dataQuestionBank.setVisibility(View.GONE);
    }

    /**
     * Empty state: hides the list and retry, and shows the panel with a grey message and textTwo
     * hidden. It is called only from onScuess, after that method's null check on dataQuestionBank.
     */
    public void noData() {
        dataQuestionBank.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        textOne.setText("暂无订单");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.cs_no_elc_tea);

        retry.setVisibility(View.GONE);
    }

    /**
     * 失败事件分发
     *
     * @param s
     */
    @Override
    public void onFaile(String s) {
        // Same order as in onScuess: close the loading indicator, then show the error state.
        dismissLoading();

        errorData();

    }


    /**
     * Builds a dialog that cannot be cancelled, so back presses and taps outside do not close it.
     * It closes only through imgBtn or one of the screen events below.
     */
    public void getPopAgreement() {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.look_order_content, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view1);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        imgBtn = view1.findViewById(R.id.look_order_content_dialog_imgBtn);
        recycler = view1.findViewById(R.id.look_order_content_Recycler);
        content_text = view1.findViewById(R.id.look_order_content_text);

        //屏幕状态变化时关闭弹窗
        ScreenListenerUtils screenListenerUtils = new ScreenListenerUtils(getContext());
        // Screen on, screen off and user present each dismiss the dialog.
        screenListenerUtils.begin(new ScreenListenerUtils.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕打开了");
            }

            @Override
            public void onScreenOff() {

                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("TAG", "onScreenOff: 解锁了");
            }
        });

        // The screen listener stops when the dialog closes.
        dialog.setOnDismissListener(d -> screenListenerUtils.end());
        // Close button. Dismissing also fires the dismiss listener above, which ends the screen
        // listener.
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A dialog just built by create() is not showing yet, so show() is reached here.
        if (!dialog.isShowing()) {
            dialog.show();
        }


        //设置弹窗背景透明
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }
}
