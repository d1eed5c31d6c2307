// Stand-in for the bokecc VOD demo module's "downloading" page (com.bokecc.vod.download.DownloadingFragment), not available from
// any registry: downloads finish at once in DownloadController, so nothing is ever in progress; the toolbar's edit button
// switches between 编辑 and 取消.
package com.bokecc.vod.download;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class DownloadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无下载中的视频");
        return empty;
    }

    public void newIntence(TextView editButton) {
        editButton.setOnClickListener(v -> editButton.setText("编辑".contentEquals(editButton.getText()) ? "取消" : "编辑"));
    }
}
