/*
 * Minimal music plugin that overrides only the package name and display name, inheriting
 * everything else from MusicServiceAdapter.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class StubMusicPlugin extends MusicServiceAdapter {
    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }
}
