package com.torlarex.carlauncher.ex.manager.config;

/**
 * A display setting of the home cards changed (e.g. the button padding); read it from the
 * settings.
 */
public class ConfigChangeEvent {
}
