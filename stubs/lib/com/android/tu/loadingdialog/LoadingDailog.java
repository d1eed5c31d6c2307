// Stand-in for LoadingDialog (com.android.tu.loadingdialog.LoadingDailog), not served by any registry. The app only declares
// fields of these two types; it never builds one.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDailog extends Dialog {
    public LoadingDailog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public static class Builder {
    }
}
