/*
 * Application class that sets up app-wide services and keeps static handles to them. onCreate
 * always starts the local database, download controller, AbsFrame, DW storage and the DRM server.
 * The player, push, file downloader and live SDK start only when the "yinsi" flag is 1 or a token
 * is stored, and in the token case the flag is saved so later launches take the first branch.
 * initAbs runs that same deferred setup on demand, and the crash handler is installed last. Static
 * getters expose the DRM server, its port and a lazily created WeChat API.
 */
package io.dcloud.chongshi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.dreamtobe.filedownloader.OkHttp3Connection;
import cn.jpush.android.api.JPushInterface;

import com.arialyy.frame.core.AbsFrame;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.bokecc.vod.data.ObjectBox;
import com.bokecc.vod.download.DownloadController;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.util.ExceptionHandler;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApp extends Application {
    /**
     * addActivity only appends to this list.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    /**
     * Created on first use by getWxApi.
     */
    private static IWXAPI api;
    public static BaseApp app;//单例
    /**
     * Set to the application here, then replaced by each activity in BaseActivity.onCreate.
     */
    public static Context mContext;
    public static Activity activity;
    /**
     * Written only after the DRM server starts; if start throws, it keeps its previous value, 0 at
     * first.
     */
    private static int drmServerPort;

    private static DRMServer drmServer;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so the static context is available as early as possible.
        mContext = this;
        super.onCreate();
        app = this;
        //初始化数据库
        ObjectBox.init(this);
        DownloadController.init("null");
        AbsFrame.init(this);
        // 设置DWSdkStorage，DW存储类，分段信息的持久化
        initDWStorage();
        startDRMServer();
        // For example, a flag of 0 with a stored token writes 1 and initializes now. A flag of 0
        // with no token leaves the SDK setup for a later initAbs call.
        int isagrees = SharePreferentionUtil.getInstance(this).getIntSP("yinsi");
        String  token = SharePreferentionUtil.getInstance(app).getSP("token");
        Log.e("tag", "onCreate: token" + token + "isagrees" + isagrees);
        if (isagrees == 1) {
            AbsFrame.init(app);
            init();
            Log.e("tag", "onCreate: vvvvvv");
        } else {
            if (!TextUtils.isEmpty(token)) {
                Log.e("tag", "onCreate:ssssss " + token);
                SharePreferentionUtil.getInstance(this).putSP("yinsi", 1);
                AbsFrame.init(app);
                init();
            }
        }
        // Installed after all other setup; the handler only logs the throwable's message and
        // string form.
        initCrashHandler();
    }


    private void initCrashHandler() {
        ExceptionHandler.install(new ExceptionHandler.CustomExceptionHandler() {

            @Override
            public void handlerException(Thread thread, Throwable throwable) {
                if (throwable != null) {
                    Log.e("060ExceptionHandler===", throwable.getMessage() + "==" + throwable.toString());
                }

            }
        });

    }

    //网络状态
    public static void netErrors() {
        // mContext may be the latest activity rather than the application, depending on which set
        // it last.
        ToastUtil.showText(mContext, mContext.getResources().getString(R.string.net_error));
    }

    //注册微信
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, CSConstants.APP_ID, true);
    }

    //微信
    public static IWXAPI getWxApi() {
        // Registers on first call. It returns null only if the application instance is not yet
        // set.
        if (api == null && app != null) {
            app.regToWx();
        }
        return api;
    }

    public void startDRMServer() {
        // The server object is built once with a retry count of 20, but start is attempted on
        // every call.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            // On failure the user sees a long toast with the exception message and the port is not
            // updated.
            Toast.makeText(getApplicationContext(), "启动解密服务失败，请检查网络限制情况:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same steps as the consented branch of onCreate; app must already be set because both calls
     * use it.
     */
    public static void initAbs() {
        AbsFrame.init(app);
        init();
    }

    /**
     * Needs app to be set. The OkHttp builder's 20000 ms connect timeout applies to FileDownloader
     * connections through the OkHttp3 connection creator.
     */
    public static void init() {
        InitializeManager.getInstance(app).initialize();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(app);
        Log.e("tag", "onCreate: registrationID====-=-=-=-========" + JPushInterface.getRegistrationID(app));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        FileDownloader.setupOnApplicationOnCreate(app)
                .connectionCreator(new OkHttp3Connection.Creator(builder))
                .commit();
        LiveSDKHelper.initSDK(app);
    }

    /**
     * 初始化DW存储类
     */
    private void initDWStorage() {
        // Backs the DW SDK's key-value storage with the private "mystorage" preferences. put
        // writes synchronously with commit, and get returns an empty string for a missing key.
        DWSdkStorage storage = new DWSdkStorage() {
            private SharedPreferences sp = getApplicationContext().getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            public void put(String sKey, String sValue) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(sKey, sValue);
                editor.commit();
            }

            public String get(String sKey) {
                return sp.getString(sKey, "");
            }
        };
        DWStorageUtil.setDWSdkStorage(storage);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files load before onCreate runs.
        MultiDex.install(this);
    }


    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        if (drmServer != null) {
            // Stops the DRM server only if startDRMServer created it.
            drmServer.stop();
        }
        super.onTerminate();
    }

    public void addActivity(Activity activity){
        activities.add(activity);
    }


    public static int getDrmServerPort() {
        return drmServerPort;
    }

    /**
     * An instance method that writes the static port read by getDrmServerPort.
     */
    public void setDrmServerPort(int drmServerPort) {
        BaseApp.drmServerPort = drmServerPort;
    }

    public static DRMServer getDRMServer() {
        return drmServer;
    }
}
