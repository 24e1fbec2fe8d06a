/*
 * Overrides only the package name and display name; every other behavior is inherited from
 * MusicServiceAdapter.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class AppleMusicPlugin extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.apple.android.music";
    }

    @Override
    public String getName() {
        return "Apple Music";
    }
}
