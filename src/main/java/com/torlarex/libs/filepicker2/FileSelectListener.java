package com.torlarex.libs.filepicker2;

/**
 * Receives the absolute paths the user picked, in the order they were picked.
 */
public interface FileSelectListener {
    void onFileSelect(String[] files);
}
