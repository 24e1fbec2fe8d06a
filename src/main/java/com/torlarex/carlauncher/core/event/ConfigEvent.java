package com.torlarex.carlauncher.core.event;

/**
 * Settings were restored from a backup.
 */
public class ConfigEvent {
}
