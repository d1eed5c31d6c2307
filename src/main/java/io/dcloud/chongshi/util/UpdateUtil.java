package io.dcloud.chongshi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息：当前安装的版本名，供更新检查比较与显示。
 */
public class UpdateUtil {
    private static final UpdateUtil INSTANCE = new UpdateUtil();

    public static UpdateUtil getInstance() {
        return INSTANCE;
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
