/*
 * Lists the handouts of one course, downloads them and opens them. initDCS builds the storage
 * folder from the student id and course id, then getData asks JiangYiPresenter for page `page`.
 * onScuess appends each page and, when a page holds 15 or more items, increments page and requests
 * the next, so all pages load in a chain. Each row's button label comes from whether the file
 * exists or its url is in `loading`; download fills that list and done empties it on the UI
 * thread.
 */
package io.dcloud.chongshi.activity.jiangyi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.HandOutBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csproject.JiangYiPresenter;
import io.dcloud.chongshi.util.DownloadUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The handouts of course extra "sid", 15 a page. Downloads go to getExternalFilesDir("")/JiangYi/<stu_id>/<sid>/<name>/,
 * where JiangDownActivity reads them; a row opens in ShowPdfActivity (the local file once downloaded).
 */
public class NewJiangYiActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Handouts from all loaded pages in server order; list positions index this list directly.
     */
    private final List<HandOutBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * URLs with a download running. Rows show "下载中" for them, and download refuses to start a
     * second copy.
     */
    private final List<String> loading = new ArrayList<>();
    private JiangYiPresenter presenter;
    private TextView empty;
    private HandOutAdapter adapter;
    private String sid;
    /**
     * Folder prefix ending in "/", e.g. <external files>/JiangYi/<stu_id>/<sid>/; fileOf appends
     * the handout name and file name.
     */
    private String dir;
    /**
     * 1-based page to request next; resetting it to 1 makes onScuess clear the list before adding.
     */
    private int page = 1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_jiang_yi;
    }

    @Override
    protected void initVCS() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("课程讲义");
        empty = findViewById(R.id.jiangyi_empty);
        ListView listView = findViewById(R.id.jiangyi_list);
        // The empty view doubles as the status text and the retry button.
        listView.setEmptyView(empty);
        adapter = new HandOutAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HandOutBean.DataBean.ListBean bean = list.get(position);
                File file = fileOf(bean);
                Intent intent = new Intent(NewJiangYiActivity.this, ShowPdfActivity.class);
                // A downloaded copy takes priority; otherwise ShowPdfActivity downloads the url
                // itself.
                intent.putExtra("url", file.exists() ? file.getAbsolutePath() : bean.getUrl());
                intent.putExtra("name", bean.getName());
                startActivity(intent);
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.toolbar_right_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(JiangDownActivity.class);
            }
        });
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initDCS() {
        sid = getIntent().getStringExtra("sid");
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(this);
        sp.putSP("class_type", sid);
        dir = getExternalFilesDir("") + "/JiangYi/" + sp.getSP("stu_id") + "/" + sid + "/";
        presenter = new JiangYiPresenter(this);
        getData();
    }

    /**
     * The loading text stays until onScuess or onFaile replaces it.
     */
    private void getData() {
        empty.setText("加载中...");
        presenter.handouts(page, sid, returnToken(this));
    }

    private File fileOf(HandOutBean.DataBean.ListBean bean) {
        String url = bean.getUrl() == null ? "" : bean.getUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        return new File(dir + bean.getName() + "/" + name);
    }

    private void download(final HandOutBean.DataBean.ListBean bean) {
        final File file = fileOf(bean);
        // An existing file or a running download returns early, so repeated taps start only one
        // download.
        if (file.exists() || loading.contains(bean.getUrl())) {
            return;
        }
        // The handout's folder must exist before the download writes into it.
        file.getParentFile().mkdirs();
        loading.add(bean.getUrl());
        // Redraws rows so this one now shows "下载中".
        adapter.notifyDataSetChanged();
        DownloadUtil.download(bean.getUrl(), file.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                done(bean, "下载成功");
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String message) {
                // Deletes any partial file so fileOf(bean).exists() does not report it as
                // downloaded.
                file.delete();
                done(bean, "下载失败");
            }
        });
    }

    private void done(final HandOutBean.DataBean.ListBean bean, final String msg) {
        // Posted to the UI thread because `loading` and the adapter are also read by getView
        // there; the row then shows "已下载" or "下载" again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.remove(bean.getUrl());
                adapter.notifyDataSetChanged();
                ToastUtil.showText(NewJiangYiActivity.this, msg);
            }
        });
    }

    @Override
    public void onScuess(Object data) {
        if (!(data instanceof HandOutBean)) {
            return;
        }
        HandOutBean bean = (HandOutBean) data;
        // A non-zero err shows the server message and keeps the rows already loaded.
        if (bean.getErr() != 0) {
            empty.setText(bean.getMsg());
            return;
        }
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            list.clear();
        }
        List<HandOutBean.DataBean.ListBean> items = bean.getData() == null ? null : bean.getData().getList();
        if (items != null) {
            list.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // Only visible while the list is empty.
        empty.setText("暂无讲义");
        // A full page means there may be more.
        if (items != null && items.size() >= 15) {
            // Example: 15 items on page 1 requests page 2, and 7 on page 2 ends the chain. A last
            // page of exactly 15 costs one more request that returns fewer.
            page++;
            getData();
        }
    }

    @Override
    public void onFaile(String err) {
        // With a network, the load-failed text invites a tap on this view to retry; without one,
        // the net_error string is shown.
        empty.setText(NetUtil.isNetworkAvailable(this) ? "数据加载失败，点击重新加载" : getResources().getString(R.string.net_error));
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }

    private class HandOutAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The click listener is set again on every bind so a recycled row acts on its current
            // handout.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_new_jiang_yi, parent, false);
            final HandOutBean.DataBean.ListBean bean = list.get(position);
            ((TextView) view.findViewById(R.id.jiangyi_name)).setText(bean.getName());
            TextView down = view.findViewById(R.id.jiangyi_down);
            // Label priority: downloaded, then downloading, then download.
            down.setText(fileOf(bean).exists() ? "已下载" : loading.contains(bean.getUrl()) ? "下载中" : "下载");
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A handout without a url gets a toast instead of a download.
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        ToastUtil.showText(NewJiangYiActivity.this, "暂无可下载的讲义");
                    } else {
                        download(bean);
                    }
                }
            });
            return view;
        }
    }
}
