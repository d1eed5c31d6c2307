package io.dcloud.chongshi.util.pictureselector;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;

/**
 * PictureSelector permission denied: asks the user to allow it in the system settings and reports it as not granted.
 */
public class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {
    @Override
    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
        Toast.makeText(fragment.requireContext(), "缺少相册或相机权限，请在系统设置中开启", Toast.LENGTH_SHORT).show();
        call.onCall(false);
    }
}
