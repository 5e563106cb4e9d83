/*
 * Shows a message inside the SecCustomDialogEmptyViewBg frame with a confirm button and an
 * optional close button. It reports the tap to a RequestCallback as true or false and returns the
 * dialog already showing. The four-argument overload passes empty labels.
 */
package com.cydavio.wit.newpad.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;

public class ShowMsgDialog {


    /**
     * Returns the shown dialog so the caller can dismiss it. showClose is unboxed, so null
     * throws.
     */
    public static Dialog showMsg(Activity context, String msg, String sure, String close, Boolean showClose, RequestCallback callback) {

        // 1、使用Dialog、设置style
        SecCustomDialogEmptyViewBg.Builder builder = new SecCustomDialogEmptyViewBg.Builder(context);
        // 2、设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_msg, null);
        builder.setContentView(view);
        final Dialog dialog = builder.create();
        final TextView msgTv = view.findViewById(R.id.msgTv);
        final TextView sureBtn = view.findViewById(R.id.sureBtn);
        final TextView closeBtn = view.findViewById(R.id.closeBtn);
        msgTv.setText(msg);
        // An empty or null label keeps the text that the layout already gives the button.
        if (!TextUtils.isEmpty(sure)) {

            sureBtn.setText(sure);
        }
        if (!TextUtils.isEmpty(close)) {

            closeBtn.setText(close);
        }
        // The close button stays visible only when showClose is true.
        if (!showClose) {

            closeBtn.setVisibility(View.GONE);
        }
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike ShowDialogUtils, the callback runs before dismiss, so the dialog is still
                // showing while the callback executes.
                callback.onResponse(true);
                dialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callback.onResponse(false);
                dialog.dismiss();
            }
        });

        // Neither the back key nor an outside touch closes the dialog, so only a button fires the
        // callback. With showClose false, the callback can only receive true.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    public static Dialog showMsg(Activity context, String msg, Boolean showClose, RequestCallback callback) {

        return showMsg(context, msg, "", "", showClose, callback);
    }
}
