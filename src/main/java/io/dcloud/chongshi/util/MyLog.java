package io.dcloud.chongshi.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志入口，BaseActivity 每次创建时取一次。
 */
public class MyLog {
    private static MyLog instance;

    public static MyLog getInstan(Context context) {
        if (instance == null) instance = new MyLog();
        Log.d("MyLog", "create: " + context.getClass().getSimpleName());
        return instance;
    }
}
