/*
 * Shows the privacy agreement in a modal dialog built on SecCustomDialogEmptyViewBg and reports
 * the user's choice through a RequestCallback: true from the confirm button and false from the
 * cancel button. Back presses and outside touches do not close the dialog, so one of the two
 * buttons is the only way out.
 */
package com.cydavio.wit.newpad.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;

public class PrivacyAgreementDialog {

    public void create(Activity activity,RequestCallback callback){

        // A null or finishing activity returns with no dialog and no callback call, so callers
        // must not wait for a response in that case.
        if(activity==null || activity.isFinishing()){

            return;
        }

        SecCustomDialogEmptyViewBg.Builder builder = new SecCustomDialogEmptyViewBg.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_agreement, null);
        builder.setContentView(view);

        final Dialog dialog = builder.create();

        TextView tvContent = view.findViewById(R.id.tv_content);
        String content = activity.getResources().getString(R.string.privacy_agreement_first);
        tvContent.setText(content);
        // LinkMovementMethod makes any link spans in the agreement string clickable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResponse(true);
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResponse(false);
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
