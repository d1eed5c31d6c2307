/*
 * A two-button dialog whose button labels come from the caller. Its layout is only built when tag
 * is 1. Taps on either button are routed through one inner listener to the ClickListenerInterface
 * registered with setClicklistener: the proceed button calls doProceed and the sure button calls
 * doSure.
 */
package io.dcloud.chongshi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dcloud.chongshi.R;

/**
 * 描述：全局弹窗，自定义
 */

public class CenterDialog extends Dialog {
    private Context context;
    private String content;
    private final String cancel, sures;
    /**
     * Selects the layout built in onCreate. Only the value 1 produces any content, and with any
     * other value the dialog shows no content view.
     */
    private final int tag;//区分类型
    private  ClickListenerInterface clickListenerInterface;
    private  ClickListenerInterface clickListenerInterfaces;
    public CenterDialog(Context context,String content, String cancel, String sures,int tag) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.content=content;
        this.cancel=cancel;
        this.sures=sures;
        this.tag=tag;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tag == 1) {
            init();
        }
    }
    public void init() {
            View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialogs, null);
            setContentView(view);
            TextView tv_timer_proceed = view.findViewById(R.id.btn_timer_dialog_proceed);
            TextView sure = view.findViewById(R.id.sure);
            tv_timer_proceed.setText(cancel);
            sure.setText(sures);
            // One listener instance type serves both buttons and tells them apart by view id.
            tv_timer_proceed.setOnClickListener(new clickListener());
            sure.setOnClickListener(new clickListener());
    }

    /**
     * This must be called before either button is tapped, because onClick calls the stored
     * listener without checking it for null.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setClicklisteners(ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_timer_dialog_proceed) {
               clickListenerInterface.doProceed();
            } else if (id == R.id.sure){
                clickListenerInterface.doSure();
            }
        }
    }
    public interface ClickListenerInterface {
        void doProceed();
        void doSure();
    }
}
