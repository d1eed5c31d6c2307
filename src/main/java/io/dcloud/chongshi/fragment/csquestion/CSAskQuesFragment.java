/*
 * Form for posting a question with a project, a title, a text and up to three images. initDCS
 * creates the presenter and calls start; chooseProject calls start again while no projects have
 * arrived. Each picked image is uploaded at once. The path returned for it is appended to urls,
 * and that list drives the thumbnails and the add button. submit sends pid, title, content and the
 * comma-joined paths. onScuess tells the three kinds of reply apart by bean type: project list,
 * upload result and submit result.
 */
package io.dcloud.chongshi.fragment.csquestion;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.bean.csmine.CSProjectBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAskQuestionPresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Asks a question: project (login/p_list), title, text and up to 3 images (each uploaded once picked), to blem/qsubmit. */
public class CSAskQuesFragment extends BaseFragment implements Contract.BaseView {
    private TextView project;
    private EditText title;
    private EditText content;
    /**
     * Three fixed slots; their count caps how many images can be uploaded.
     */
    private ImageView[] imgs;
    private TextView add;
    private CSAskQuestionPresenter presenter;
    private List<CSProjectBean.DataBean> projects = new ArrayList<>();
    /**
     * Stays null until a project is picked from the dialog; submit refuses to send without it.
     */
    private CSProjectBean.DataBean chosen;
    /** Server paths of the uploaded images. */
    private final List<String> urls = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_ask_ques;
    }

    @Override
    protected void initVCS(View view) {
        project = view.findViewById(R.id.ask_project);
        title = view.findViewById(R.id.ask_title);
        content = view.findViewById(R.id.ask_content);
        imgs = new ImageView[]{view.findViewById(R.id.ask_img1), view.findViewById(R.id.ask_img2), view.findViewById(R.id.ask_img3)};
        add = view.findViewById(R.id.ask_add);
        project.setOnClickListener(v -> chooseProject());
        // Allows only as many picks as free slots remain, e.g. one uploaded leaves 3 - 1 = 2; each
        // picked part is uploaded right away under a loading indicator.
        add.setOnClickListener(v -> BaseActivity.pickImages(PictureSelector.create(this), imgs.length - urls.size(), part -> {
            presenter.UploadFile(part);
            showLoading();
        }));
        view.findViewById(R.id.ask_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initDCS() {
        presenter = new CSAskQuestionPresenter(this);
        presenter.start();
    }

    private void chooseProject() {
        // With no projects loaded yet, the tap requests the list again instead of opening an empty
        // dialog, so the user must tap once more after it arrives.
        if (projects.isEmpty()) {
            presenter.start();
            return;
        }
        String[] names = new String[projects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = projects.get(i).getP_name();
        }
        new AlertDialog.Builder(getActivity()).setTitle("选择项目").setItems(names, (dialog, which) -> {
            // which indexes names, which was filled in the same order as projects.
            chosen = projects.get(which);
            project.setText(chosen.getP_name());
        }).show();
    }

    private void submit() {
        if (chosen == null) {
            ToastUtil.showText(getContext(), "请选择项目");
            return;
        }
        // The title may be empty; only the project and the trimmed content are required.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtil.showText(getContext(), "请输入问题内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", chosen.getP_id());
        params.put("title", title.getText().toString().trim());
        params.put("content", content.getText().toString().trim());
        // For example, the uploaded paths a/1.jpg and a/2.jpg are sent as "a/1.jpg,a/2.jpg".
        params.put("pic_urls", TextUtils.join(",", urls));
        showLoading();
        presenter.submitquesList(returnToken(getActivity()), params);
    }

    private void showImages() {
        for (int i = 0; i < imgs.length; i++) {
            if (i < urls.size()) {
                String path = urls.get(i);
                imgs[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(path.startsWith("http") ? path : "http://" + path).into(imgs[i]);
            } else {
                imgs[i].setVisibility(View.GONE);
            }
        }
        // The add button disappears once all three slots hold images.
        add.setVisibility(urls.size() < imgs.length ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (!isAdded()) {
            return;
        }
        if (data instanceof CSProjectBean) {
            List<CSProjectBean.DataBean> list = ((CSProjectBean) data).getData();
            // A null list becomes empty, so chooseProject keeps re-requesting.
            projects = list == null ? new ArrayList<>() : list;
        } else if (data instanceof UploadFileBean) {
            // An upload reply arriving when all slots are full is dropped; the msg field of the
            // reply carries the stored path.
            if (urls.size() < imgs.length) {
                urls.add(((UploadFileBean) data).getMsg());
                showImages();
            }
        } else if (data instanceof CSRegisterBean) {
            CSRegisterBean bean = (CSRegisterBean) data;
            ToastUtil.showText(getContext(), bean.getMsg());
            // A successful submit clears the title, text and images but keeps the chosen project.
            if (bean.getErr() == 0) {
                title.setText("");
                content.setText("");
                urls.clear();
                showImages();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (isAdded()) {
            // The failure text passed in is ignored; a generic network error is shown.
            ToastUtil.showText(getContext(), getResources().getString(R.string.net_error));
        }
    }
}
