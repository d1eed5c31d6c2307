/*
 * Shows the "about" screen and lets the user check for a newer app version and install it. A tap
 * on the re row asks CSMyPersonalPresenter for update info, and the answer comes back through
 * onScuess. onScuess compares the installed version with the server's highest one and, when an
 * update is due, shows a dialog. Its buttons start an OkHttp download into the app's external
 * files directory and move a progress bar as bytes arrive. When the download finishes, the UI
 * thread closes the dialog and opens the package installer with an intent from IntentUtil.
 */
package io.dcloud.chongshi.activity.csmy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.MainActivity;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.UpdateBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSMyPersonalPresenter;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.UpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * des 关于我们
 */

public class CSAboutActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.login_head)
    ImageView loginHead;
    @BindView(R.id.yuxue)
    TextView yuxue;
    @BindView(R.id.jiancha)
    TextView jiancha;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.str_copyright)
    TextView str_copyright;


    /**
     * URL of the newest package, taken from the last update response and handed to the dialog's
     * download buttons.
     */
    private String highVersionsUrl;
    /**
     * Result of MainActivity.compareVersions(installed, server); only a negative value leads to
     * the update dialog.
     */
    private int updateTag;

    boolean isloading = true;
    private ProgressDialog progressDialog;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("关于崇师课堂app");
    }

    @Override
    protected void initDCS() {
        str_copyright.setText("Copyright @ 2019-" + getYear());
    }

    public static int getYear() {
        // Uses the default time zone and locale, so near the turn of the year the value depends on
        // the device settings.
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    @OnClick({R.id.im_back, R.id.re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re:
                // A new presenter is created on every tap; its result arrives asynchronously
                // through onScuess or onFaile on this activity.
                new CSMyPersonalPresenter(this).update();
                break;

        }
    }

    @Override
    public void onScuess(Object data) {
        // Responses of any other type, or an UpdateBean without info, are dropped with no message
        // to the user.
        if (data instanceof UpdateBean) {
            if (((UpdateBean) data).getInfo() != null) {
                String highVer = ((UpdateBean) data).getInfo().getHighVer();
                String versionName = UpdateUtil.getInstance().getVersionName(this);
                highVersionsUrl = ((UpdateBean) data).getInfo().getHighVerUrl();
                // The argument order matters: the installed version comes first and the server
                // version second, so a negative result means the installed one is older.
                updateTag = MainActivity.compareVersions(versionName, highVer);
                int needUpdate = ((UpdateBean) data).getInfo().getNeedUpdate();//是否需要更新 0为不需要 1为需要
                int mustUpdate = ((UpdateBean) data).getInfo().getMustUpdate();//是否必须更新 0为不必须 1为必须
                String updateContent = ((UpdateBean) data).getInfo().getUpdateContent();
                String highVer1 = ((UpdateBean) data).getInfo().getHighVer();
                // Both conditions are needed: if compareVersions returns -1 but needUpdate is 0,
                // the user only sees the "already latest" toast; with -1 and needUpdate 1 the
                // update dialog opens.
                if (Integer.valueOf(updateTag) < 0 && needUpdate == 1) {
                    getUpdateApp(highVersionsUrl, updateContent, mustUpdate, highVer1);
                } else {
                    ToastUtil.showText(this, "当前版本为最新版本");
                }
            }
        }

    }

    @Override
    public void onFaile(String s) {

    }

    /**
     * Builds the update dialog from update_app. When mustUpdate is 1 only the centred update
     * button shows, so there is no cancel button and no way to leave without updating. Otherwise
     * an update button and a cancel button are shown.
     */
    private void getUpdateApp(final String highVersionsUrl, String updateContent, int mustUpdate, String highVer) {
        View view = LayoutInflater.from(CSAboutActivity.this).inflate(R.layout.update_app, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertDialog.setView(view);
        // Back and outside taps can't close the dialog; only its buttons can, which is what makes
        // a forced update stick.
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.create();
        TextView cancel_update = view.findViewById(R.id.cancel_update);
        TextView update_center = view.findViewById(R.id.update_center);
        TextView update = view.findViewById(R.id.update);
        TextView version_number = view.findViewById(R.id.version_number);
        TextView login_txt = view.findViewById(R.id.login_txt);
        ProgressBar bar = view.findViewById(R.id.progress);
        if (mustUpdate == 1) {
            update_center.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            cancel_update.setVisibility(View.GONE);
        } else {
            update_center.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            cancel_update.setVisibility(View.VISIBLE);
        }
        login_txt.setText(updateContent);
        version_number.setText("V" + highVer);

        // Both update buttons do the same thing; the dialog stays open and shows the progress bar
        // until the download finishes or fails.
        update_center.setOnClickListener(view1 -> {
            //更新  下载app
            bar.setVisibility(View.VISIBLE);
            downLoad(highVersionsUrl, bar, dialog);
        });

        update.setOnClickListener(view1 -> {
            bar.setVisibility(View.VISIBLE);
            downLoad(highVersionsUrl, bar, dialog);
        });

        cancel_update.setOnClickListener(view1 -> {
            // Cancelling stores an empty string under the "update" preference key before closing
            // the dialog.
            SharePreferentionUtil.getInstance(this).putSP("update", "");
            dialog.dismiss();
        });

        dialog.show();
        Window window = dialog.getWindow();
        // The window exists once show has run; a transparent background lets the layout's own
        // shape show instead of the default dialog frame.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * Builds a new client for each download and runs the request asynchronously. Callbacks arrive
     * on an OkHttp worker thread, which is why the dialog and toasts are only touched inside
     * runOnUiThread.
     */
    private void downLoad(String highVersionsUrl, ProgressBar bar, AlertDialog dialog) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(highVersionsUrl).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Declared length of the response body; OkHttp reports -1 when the server sends no
            // length.
            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the bar is hidden but the dialog stays up, so the user can tap update
                // again.
                Log.e("tag", "onFailure: " + e.getMessage());
                runOnUiThread(() -> {
                    bar.setVisibility(View.GONE);
                    Toast.makeText(CSAboutActivity.this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                try {
                byte[] bys = new byte[1024];
                // The local file name is the last path segment of the URL, e.g. ".../apk/app.apk"
                // becomes "app.apk"; any query string stays part of the name.
                String[] split = highVersionsUrl.split("/");
                if (split == null) return;
                String name = split[split.length - 1];
                // 仅在外部存储可用时下载
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;
                // This is the app's own directory on external storage, so the file lands where the
                // installer intent and the FileProvider path can reach it.
                File externalFilesDir = getExternalFilesDir("");
                File file = new File(externalFilesDir, name);
                contentLength = body.contentLength();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                int len = 0;
                int total = 0;
                while ((len = inputStream.read(bys)) != -1) {
                    fileOutputStream.write(bys, 0, len);
                    total += len;
                    // Progress is a percentage of the declared length, e.g. 512000 of 1024000
                    // bytes gives 50; the guard below skips it when the length is unknown or zero.
                    int progress = (int) ((total * 1.0f / contentLength) * 100);
                    if (bar != null && contentLength > 0) {
                        bar.setProgress(progress);
                    }
                    Log.e("tag", "onResponse: " + progress);
                }
                } finally {
                // Closes the file even if a read or write throws; the outer finally separately
                // closes the network stream.
                fileOutputStream.close();
                }
                // Runs only after the whole body has been written, so the installer always sees a
                // complete file.
                runOnUiThread(() -> {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    String absolutePath = file.getAbsolutePath();
                    // The helper returns null if the file is missing, so it relies on the write
                    // above having produced the file.
                    Intent installAppIntent = IntentUtil.getInstallAppIntent(CSAboutActivity.this, absolutePath);
                    startActivity(installAppIntent);
                });
                } finally {
                    inputStream.close();
                }

            }
        });
    }

    /**
     * Builds a view intent that hands a downloaded package file to the system installer.
     */
    public static class IntentUtil {
        public static Intent getInstallAppIntent(Context context, String path) {
            File file = new File(path);
            // A missing file gives null rather than an intent, so callers must have a finished
            // download in place.
            if (!file.exists()) {
                return null;
            }
            Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the installer open the content URI that this app's FileProvider
            // hands out.
            installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starts the installer in a new task so that the intent also works when the context is
            // not an activity.
            installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //生成文件的uri，并且支持7.0
                Uri uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileProvider",
                        file
                );
                installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Older releases accept a plain file URI, so no provider is needed there.
                installAppIntent.setDataAndType(
                        Uri.fromFile(file),
                        "application/vnd.android.package-archive"
                );
            }
            return installAppIntent;
        }
    }

    /**
     * Opens a web address in a browser the user chooses from a chooser titled "请选择浏览器". If no
     * installed app can view the URI, it only shows a toast asking the user to install a browser.
     */
    public static void openBrowser(Activity activity, String website) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //添加Uri
        intent.setData(Uri.EMPTY.parse(website));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器")); //"请选择浏览器"标题
        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
