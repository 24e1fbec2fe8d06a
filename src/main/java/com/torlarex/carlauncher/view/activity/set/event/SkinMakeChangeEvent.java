package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The SDATA_SKIN_MAKE setting changed: cards show sample data while a skin is being made.
 */
public class SkinMakeChangeEvent {
}
