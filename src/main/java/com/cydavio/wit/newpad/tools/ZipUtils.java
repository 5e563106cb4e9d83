/*
 * Unpacks a zip archive, streaming each entry straight from the archive to its file.
 */
package com.cydavio.wit.newpad.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /** Unpacks the zip into dir, keeping its folders; an entry that would land outside dir fails. */
    public static void unzip(String zipPath, String dir) throws IOException {
        // Canonical paths resolve ".." and links, so an entry named ../x lands outside target and
        // is caught below.
        File target = new File(dir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName()).getCanonicalFile();
                // Path.startsWith compares whole name elements, so a sibling folder such as dir2
                // does not pass for dir.
                if (!file.toPath().startsWith(target.toPath())) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made even when the archive has no directory entries for them.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the current entry, ending this file's copy.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
