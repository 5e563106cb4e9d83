/*
 * Static file helpers that read a file as UTF-8 text, write text over a file, delete a file, test
 * whether one exists, and stream an app asset out to a path. The two writers call makeDir first so
 * the target directory exists before the stream opens.
 */
package com.cydavio.wit.newpad.tools.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /** The file's text, or "" when it cannot be read. */
    public static String getFileContent(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean deleteFile(File file) {
        // Short-circuits, so a null or missing file returns false without trying to delete it.
        return file != null && file.exists() && file.delete();
    }

    /** Writes text as the whole content of dir/fileName, creating dir. */
    public static void writeTxtToFile(String text, String dir, String fileName) {
        makeDir(new File(dir));
        // FileOutputStream without append truncates, so earlier content is replaced. An
        // IOException is only printed, so the caller cannot tell that the write failed.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasFileExit(File dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    /** Copies the asset to destPath. */
    public static void copyBigDataToSD(Context context, String destPath, String assetName) throws IOException {
        makeDir(new File(destPath).getParentFile());
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            // The copy goes through a fixed 8 KB buffer, so a large asset is never held in memory
            // whole. read returns -1 at the end, which ends the loop.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void makeDir(File dir) {
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }
}
