/*
 * Base activity for call screens that goes full screen on creation and handles the runtime
 * permissions a call needs. A subclass calls checkPermission and continues right away when it
 * returns true. When it returns false, the subclass waits until the system's answer reaches
 * onRequestPermissionsResult. That method calls onPermissionGranted only when every requested
 * permission was granted, and shows a toast otherwise. The subclass's startup work therefore has
 * to run from both places.
 */
package com.example.trtclib.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.trtclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TRTCBaseActivity用于全屏显示以及申请权限，是通话界面的父类
 */
public abstract class TRTCBaseActivity extends AppCompatActivity {
    /**
     * Tags the request made in checkPermission so that onRequestPermissionsResult ignores results
     * for other requests the activity makes.
     */
    protected static final int REQ_PERMISSION_CODE = 0x1000;

    /**
     * Counts grants within one permission result and is reset to 0 after each one, so counts never
     * carry over between requests.
     */
    protected int mGrantedCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass sets its content view, so the window flags are already in place
        // when the call layout is shown.
        showAllWindow();
    }

    /*******************************************************************************
     *  显示全屏
     ******************************************************************************/
    private void showAllWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 21 and above get immersive sticky mode: the layout extends under the status and
            // navigation bars, both bars are hidden, and they come back only briefly after a
            // swipe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(option);
            } else {
                // On API 16 to 20 only the status bar is hidden. Below API 16 no system UI flag is
                // set at all.
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        // Applies on every API level: the window resizes for the keyboard and the keyboard stays
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**检查权限**/
    protected boolean checkPermission() {
        // Below API 23 permissions are granted at install time, so the method falls through to
        // return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested. For example, if storage is granted but
            // CAMERA and RECORD_AUDIO are not, the request holds just those two.
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[]{});
                ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION_CODE);
                // False means a system dialog is pending and the subclass must wait for
                // onPermissionGranted.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass only.
        if (requestCode == REQ_PERMISSION_CODE) {
            // The counter is compared with the number of requested permissions, so one denial out
            // of three gives 2 against 3 and leads to the toast.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }

            // An interrupted request delivers empty arrays, which grant nothing.
            if (permissions.length > 0 && mGrantedCount == permissions.length) {
                onPermissionGranted();
            } else {
                Toast.makeText(this, getString(R.string.common_please_input_roomid_and_userid), Toast.LENGTH_SHORT).show();
            }
            // The reset runs whether or not the permissions were granted, so the next request
            // starts counting from zero.
            mGrantedCount = 0;
        }
    }

    /*********************************************************
     * 抽象接口 onPermissionGranted 在所申请的权限全部被授予后回调
     *********************************************************/
    protected abstract void onPermissionGranted();
}
