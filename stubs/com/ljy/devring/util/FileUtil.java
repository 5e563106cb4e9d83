// Stand-in for the DevRing library (com.ljy.devring), which is not served: its file helpers.
package com.ljy.devring.util;

import java.io.File;

public class FileUtil {

    /**
     * @return the folder at path, created with its parents when missing
     */
    public static File getDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return the file name in the folder dirPath, which is created when missing
     */
    public static File getFile(String dirPath, String name) {
        return new File(getDirectory(dirPath), name);
    }

    /**
     * @return the size in bytes of a file, or of everything in a folder
     */
    public static long calculateFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += calculateFileSize(child);
            }
        }
        return size;
    }

    /**
     * @return the name without its extension, e.g. "20230417.zip" gives "20230417"
     */
    public static String getFileNameNoEx(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot > -1 ? filename.substring(0, dot) : filename;
    }

    /**
     * Deletes a folder's content; the file or folder itself goes too when deleteSelf is true.
     */
    public static void deleteFile(File file, boolean deleteSelf) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}
