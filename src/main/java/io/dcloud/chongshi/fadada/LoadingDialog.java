/*
 * Keeps at most one loading dialog in a static field. Showing dismisses any earlier dialog before
 * building a new one, and cancelling dismisses it and clears the field.
 */
package io.dcloud.chongshi.fadada;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/** The one loading dialog of the signing steps. */
public class LoadingDialog {
    private static Dialog dialog;

    public static void showDialogForLoading(Activity activity) {
        // Dismisses the previous dialog first, so two shows in a row leave only one visible.
        cancelDialogForLoading();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // Outside taps do nothing; the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelDialogForLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, e.g. by the back key. Repeated cancels
        // then do nothing, and the field no longer holds the activity.
        dialog = null;
    }
}
