/*
 * Hosts the bottom-tab home screen. A FragmentTabHost fills ll_container with one fragment per
 * tab, and the labels, icons and fragment classes for each tab come from CSTabDb at the same
 * index. initVCS sets up the host and publishes it and this activity through static fields of
 * CSConstants and ConfigUtil. initDCS builds the tabs and picks the start tab from the intent, and
 * every tab change repaints all indicators through updateTabs. The back key asks for confirmation
 * before finishing, and isForeground records whether the screen is between onResume and onPause.
 */
package io.dcloud.chongshi.activity.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.push.ExampleUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.FillView;

/**
 * 主页面
 */
public class CSHomeActivity extends BaseActivity {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.message)
    FrameLayout message;
    @BindView(R.id.tabhost)
    FragmentTabHost mTabhost;
    @BindView(R.id.container)
    LinearLayout container;
    private MessageReceiver mMessageReceiver;
    /**
     * Static and public, so other classes can read it without a reference to the activity. It is
     * true only while this screen is resumed.
     */
    public static boolean isForeground = false;
    /**
     * Action and extra keys that MessageReceiver matches and reads. The receiver acts only on
     * intents carrying this action.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    @Override
    protected void initVCS() {
        // Tab fragments are placed into ll_container. setup must run before any addTab call in
        // initTab.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.ll_container);
        // Removes the separators drawn between tab indicators.
        mTabhost.getTabWidget().setDividerDrawable(null);
        mTabhost.setOnTabChangedListener(listener);
        // Stored statically so code outside this activity can switch tabs and reach the activity.
        CSConstants.TAB_HOST = mTabhost;
        CSConstants.Activity = this;
        ConfigUtil.activity = this;

    }
    @Override
    protected void initDCS() {
        initTab();
        // Maps the "tab" extra to a host index: 1 gives 0, 2 gives 1 and 3 gives 3. A missing
        // extra reads as 0 and, like any other value, leaves the host on its first tab. No extra
        // value selects index 2.
        int tab = getIntent().getIntExtra("tab",0);
        if (tab==1){
            CSConstants.TAB_HOST.setCurrentTab(0);
        }else if (tab==2){
            CSConstants.TAB_HOST.setCurrentTab(1);
        }else if (tab==3){
            CSConstants.TAB_HOST.setCurrentTab(3);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_home;
    }
    @Override
    protected void onResume() {
        // Raised on resume and lowered on pause, so it is true only while this screen is in the
        // foreground.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Repaints every tab indicator whenever the selection changes, including changes made through
     * CSConstants.TAB_HOST.
     */
    private TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
        public void onTabChanged(String tabId) {
            updateTabs();
        }
    };

    /**
     * 返回键弹出退出确认对话框
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. It shows a confirm dialog and returns true, so default
        // back handling does not close the activity. All other keys fall through to super.
        if (keyCode == event.KEYCODE_BACK) {
            final AlertDialog builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        // Confirming closes the home activity; cancelling only dismisses the
                        // dialog.
                        finish();
                    }).setNegativeButton(R.string.quxiao, null).create();
            // Button colours are set on show because getButton returns the dialog's buttons only
            // once the dialog has been shown.
            builder.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));
                    builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            builder.show();
            return true;
        }
        Log.e("tag", "onKeyDown: " );
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化主页面的Tab信息
     */
    private void initTab() {
        // Builds one tab per label. Labels, icons and fragment classes are parallel arrays, so
        // index i in each must describe the same tab, and all four must have the same length.
        String tabsTxt[] = CSTabDb.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            // The label doubles as the tab's tag, so labels serve as tab ids and must differ.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(tabsTxt[i])
                    .setIndicator(getTabView(i));
            mTabhost.addTab(tabSpec, CSTabDb.getFragments()[i], null);// 为新添加的Tab指定所加载的fragment进行填充
            mTabhost.setTag(i);
        }
    }

    /**
     * Inflates one indicator. Position 0 gets the light icon and gray text; every other position
     * gets its normal icon and keeps the layout's text colour. Colours become uniform once
     * updateTabs runs on the first tab change.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        ((TextView) view.findViewById(R.id.footer_tv)).setText(CSTabDb.getTabsTxt()[position]);

        if (position == 0) {
            ((TextView) view.findViewById(R.id.footer_tv)).setTextColor(Color.parseColor("#9E9FA9"));

            BitmapDrawable bmpDraw = (BitmapDrawable)getResources().getDrawable(CSTabDb.getTabsImgLight()[position]);
            ((FillView)view.findViewById(R.id.footer_iv)).setImageResource(CSTabDb.getTabsImgLight()[position]);

        } else {
            ((FillView)view.findViewById(R.id.footer_iv)).setImageResource(CSTabDb.getTabsImg()[position]);
        }

        return view;
    }

    /**
     * 设置底部文字的显示及颜色
     */
    private void updateTabs() {
        if (mTabhost != null) {
            TabWidget tabWidget = mTabhost.getTabWidget();
            int count = tabWidget.getTabCount();
            for (int i = 0; i < count; i++) {
                View view = tabWidget.getChildAt(i);
                FillView footer_iv=(FillView)view.findViewById(R.id.footer_iv);
                // The current tab gets theme_color text and its light icon, and every other tab
                // gets gray text and its normal icon. Example: switching to index 1 lights tab 1
                // and resets tabs 0, 2 and 3.
                if (i == mTabhost.getCurrentTab()) {
                    ((TextView) view.findViewById(R.id.footer_tv)).setTextColor(getResources().getColor(R.color.theme_color));
                    BitmapDrawable bmpDraw = (BitmapDrawable)getResources().getDrawable(CSTabDb.getTabsImgLight()[i]);
                    footer_iv.setImageResource(CSTabDb.getTabsImgLight()[i]);

                } else {
                    ((TextView) view.findViewById(R.id.footer_tv)).setTextColor(Color.parseColor("#9E9FA9"));
                    footer_iv.setImageResource(CSTabDb.getTabsImg()[i]);
                }
            }
        }
    }


    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: "+intent.getAction() );
                // Handles only MESSAGE_RECEIVED_ACTION. Extras are appended only when non-empty,
                // and any exception during handling is caught and dropped.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent through that manager inside
     * this app's process reach the receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private String getInPutAlias() {
        String phone = SharePreferentionUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: "+phone );
        if (TextUtils.isEmpty(phone)) {
            return null;
        } else {
            return phone;
        }
    }
}
