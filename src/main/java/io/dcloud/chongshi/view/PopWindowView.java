/*
 * PopupWindow whose dismiss() does nothing while isDissmiss is false (set through setEditDimiss),
 * so outside touches or back presses cannot close it; close() always calls the base dismiss
 * regardless of the flag.
 */
package io.dcloud.chongshi.view;

import android.view.View;
import android.widget.PopupWindow;

public class PopWindowView extends PopupWindow {
    public boolean isDissmiss = true;

    public PopWindowView(){

    }
    public PopWindowView(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        if(isDissmiss){
            super.dismiss();

        }
    }
    public void close() {
        super.dismiss();
    }
    public void setEditDimiss(boolean isDissmiss){
        this.isDissmiss = isDissmiss;
    }
}
