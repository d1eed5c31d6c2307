package io.dcloud.chongshi.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在容器中显示一个 Fragment：未添加则添加，已添加则显示，同一管理器中的其他 Fragment 隐藏。
 */
public class ActivityUtils {
    public static void addOrShowFragmentToActivity(FragmentManager manager, Fragment fragment, int containerId) {
        FragmentTransaction t = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f != fragment) t.hide(f);
        }
        if (fragment.isAdded()) t.show(fragment);
        else t.add(containerId, fragment);
        t.commitAllowingStateLoss();
    }
}
