/*
 * Shows a banner explaining why permissions are needed while PictureSelector requests them, and
 * removes it again when the request ends. The two callbacks find the same view through a shared
 * tag.
 */
package io.dcloud.chongshi.util.pictureselector;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

/**
 * While PictureSelector asks for a permission, a note at the top of the page says what it is for; it goes when the request ends.
 */
public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
    /**
     * Lets onDismiss find the banner again without keeping a reference that could outlive the
     * fragment's view.
     */
    private static final String TAG = "permission_description";

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        // The fragment's root view must be a ViewGroup for the banner to be added to it.
        ViewGroup root = (ViewGroup) fragment.requireView();
        TextView tv = new TextView(root.getContext());
        tv.setTag(TAG);
        tv.setText("为了更换头像，需要使用相册和相机权限");
        tv.setTextColor(Color.WHITE);
        // 0xCC000000 is black at about 80 percent opacity, so the page shows faintly behind the
        // white text.
        tv.setBackgroundColor(0xCC000000);
        tv.setGravity(Gravity.CENTER);
        // Padding is given in raw pixels, not dp.
        tv.setPadding(30, 30, 30, 30);
        // Added as the last child, so in a frame-style root it is drawn over the existing content
        // at full width.
        root.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDismiss(Fragment fragment) {
        View root = fragment.getView();
        // getView is null once the fragment's view is destroyed, and in that case nothing is
        // removed.
        View tv = root == null ? null : root.findViewWithTag(TAG);
        if (tv != null) ((ViewGroup) tv.getParent()).removeView(tv);
    }
}
