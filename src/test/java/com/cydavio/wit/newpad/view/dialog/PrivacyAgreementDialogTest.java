/*
 * Creates PrivacyAgreementDialog twice on one activity, pressing sure on the first and cancel on
 * the second, and collects the callback's booleans in a shared list.
 */
package com.cydavio.wit.newpad.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    /**
     * create does not hand back the dialog, so it is fetched as the latest dialog Robolectric
     * recorded. Only onResponse is overridden, so the buttons must report through the boolean
     * callback.
     */
    private Dialog show(List<Boolean> answers, AppCompatActivity activity) {
        new PrivacyAgreementDialog().create(activity, new RequestCallback() {
            @Override
            public void onResponse(boolean response) {
                answers.add(response);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheAgreementAndReportsBothButtons() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        Dialog dialog = show(answers, activity);
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        // The content must equal the privacy_agreement_first string exactly, with no added text.
        assertEquals(activity.getString(R.string.privacy_agreement_first), content.getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());

        show(answers, activity).findViewById(R.id.btn_cancel).performClick();
        // Both dialogs write into the same list, so its order matches the presses: sure gave true,
        // cancel gave false.
        assertEquals(List.of(true, false), answers);
    }
}
