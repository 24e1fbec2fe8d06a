/*
 * Payload-free event type that carries no state, so only its class identifies it.
 */
package com.torlarex.carlauncher.ex.nav.event;

public class EmptyEvent {

}
