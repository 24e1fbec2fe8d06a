package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The music cover style (MusicCoverType) changed.
 */
public class MusicCoverStyleChangeEvent {
}
