package com.torlarex.carlauncher.common.view.color;

/**
 * Told by XColorPicker which colour the user picked and where on the strip, in pixels from the
 * left edge.
 */
public interface ColorSelectListener {
    void onColorSelect(int color, int position);
}
