/*
 * Displays a PDF as a vertical column of page images. initDCS picks the source from the "url"
 * extra. An empty value shows a message, a value not starting with "http" is read as a local path,
 * and anything else is downloaded into <external files>/download/pdf/ and shown once that
 * succeeds. show opens the file read-only with PdfRenderer and adds one screen-wide ImageView per
 * page.
 */
package io.dcloud.chongshi.activity.jiangyi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.util.DownloadUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.io.File;

/**
 * Shows a PDF: extra "url" is a local file path or a web address (first downloaded with
 * DownloadUtil), "name" the title. PdfRenderer draws every page into a list of images.
 */
public class ShowPdfActivity extends BaseActivity {

    private LinearLayout pages;
    private TextView hint;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initVCS() {
        pages = findViewById(R.id.pdf_pages);
        hint = findViewById(R.id.pdf_hint);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextUtils.isEmpty(name) ? "查看合同" : name);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDCS() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            hint.setText("文件不存在");
            return;
        }
        // Any value not starting with "http" is taken as a file path, such as the absolute path
        // NewJiangYiActivity passes for a downloaded handout.
        if (!url.startsWith("http")) {
            show(new File(url));
            return;
        }
        File dir = new File(getExternalFilesDir("").getAbsolutePath() + "/download/pdf/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        hint.setText("加载中...");
        DownloadUtil.download(url, new File(dir, fileName(url)).getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // Download callbacks switch to the UI thread before touching views, and nothing is
                // rendered once the screen is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            show(new File(path));
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hint.setText("文件加载失败");
                        ToastUtil.showText(ShowPdfActivity.this, "文件加载失败");
                    }
                });
            }
        });
    }

    private static String fileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        return q >= 0 ? name.substring(0, q) : name;
    }

    /** Renders every page of a local PDF. */
    private void show(File file) {
        // try-with-resources closes the renderer and descriptor even when rendering fails.
        // PdfRenderer allows only one open page at a time, so each page is closed inside the loop
        // before the next opens.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect ratio at screen width. Example: width 1080 and a 612x792
                // page give 1080*792/612 = 1397 in integer math; the max calls guard against a
                // zero width and a zero result.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Pages are drawn onto white so parts the PDF leaves transparent do not show
                // through.
                bitmap.eraseColor(Color.WHITE);
                // A null clip and null transform scale the whole page to fill the bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
            hint.setText("共" + renderer.getPageCount() + "页");
        } catch (Exception e) {
            hint.setText("文件打开失败");
            ToastUtil.showText(this, "文件打开失败");
        }
    }
}
