package com.wenming.library.util;

import java.io.File;

/**
 * Stand-in for the crash-log library's file helper.
 */
public class FileUtil {

    /** Deletes a file, or a directory with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
