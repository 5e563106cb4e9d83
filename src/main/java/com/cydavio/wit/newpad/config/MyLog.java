/*
 * Each i or e call writes its message twice: to logcat, and as a line stamped "yyyy-MM-dd
 * HH:mm:ss" with level and tag to log-yyyyMMdd.txt in the log folder. File writes hold one
 * class-wide lock, so lines from parallel threads do not interleave within the file.
 */
package com.cydavio.wit.newpad.config;

import android.util.Log;

import com.cydavio.wit.newpad.BanCardApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends to a daily log file under the app's files. delLogFile and
 * delCardInfo clear the log files and the card-swipe record file at start.
 */
public class MyLog {

    /**
     * mkdirs runs on every call and its result is ignored, so a deleted folder is simply made
     * again.
     */
    private static File dir() {
        File dir = new File(BanCardApplication.application.getFilesDir(), "log");
        dir.mkdirs();
        return dir;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        write("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        Date now = new Date();
        // The file name and the line stamp come from the same Date, so a line never lands in
        // another day's file.
        String name = "log-" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + ".txt";
        try (FileWriter writer = new FileWriter(new File(dir(), name), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)
                    + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // This calls plain Log.e rather than MyLog.e, so a failing write cannot recurse; the
            // caller never sees the error.
            Log.e("MyLog", e.toString());
        }
    }

    public static void delLogFile() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void delCardInfo() {
        new File(BanCardApplication.application.getFilesDir(), "cardinfo.txt").delete();
    }
}
