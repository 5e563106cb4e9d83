/*
 * Shows each ShowDialogUtils and ShowMsgDialog helper on a bare AppCompatActivity and presses its
 * buttons. A single RequestCallback records every answer in order as a string. Boolean answers
 * become "true" or "false", and string answers such as an item index are stored as given, so one
 * list checks the whole sequence of presses.
 */
package com.cydavio.wit.newpad.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The dialog helpers show what they are given and report the button pressed. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelpersTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and its
     * own answers list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> answers = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponse(boolean response) {
            answers.add(String.valueOf(response));
        }

        @Override
        public void onResponseString(String response) {
            answers.add(response);
        }
    };

    /**
     * Presses a button on the latest AlertDialog, then idles the main looper so the posted dismiss
     * runs. It asserts the dialog closed and returns it so its buttons can still be read.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void alertHelpersReportTheirButtons() {
        ShowDialogUtils.showSureDialog(activity, "退出？", callback);
        assertEquals("退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        ShowDialogUtils.showSureDialog(activity, "退出？", callback);
        click(AlertDialog.BUTTON_POSITIVE);
        ShowDialogUtils.showOneButtonDiolag(activity, "提示", "无读卡器", callback);
        click(AlertDialog.BUTTON_POSITIVE);
        ShowDialogUtils.showButtonDiolag(activity, "提示", "继续？", callback);
        click(AlertDialog.BUTTON_NEGATIVE);
        ShowDialogUtils.showButtonDiolag2(activity, "提示", "继续？", "稍后", callback);
        // The returned dialog is closed, but its negative button still carries the custom label
        // passed to showButtonDiolag2.
        assertEquals("稍后", click(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        ShowDialogUtils.showItemsDiolag(activity, "选择", new CharSequence[]{"a", "b", "c"}, callback);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Traced in order: sure dialog negative gives "false", sure positive "true", one-button
        // positive "true", both two-button negatives "false". The item click at index 2 gives
        // "true" and then "2", so one item click yields two answers.
        assertEquals(List.of("false", "true", "true", "false", "false", "true", "2"), answers);

        // The edit dialog comes as a builder; cancel clears what was typed.
        EditText et = new EditText(activity);
        // showEditDialog returns a builder; show() turns it into the AlertDialog whose buttons are
        // pressed here.
        AlertDialog edit = ShowDialogUtils.showEditDialog(activity, "请输入密码", et, callback).show();
        et.setText("secret");
        edit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", et.getText().toString());
        assertFalse(edit.isShowing());
        // Only the last answer is read, since the earlier seven are asserted above.
        assertEquals("false", answers.get(answers.size() - 1));
    }

    @Test
    public void messageDialogShowsItsLabelsAndReportsBeforeClosing() {
        Dialog dialog = ShowMsgDialog.showMsg(activity, "页面有更新", "好", "关闭", true, callback);
        assertEquals("页面有更新", ((TextView) dialog.findViewById(R.id.msgTv)).getText().toString());
        assertEquals("好", ((TextView) dialog.findViewById(R.id.sureBtn)).getText().toString());
        TextView close = dialog.findViewById(R.id.closeBtn);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        // No looper idling comes before this check, so the message dialog's close must take effect
        // within performClick.
        assertFalse(dialog.isShowing());

        Dialog noClose = ShowMsgDialog.showMsg(activity, "网络异常", false, callback);
        assertEquals(noClose, ShadowDialog.getLatestDialog());
        // This overload passes false where the first call passed true, and the close button is
        // GONE.
        assertEquals(View.GONE, noClose.findViewById(R.id.closeBtn).getVisibility());
        noClose.findViewById(R.id.sureBtn).performClick();
        assertFalse(noClose.isShowing());
        // Close reported "false" and sure reported "true", one answer for each press.
        assertEquals(List.of("false", "true"), answers);
    }
}
