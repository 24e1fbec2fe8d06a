package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The SDATA_MUSIC_ITEM_HIDE_SELECT_APP setting (hide the player select button) changed.
 */
public class MusicSelectAppButtonChangeEvent {
}
