package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The SDATA_KUGOU_USE_PLUGIN setting changed (widget reading or the Kugou SDK).
 */
public class KugouUsePluginChangeEvent {
}
