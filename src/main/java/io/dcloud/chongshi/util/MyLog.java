package io.dcloud.chongshi.util;

import android.content.Context;
import android.util.Log;

/** The log; BaseActivity takes it on each create. */
public class MyLog {
    private static MyLog instance;

    public static MyLog getInstan(Context context) {
        if (instance == null) instance = new MyLog();
        Log.d("MyLog", "create: " + context.getClass().getSimpleName());
        return instance;
    }
}
