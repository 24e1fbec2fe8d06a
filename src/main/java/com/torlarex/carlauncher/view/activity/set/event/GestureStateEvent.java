package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The edge gesture switch (SDATA_OPEN_EDGE_GESTURE) changed.
 */
public class GestureStateEvent {
}
