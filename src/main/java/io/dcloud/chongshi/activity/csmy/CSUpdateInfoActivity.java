/*
 * Shows and edits the user's profile. It fills the nickname, email, phone and avatar from the
 * launching intent, masking 11-digit numbers, and lets the user change the avatar or open
 * CSUpdateNickActivity to edit the nickname or the email. Changing the avatar takes two requests:
 * the picked image is sent as a multipart file through CSMyPersonalPresenter.UploadFile, and when
 * onScuess receives the UploadFileBean, its msg becomes the new avatar path and is sent with the
 * name, email and address through upload. Nickname and email edits come back through
 * onActivityResult with request 1002 and result 1001. The fields name, email1 and msg hold the
 * values that later requests send.
 */
package io.dcloud.chongshi.activity.csmy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.bean.UploadFileBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSMyPersonalPresenter;
import io.dcloud.chongshi.util.GlideEngine;
import io.dcloud.chongshi.util.GlideUtils;
import io.dcloud.chongshi.util.ToastUtil;
import io.dcloud.chongshi.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.chongshi.util.pictureselector.ImageFileCropEngine;
import io.dcloud.chongshi.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.chongshi.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.chongshi.view.AuthorityDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CSUpdateInfoActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.test_hand)
    TextView testHand;
    @BindView(R.id.update_pws_re)
    RelativeLayout updatePwsRe;
    /**
     * Built in initDCS with this activity as its view. It is shared by the file upload and the
     * profile save, whose replies are both handled in onScuess.
     */
    private CSMyPersonalPresenter CSMyPersonalPresenter;
    private String email1;
    /**
     * Raw phone number from the intent, passed unmasked to the edit screen.
     */
    private String phones;
    /**
     * Masked phone number, shown in the phone label and used as the nickname when no name is set.
     */
    private String phones1;
    private String name;
    private String file;
    /**
     * Avatar path that is passed to the edit screens. It starts as the incoming file and is
     * replaced by the server's msg after an image upload.
     */
    private String msg;
    /**
     * Path or content URI of the last picked image, or of the picker's cropped and compressed copy
     * when it made one. It is left unchanged when the picker returns an empty list.
     */
    private String image_file;

    @Override
    protected void initVCS() {
        toolbarTitle.setText("编辑个人资料");
    }

    @Override
    protected void initDCS() {
        CSMyPersonalPresenter = new CSMyPersonalPresenter(this);
        Intent intent = getIntent();
        email1 = intent.getStringExtra("email");
        phones = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        file = intent.getStringExtra("file");
        if (phones != null) {
            // Keeps the first three and last four characters, so 13812345678 becomes 138****5678.
            phones1 = phones.substring(0, 3) + "****" + phones.substring(7, 11);
        }
        if (!TextUtils.isEmpty(email1)) {
            email.setText(email1);
        } else {
            email.setText("请输入邮箱");
        }
        if (!TextUtils.isEmpty(name)) {
            Log.e("tag", "initData: ==" + name);
            // A nickname made of exactly 11 digits is masked the same way as the phone, so a name
            // such as 13812345678 shows as 138****5678.
            if (isNumeric(name) && name.length() == 11) {
                String nickName = name.substring(0, 3) + "****" + name.substring(7, 11);
                nickname.setText(nickName);
            } else {
                nickname.setText(name);

            }
        } else {
            // With no nickname, the masked phone stands in for it.
            Log.e("tag", "initData: ==" + phones1);
            nickname.setText(phones1);
        }
        phone.setText(phones1);
        // Starting msg from the incoming path lets the edit screens resend the current avatar even
        // when no new one is uploaded.
        msg = file;
        if (file.startsWith("http")) {
            GlideUtils.displayRoundImg(this, file,imgHead);
        }else{
            GlideUtils.displayRoundImg(this, "http://" + file,imgHead);
        }
    }




    private void getShowImage() {

        // 相册主题
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        // Opens the gallery for exactly one image, with a camera tile. The chosen image passes
        // through the crop and compress engines before it is returned, and request code 188 is
        // matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewAudio(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .isGif(false)
                .setCropEngine(new ImageFileCropEngine(this, selectorStyle))
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(188);
    }

    /**
     * Builds the Luban/image directory path under the app's external files directory, creates it
     * when missing, and returns it with a trailing slash.
     */
    private String getPath() {
        String path = getExternalFilesDir("") + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive as RESULT_OK with request 188. Results from CSUpdateNickActivity
        // use the custom result code 1001 with request 1002, so they reach only the second branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    if(selectList.get(0).getDuration() >= 60216L){
                        image_file = selectList.get(0).getAvailablePath();

                    }else {
                        image_file = selectList.get(0).getAvailablePath();

                    }
                }
                // A content URI cannot be opened as a File, so it is first resolved to a file path
                // through MediaStore; a plain path is used as it is.
                if (image_file.startsWith("content")) {
                    String realPathFromUri = getRealPathFromUri(this, Uri.parse(image_file));
                    File file = new File(realPathFromUri);
                    Log.e("tag", "onActivityResult: "+file.exists() );
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    // The form field is named upload, and the part keeps the file's own name.
                    MultipartBody.Part body1 = MultipartBody.Part.createFormData("upload", file.getName(), body);
                    CSMyPersonalPresenter.UploadFile(body1);
                    // The local image is shown at once, before the server replies.
                    GlideUtils.displayRoundImg(CSUpdateInfoActivity.this,image_file,imgHead);
                } else {
                    File file = new File(image_file);
                    Log.e("tag", "onActivityResult: "+image_file );
                    Log.e("tag", "onActivityResultsssss: " + file.exists());
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body1 = MultipartBody.Part.createFormData("upload", file.getName(), body);
                    CSMyPersonalPresenter.UploadFile(body1);
                    GlideUtils.displayRoundImg(CSUpdateInfoActivity.this,image_file,imgHead);
                }

                // The loading indicator stays up until onScuess or onFaile dismisses it.
                showLoading();
            }
        } else if (resultCode == 1001 && requestCode == 1002) {
            // CSUpdateNickActivity returns type "1" for a nickname edit and "2" for an email edit,
            // with the new text under name in both cases.
            String type = data.getStringExtra("type");
            Log.e("tag", "onActivityResult: " + type);
            if (type.equals("1")) {
                // Storing the new nickname in name makes later profile saves send it.
                name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    if (isNumeric(name) && name.length() == 11) {
                        String nickName = name.substring(0, 3) + "****" + name.substring(7, 11);
                        nickname.setText(nickName);
                    } else {
                        nickname.setText(name);
                    }
                } else {
                    nickname.setText(phones1);
                }
            } else {
                email1 = data.getStringExtra("name");
                if (!TextUtils.isEmpty(email1)) {
                    email.setText(email1);
                } else {
                    email.setText("请输入邮箱");
                }
            }
        }

    }

    /**
     * Reads the DATA column, which holds the file path, for the given content URI from the first
     * row of the query. The cursor is closed in finally even when the query or the read throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Matches the whole string against [0-9]*, so "13812345678" gives true, "138a" gives false,
     * and the empty string gives true.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) data;
            // The upload reply's msg is used as the avatar path. It is kept in msg for the edit
            // screens and sent on at once to save the profile.
            msg = uploadFileBean.getMsg();
            upload(msg);
        } else if (data instanceof CSRegisterBean) {
            CSRegisterBean csRegisterBean = (CSRegisterBean) data;
            ToastUtil.showText(this, csRegisterBean.getMsg());
        }

    }

    /**
     * Sends the avatar path, left out when null, with the nickname, email and address, plus the
     * token from returnToken. Nickname and email are the stored values, not the masked or
     * placeholder texts on screen.
     */
    public void upload(String file) {
        Map<String, Object> params = new HashMap<>();
        if (file != null) {
            params.put("file", file);
        }
        params.put("name", name == null ? "" : name);
        params.put("email", email1 == null ? "" : email1);
        params.put("address", address.getText().toString());
        CSMyPersonalPresenter.upload(params,returnToken(this));

    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: "+msg );
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    /**
     * The avatar image and test_hand both open the picker. The two rows open the editor, and
     * update_pws_re opens the password screen.
     */
    @OnClick({R.id.im_back, R.id.img_head, R.id.re_email, R.id.re_nick, R.id.test_hand, R.id.update_pws_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_head:
                // Both storage permissions must already be granted. Otherwise AuthorityDialog is
                // shown for those two permissions, and the picker is not opened.
                if (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getShowImage();
                }else{
                    AuthorityDialog authorityDialog = new AuthorityDialog("更换头像相册选择或者拍照",CSUpdateInfoActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    authorityDialog.show();
                }

                break;
            case R.id.re_nick:
                // Both rows open CSUpdateNickActivity with request 1002; type 1 edits the nickname
                // and type 2 the email. The avatar path, nickname and email go along so that
                // screen can send the whole profile.
                Intent intent = new Intent(CSUpdateInfoActivity.this, CSUpdateNickActivity.class);
                intent.putExtra("file", msg);
                intent.putExtra("nickname", name);
                intent.putExtra("email", email1 == null ? "" : email1);
                intent.putExtra("type", "1");
                intent.putExtra("phones", phones);
                startActivityForResult(intent, 1002);
                break;
            case R.id.re_email:
                Intent intent1 = new Intent(CSUpdateInfoActivity.this, CSUpdateNickActivity.class);
                intent1.putExtra("file", msg);
                intent1.putExtra("nickname", name);
                // When the email label shows the placeholder, an empty string is passed instead,
                // so the editor starts blank.
                if(email.getText().toString().equals("请输入邮箱")){
                    intent1.putExtra("email","");
                }else{
                    intent1.putExtra("email", email.getText().toString());
                }
                intent1.putExtra("type", "2");
                intent1.putExtra("phones", phones);
                startActivityForResult(intent1, 1002);
                break;
            case R.id.test_hand:
                if (ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getShowImage();
            }else{
                AuthorityDialog authorityDialog = new AuthorityDialog("更换头像相册选择或者拍照",CSUpdateInfoActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                authorityDialog.show();
            }
                break;
            case R.id.update_pws_re:
                goTo(CSUpdatePwsActivity.class);
                break;
        }
    }
}
