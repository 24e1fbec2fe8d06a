// Stands in for the pelrovan HUD SDK's file and version helpers.
package com.pelrovan.hudble.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class HUDUtils {
    /**
     * The whole file, or an empty array when it cannot be read.
     */
    public static byte[] getFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return new byte[0];
        }
    }

    /**
     * 1 and 10 give "1.10".
     */
    public static String formatVersion(int major, int minor) {
        return major + "." + minor;
    }
}
