package io.dcloud.chongshi.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Shows a fragment in a container, adding it once, and hides the manager's other fragments. */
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
