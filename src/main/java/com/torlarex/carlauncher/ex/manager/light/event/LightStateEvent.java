package com.torlarex.carlauncher.ex.manager.light.event;

/**
 * The light link's authorisation state changed; read it from LightManager.
 */
public class LightStateEvent {
}
