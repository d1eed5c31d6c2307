// Stand-in for the bokecc live SDK (com.bokecc.sdk.mobile.live.DWLive), not available from any registry: no live server; a
// login with a room id and a user id succeeds, any other fails, answered through the listener on the main looper.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive instance = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo info;

    public static DWLive getInstance() {
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.listener = listener;
        this.info = info;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        final LoginInfo i = info;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (i != null && !TextUtils.isEmpty(i.getRoomId()) && !TextUtils.isEmpty(i.getUserId())) {
                l.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
            } else {
                l.onException(new DWLiveException("登录失败：缺少直播间ID或用户ID"));
            }
        });
    }
}
