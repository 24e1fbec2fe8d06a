package ble.packet;

/**
 * BlePacketSender falls back to this when constructed with no listener.
 */
public final class ListenerHelper {
   // Default handler: does nothing.
   public static void notifyListener(StateListener listener, boolean enabled) {
   }
}
