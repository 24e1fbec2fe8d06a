/*
 * Builds fixed-layout packets carrying navigation data (turn icon, step distance, remaining time
 * and distance, road name, a numeric value, speed) and queues them for writing over a BLE
 * connection. Each builder fills a header, a payload and an end marker, stores a 16-bit additive
 * checksum in bytes 3–4, drops the first and last byte, Base64-encodes the rest and wraps the
 * result in start and end markers again. enqueueChunks splits each framed packet into pieces of at
 * most 20 bytes on a shared queue. Nothing reaches the device until setPollingEnabled(true) starts
 * a repeating task that writes one chunk per tick. The queue is guarded by locking on the
 * instance, both when filling and when draining.
 */
package ble.packet;

import android.content.Context;
import android.util.Base64;

import app.util.AppUtils;
import app.util.TaskScheduler;
import app.hud.device.client.core.ble.BleConnection;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

public abstract class BlePacketSender extends BleConnection implements BleConnection.Callback {
   /**
    * These three UUIDs are passed, in this order, to the superclass constructor and fix which
    * service and characteristics the connection uses.
    */
   private static final UUID SERVICE_UUID = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
   private static final UUID WRITE_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");
   private static final UUID NOTIFY_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
   /**
    * Handle of the repeating drain task; it is replaced on each enable and cancelled on disable or
    * stopPolling.
    */
   private ScheduledFuture<?> pollingTask;
   /**
    * FIFO of chunks of at most 20 bytes, filled by enqueueChunks and drained by the polling task,
    * both under the lock on this.
    */
   private final Queue<byte[]> packetQueue = new LinkedList<>();
   /**
    * Counts updateNavigation calls; only its value modulo 5 is read, to space out time packets.
    */
   int sendCount = 0;
   /**
    * Last road name queued, compared against so an unchanged name is not sent again.
    */
   private String lastText = "";
   private StateListener stateListener;

   /**
    * Registers itself as the connection callback, so incoming data is routed to onDataReceived.
    */
   public BlePacketSender(Context context, StateListener listener) {
      super(context, SERVICE_UUID, WRITE_UUID, NOTIFY_UUID);
      this.setCallback(this);
      this.stateListener = listener;
      // A null listener is swapped for a default that forwards to ListenerHelper.notifyListener,
      // so setPollingEnabled can call it without a null check.
      if (this.stateListener == null) {
         this.stateListener = new StateListener() {
            @Override
            public void onStateChanged(boolean enabled) {
               ListenerHelper.notifyListener(this, enabled);
            }
         };
      }
   }

   // Splits a packet into chunks of at most 20 bytes for the BLE writes.
   private void enqueueChunks(byte[] packet) {
      // Same lock the polling task takes, so a packet's chunks are queued without a poll landing
      // between them.
      synchronized(this) {
         int length = packet.length;
         // Short packets are queued as the same array, without copying.
         if (length <= 20) {
            this.packetQueue.offer(packet);
            return;
         }

         // Example: 45 bytes gives remainder 5 and chunkCount 2, so the code below queues chunks
         // of 20, 20 and 5 bytes.
         int remainder = length % 20;
         int chunkCount = length / 20;
         if (remainder == 0) {
            for(int chunk = 0; chunk < chunkCount; ++chunk) {
               byte[] part = new byte[20];
               for(int j = 0; j < 20; ++j) {
                  part[j] = packet[chunk * 20 + j];
               }

               this.packetQueue.offer(part);
            }

            return;
         }

         // One extra chunk holds the remainder; every earlier chunk is a full 20 bytes.
         ++chunkCount;
         for(int chunk = 0; chunk < chunkCount; ++chunk) {
            if (chunk < chunkCount - 1) {
               byte[] part = new byte[20];
               System.arraycopy(packet, chunk * 20, part, 0, 20);
               this.packetQueue.offer(part);
            } else {
               byte[] part = new byte[remainder];
               for(int j = 0; j < part.length; ++j) {
                  part[j] = packet[chunk * 20 + j];
               }

               this.packetQueue.offer(part);
            }
         }
      }
   }

   /**
    * Text packet: a 7-byte header with type 6, a length byte, the raw text bytes and the end
    * marker; null text yields a 9-byte packet with length 0.
    */
   private void sendTextPacket(byte[] text) {
      byte[] packet;
      if (text == null) {
         packet = new byte[9];
      } else {
         packet = new byte[text.length + 9];
      }

      packet[0] = 94;
      packet[1] = 49;
      packet[2] = 48;
      packet[3] = 0;
      packet[4] = 0;
      packet[5] = 7;
      packet[6] = 6;
      if (text == null) {
         packet[7] = 0;
         packet[8] = 36;
      } else {
         // The length fits in one byte, so only its low 8 bits survive; 300 text bytes would be
         // stored as 44.
         packet[7] = (byte)text.length;
         for(int i = 8; i < packet.length; ++i) {
            if (i == packet.length - 1) {
               packet[i] = 36;
            } else {
               packet[i] = text[i - 8];
            }
         }
      }

      // Checksum covers every byte except the start/end markers and the checksum slots.
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != packet.length - 1 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      // Stored big-endian; example: a sum of 109 gives bytes 0 and 109, and bits above 15 are
      // dropped.
      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      // The body leaves out the leading marker and the last byte; both are re-added around the
      // Base64 text.
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      // Flag 0 is Base64.DEFAULT, which breaks lines in long output and ends with a newline.
      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      // A trailing newline from Base64 is replaced by the end marker.
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      // With a trailing newline the frame is only one byte longer than the encoding, so the copy
      // stops before the newline and the end marker takes its slot.
      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      // Only queued here; it goes out when the polling task drains it.
      this.enqueueChunks(framed);
   }

   @Override
   public void setPollingEnabled(boolean enabled) {
      // The listener is informed before the drain task is changed.
      this.stateListener.onStateChanged(enabled);
      ScheduledFuture<?> task = this.pollingTask;
      // The old task is cancelled first, so repeated enables never leave two drains running.
      if (task != null) {
         task.cancel(true);
      }

      if (enabled) {
         // Each tick writes one chunk, so a 45-byte frame needs three ticks; the 120 delay and
         // period are in whatever unit TaskScheduler uses.
         this.pollingTask = TaskScheduler.scheduleAtFixedRate(() -> {
            synchronized(this) {
               this.writeBytes(this.packetQueue.poll());
            }
         }, 120L, 120L);
      }

   }

   /**
    * Type-4 packet of 19 bytes whose slots 7–17 start filled with 15 and are overwritten by the
    * payload.
    */
   public void sendPayload(byte[] payload) {
      byte[] packet = new byte[19];
      packet[0] = 94;
      packet[1] = 49;
      packet[2] = 48;
      packet[3] = 0;
      packet[4] = 0;
      packet[5] = 7;
      packet[6] = 4;
      packet[7] = 15;
      packet[8] = 15;
      packet[9] = 15;
      packet[10] = 15;
      packet[11] = 15;
      packet[12] = 15;
      packet[13] = 15;
      packet[14] = 15;
      packet[15] = 15;
      packet[16] = 15;
      packet[17] = 15;

      try {
         if (payload != null) {
            // A 12-byte payload reaches index 18, which is outside the checksum and cut off before
            // encoding; a longer payload makes arraycopy throw before copying, which is swallowed,
            // so the filler bytes go out.
            System.arraycopy(payload, 0, packet, 7, payload.length);
         }
      } catch (Exception ignored) {
      }

      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != packet.length - 1 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      this.enqueueChunks(framed);
   }

   /**
    * Fixed type-5 packet with a zero length byte; its checksum is 49+48+7+5+0 = 109, giving bytes
    * 0 and 109.
    */
   public void sendSimpleCommand() {
      byte[] packet = new byte[]{94, 49, 48, 0, 0, 7, 5, 0, 36};
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != packet.length - 1 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      this.enqueueChunks(framed);
   }

   @Override
   public void stopPolling() {
      super.stopPolling();
      ScheduledFuture<?> task = this.pollingTask;
      if (task != null) {
         task.cancel(true);
      }

   }

   /**
    * Queues, in order: a time packet on every fifth call, the location packet, the road name if it
    * changed, the numeric value and the speed.
    */
   public void updateNavigation(int totalSeconds, int totalDistance, int turnIcon, int stepDistance, String roadName, int numericParam, int speed) {
      // Calls with sendCount 0, 5, 10 and so on queue the time packet, so the very first call
      // includes one.
      if (this.sendCount % 5 == 0) {
         this.enqueueChunks(this.buildTimePacket(totalSeconds, totalDistance));
      }

      this.sendLocationUpdate(turnIcon, stepDistance, totalSeconds, totalDistance);
      String name;
      // A missing or empty road name is replaced by a fixed fallback, so the text packet never
      // carries empty text.
      if (AppUtils.isEmpty(roadName)) {
         name = "未知道路";
      } else {
         name = roadName;
      }

      if (!AppUtils.equalsSafe(name, this.lastText)) {
         // Encoded as GBK, so the length byte counts encoded bytes, not characters.
         this.sendTextPacket(name.getBytes(Charset.forName("GBK")));
         this.lastText = name;
      }

      // Negative values are clamped to 0, which both senders treat as their lowest case.
      this.sendNumericParam(Math.max(numericParam, 0));
      this.sendSpeed(Math.max(speed, 0));
      this.sendCount++;
   }

   /**
    * Type-3 packet: a flag byte and the value's low 16 bits.
    */
   private void sendNumericParam(int value) {
      byte[] valueBytes = intToBytes(value);
      byte[] packet = new byte[11];
      packet[0] = 94;
      packet[1] = 49;
      packet[2] = 48;
      packet[3] = 0;
      packet[4] = 0;
      packet[5] = 7;
      packet[6] = 3;
      // Zero sends flag 0 with zero bytes; otherwise flag 1 and the low two bytes, e.g. 300 gives
      // 1, 44 and anything above 65535 loses its high bits.
      if (value == 0) {
         packet[7] = 0;
         packet[8] = 0;
         packet[9] = 0;
      } else {
         packet[7] = 1;
         packet[8] = valueBytes[2];
         packet[9] = valueBytes[3];
      }

      packet[10] = 36;
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != 10 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      this.enqueueChunks(framed);
   }

   /**
    * Type-1 packet of 20 bytes with a fixed end index of 19, which the checksum loop skips.
    */
   private void sendLocationUpdate(int turnIcon, int stepDistance, int totalSeconds, int totalDistance) {
      byte[] stepBytes = intToBytes(stepDistance);
      byte stepLow1 = stepBytes[2];
      byte stepLow0 = stepBytes[3];
      byte stepHigh1 = stepBytes[0];
      byte stepHigh0 = stepBytes[1];
      // Seconds round to whole minutes: 5430 s is 90.5, rounded to 91, sent below as 1 hour and 31
      // minutes.
      int minutes = Math.round((float)((double)totalSeconds / 60.0D));
      byte[] distanceBytes = intToBytes(Math.round((float)((double)totalDistance / 100.0D)));
      // Layout: 0, turn icon, step low 16 bits, 0, step high 16 bits, 0, hours, minutes, distance
      // in hundreds (low 16 bits), end marker.
      byte[] packet = new byte[]{94, 49, 48, 0, 0, 7, 1, 0, (byte)turnIcon, stepLow1, stepLow0, 0, stepHigh1, stepHigh0, 0, (byte)(minutes / 60), (byte)(minutes % 60), distanceBytes[2], distanceBytes[3], 36};
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != 19 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      this.enqueueChunks(framed);
   }

   /**
    * Unlike the other builders it returns the framed bytes and the caller queues them; slot 11
    * stays 0, outside the checksum and cut off before encoding.
    */
   private byte[] buildTimePacket(int totalSeconds, int totalDistance) {
      byte[] packet = new byte[12];
      packet[0] = 94;
      packet[1] = 49;
      packet[2] = 48;
      packet[3] = 0;
      packet[4] = 0;
      packet[5] = 7;
      packet[6] = 9;
      int minutes = Math.round((float)((double)totalSeconds / 60.0D));
      packet[7] = (byte)(minutes / 60);
      packet[8] = (byte)(minutes % 60);
      // Distance is sent in units of 100: 12345 becomes 123.45, rounded to 123, stored as bytes 0
      // and 123.
      byte[] distanceBytes = intToBytes(Math.round((float)((double)totalDistance / 100.0D)));
      packet[9] = distanceBytes[2];
      packet[10] = distanceBytes[3];
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != packet.length - 1 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      return framed;
   }

   /**
    * Type-2 packet holding one speed-level byte; public, so it can also be queued on its own.
    */
   public void sendSpeed(int speed) {
      byte[] packet = new byte[9];
      packet[0] = 94;
      packet[1] = 49;
      packet[2] = 48;
      packet[3] = 0;
      packet[4] = 0;
      packet[5] = 7;
      packet[6] = 2;
      // Example: speed 50 gives level 3, so the checksum is 49+48+7+2+3 = 109.
      packet[7] = (byte)this.toSpeedLevel(speed);
      packet[8] = 36;
      int checksum = 0;
      for(int i = 0; i < packet.length; ++i) {
         if (i != 0 && i != 8 && i != 3 && i != 4) {
            checksum += packet[i] & 255;
         }
      }

      packet[3] = (byte)((65280 & checksum) >> 8);
      packet[4] = (byte)(checksum & 255);
      byte[] body = new byte[packet.length - 2];
      for(int i = 0; i < body.length; ++i) {
         body[i] = packet[i + 1];
      }

      byte[] encoded = Base64.encode(body, 0);
      byte[] framed;
      if (encoded[encoded.length - 1] == 10) {
         framed = new byte[encoded.length + 1];
      } else {
         framed = new byte[encoded.length + 2];
      }

      for(int i = 0; i < framed.length; ++i) {
         if (i == 0) {
            framed[i] = 94;
         } else if (i == framed.length - 1) {
            framed[i] = 36;
         } else {
            framed[i] = encoded[i - 1];
         }
      }

      this.enqueueChunks(framed);
   }

   /**
    * Only exact values 30, 40, … 120 map to levels 1–10; anything else, such as 55 or 130, maps to
    * 0.
    */
   private int toSpeedLevel(int speed) {
      if (speed == 30) {
         return 1;
      } else if (speed == 40) {
         return 2;
      } else if (speed == 50) {
         return 3;
      } else if (speed == 60) {
         return 4;
      } else if (speed == 70) {
         return 5;
      } else if (speed == 80) {
         return 6;
      } else if (speed == 90) {
         return 7;
      } else if (speed == 100) {
         return 8;
      } else if (speed == 110) {
         return 9;
      } else {
         return speed == 120 ? 10 : 0;
      }
   }

   // Big-endian representation of the value.
   private static byte[] intToBytes(int value) {
      // Example: 300 gives {0, 0, 1, 44}, and callers mostly read indices 2 and 3 as the low 16
      // bits.
      byte byte3 = (byte)(value >> 24 & 255);
      byte byte2 = (byte)(value >> 16 & 255);
      byte byte1 = (byte)(value >> 8 & 255);
      return new byte[]{byte3, byte2, byte1, (byte)(value & 255)};
   }

   /**
    * Incoming notify data is ignored.
    */
   @Override
   public void onDataReceived(byte[] data) {
   }
}
