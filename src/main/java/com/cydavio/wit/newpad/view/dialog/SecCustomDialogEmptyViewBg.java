/*
 * Dialog subclass whose Builder wraps a caller-supplied view in a shared frame layout,
 * dialog_sec_empty_view_bg, themed with R.style.Dialog. Callers set the content view and then call
 * create(). The returned dialog is not yet shown.
 */
package com.cydavio.wit.newpad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydavio.wit.newpad.R;

public class SecCustomDialogEmptyViewBg extends Dialog {

    public SecCustomDialogEmptyViewBg(Context context) {
        super(context);
    }

    public SecCustomDialogEmptyViewBg(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private ImageView closeImg;
        /**
         * Optional. When it is null, create() leaves the frame's contentLayout with its inflated
         * children.
         */
        private View contentView;

        public ImageView getCloseImg() {
            return closeImg;
        }

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Inflates the frame, replaces the children of contentLayout with the given view so it
         * fills the width and height, and sets the frame as the dialog's content. contentLayout
         * must be a LinearLayout or the cast throws.
         */
        public SecCustomDialogEmptyViewBg create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme is applied when the dialog is constructed, before any content is attached.
            final SecCustomDialogEmptyViewBg dialog = new SecCustomDialogEmptyViewBg(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_sec_empty_view_bg, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.contentLayout)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.contentLayout)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
