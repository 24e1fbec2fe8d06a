package com.torlarex.carlauncher.common.utils;

import java.io.File;

public class FileUtils {

    /** False for a null or empty path, else whether a file or folder stands there. */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
