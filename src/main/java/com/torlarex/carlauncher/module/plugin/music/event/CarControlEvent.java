package com.torlarex.carlauncher.module.plugin.music.event;

/**
 * Settings were restored from a backup; car control settings are to be read again.
 */
public class CarControlEvent {
}
