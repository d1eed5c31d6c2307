// Stand-in for LoadingDialog (com.android.tu.loadingdialog.LoadingDailog), not served by any registry. The app only declares
// fields of these two types; it never builds one.
package com.android.tu.loadingdialog;

public class LoadingDailog {
    public static class Builder {
    }
}
