/*
 * Serialises byte messages for a BleGattClient. enqueue adds a message, and sendNext starts a
 * delayed task only when no message is in flight. That task splits the current message into
 * 20-byte chunks and writes each with a 25 ms pause. It then clears currentChunk and calls
 * sendNext again for the next message.
 */
package app.ble.gatt;

import app.util.TaskScheduler;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 写队列
 *
 */
public class WriteQueue {

	private BleGattClient client;
	private ConcurrentLinkedQueue<byte[]> queue;
	private byte[] currentChunk;
	/**
	 * Static, so all WriteQueue instances share this one lock.
	 */
	private static final byte[] LOCK = new byte[0];

	public WriteQueue(BleGattClient client) {
		this.client = client;
		queue = new ConcurrentLinkedQueue<byte[]>();
	}

	public void enqueue(byte[] data) {
		queue.add(data);
		String encoded = "start sendWarp:  " + new String(data, Charset.forName("GBK"));
		sendNext();
	}

	public void clear() {
		// Drops queued messages. A message already taken into currentChunk still finishes.
		queue.clear();
	}

	private void sendNext() {
		synchronized (LOCK) {
			if (currentChunk == null && !queue.isEmpty()) {
				try {
					currentChunk = queue.poll();
					if (currentChunk != null) {
						TaskScheduler.postDelayed(new Runnable() {
							public void run() {
								int len = currentChunk.length;
								List<byte[]> chunks = new ArrayList<byte[]>();
								for (int start = 0; start < len;) {
									// 20 bytes is the default ATT payload, an MTU of 23 minus 3
									// header bytes. For example, a 45-byte message becomes chunks
									// of 20, 20 and 5 bytes.
									int end = Math.min(len - start, 20);//每20个字节分开
									byte[] chunk = new byte[end];
									System.arraycopy(currentChunk, start, chunk, 0, end);
									start += end;
									chunks.add(chunk);
								}
								for (byte[] chunk : chunks) {
									String encoded = "sendWarp:  " + new String(chunk, Charset.forName("GBK"));
									client.writeBytes(chunk);
									try {
										// writeBytes returns as soon as the write is issued, so
										// this pause spaces the chunks apart. It blocks the
										// scheduler thread for 25 ms per chunk.
										Thread.sleep(25);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								// Cleared only after every chunk is written, so the following
								// sendNext can pick up the next queued message.
								currentChunk = null;
								sendNext();
							}
						}, 25);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
