package com.torlarex.carlauncher.ex.device.bluetooth.event;

/**
 * The phone book was read again from the phone.
 */
public class PhoneBookUpdateEvent {
}
