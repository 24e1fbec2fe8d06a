package com.torlarex.carlauncher.common.user.event;

/** Asks DeviceBridge to flip the developer plug-in link switch. */
public class DevToggleEvent {
}
