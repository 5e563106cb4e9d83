/*
 * Static helpers that build platform AlertDialogs for confirmations, single-button notices, item
 * lists and text input, each reporting the choice through a RequestCallback. Buttons dismiss the
 * dialog first and then call onResponse, with true for the positive button or a list item and
 * false for the negative button. Every dialog is made non-cancelable, so the callback fires only
 * from a button or an item. showEditDialog differs from the others: it returns the builder unshown
 * and leaves create and show to the caller.
 */
package com.cydavio.wit.newpad.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;

public class ShowDialogUtils {


    /**
     * 确认框提示
     *
     * @param context
     * @param tipMessage
     * @param callBack
     */
    public static void showSureDialog(final Context context, final String tipMessage, final RequestCallback callBack) {
        // The title and the app logo icon are fixed; only the message varies.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setIcon(R.mipmap.logo)
                .setMessage(tipMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismiss runs before the callback, so the dialog is already closed when
                        // the callback executes.
                        callBack.onResponse(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(false);
                    }
                }).create();
        // Without this, the back key would close the dialog and no callback would ever fire.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 一个按钮的提示
     *
     * @param context
     * @param title
     * @param tipMessage
     * @param callBack
     */
    public static void showOneButtonDiolag(final Context context, final String title, final CharSequence tipMessage, final RequestCallback callBack) {
        // There is only a positive button, so this callback can only receive true.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tipMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(true);
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示按钮提示
     *
     * @param context
     * @param title
     * @param tipMessage
     * @param callBack
     */
    public static void showButtonDiolag(final Context context, final String title, final CharSequence tipMessage, final RequestCallback callBack) {
        // Same as showSureDialog, except the caller supplies the title and no icon is set.
        // tipMessage can be a CharSequence such as styled text.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tipMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(false);
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示带ok按钮自定义取消按钮
     *
     * @param context
     * @param title
     * @param tipMessage
     * @param callBack
     */
    public static void showButtonDiolag2(final Context context, final String title, final CharSequence tipMessage, final String cancel, final RequestCallback callBack) {
        // Like showButtonDiolag, but the caller labels the negative button through cancel. The
        // positive label stays fixed.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tipMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(true);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(false);
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 弹出列表的项
     *
     * @param context
     * @param title
     * @param items
     * @param callBack
     */
    public static void showItemsDiolag(final Context context, final String title, final CharSequence[] items, final RequestCallback callBack) {
        // Items and the negative button share one callback. A tapped item reports true and then
        // its index, while the negative button reports only false.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(true);
                        // which is the zero-based index into items, sent as a decimal string;
                        // tapping the third item sends "2".
                        callBack.onResponseString(which + "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.onResponse(false);
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * @param mContext
     * @param title
     * @param et
     * @param callBack
     * @description 用于设置对话框窗口，进行属性设置，填完信息后点击按钮会进行相应的回调函数的调用
     */
    public static AlertDialog.Builder showEditDialog(final Context mContext, String title, final EditText et, final RequestCallback callBack) {
        // Returns the builder without creating or showing it, so the caller must call show(). The
        // EditText becomes the dialog's view, so it must not already have a parent, and the caller
        // reads its text after a true response.
        return new AlertDialog.Builder(mContext).setTitle(title)
                .setIcon(android.R.drawable.ic_dialog_info).setView(et).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The keyboard is hidden before dismiss, while et is still attached and
                        // still has a window token.
                        hideKeyboard(mContext, et);
                        dialog.dismiss();
                        callBack.onResponse(true);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel clears the typed text, so a reused et starts empty and a false
                        // response carries no input.
                        et.setText("");
                        hideKeyboard(mContext, et);
                        dialog.dismiss();
                        callBack.onResponse(false);
                    }
                });
    }

    /**
     * Hides the soft keyboard tied to et's window. It does nothing when the InputMethodManager
     * service is unavailable.
     */
    public static void hideKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }
}
