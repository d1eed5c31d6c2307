/*
 * Shows a permission-explanation dialog for a named feature and, once the confirm view is tapped,
 * asks the system for the permissions given to the constructor. The Chinese tip text is built in
 * onCreate from those permission strings. Only write-storage, read-storage and camera get a
 * readable name in the text, but every string passed in is included in the request.
 */
package io.dcloud.chongshi.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import io.dcloud.chongshi.R;

public class AuthorityDialog extends AlertDialog {
    private Activity activity;
    private String[] theme;
    private String name;

    public AuthorityDialog(String name, Activity activity, String... theme) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.theme = theme;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set on the window, so it comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_authority, null);
        setContentView(view);
        TextView tv_authority_tip = view.findViewById(R.id.tv_authority_tip);
        StringBuffer stringBuffer  = new StringBuffer();
        stringBuffer.append("为了更好使用").append(name).append("功能需要使用到以下权限：");
        for (int i = 0;i<theme.length;i++){
            if (theme[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The intro ends with "：", so the first name gets no separator. Each later name
                // follows one ending in "权限" and gets "、" first, so CAMERA then READ gives
                // "…权限：相机权限、读取文件权限".
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("写入文件权限");
            }else if (theme[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("读取文件权限");
            }else if (theme[i].equals(Manifest.permission.CAMERA)){
                if (stringBuffer.toString().endsWith("权限")){
                    stringBuffer.append("、");
                }
                stringBuffer.append("相机权限");
            }

        }
        stringBuffer.append("。如您确认使用该功能，请点击确认按钮获取权限。");
        tv_authority_tip.setText(stringBuffer);

        TextView tv_authority_commit = view.findViewById(R.id.tv_authority_commit);
        tv_authority_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is dismissed first, then the request goes through the activity with
                // request code 0, so the outcome arrives in that activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, theme, 0);
            }
        });
    }
}
