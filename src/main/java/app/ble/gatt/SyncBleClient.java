/*
 * Adds a blocking request/response layer to BleGattClient. sendRequest writes a command's payload
 * and waits on a latch for up to 3 or 15 seconds. onResponse hands reply text to the pending
 * command and releases the wait once the command reports that it responded.
 */
package app.ble.gatt;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public abstract class SyncBleClient extends BleGattClient{

	private CountDownLatch latch;
	private BleCommand pendingRequest;
	
	public SyncBleClient(Context context, UUID service, UUID write, UUID read) {
		super(context, service, write, read);
	}
	
	/**
	 * @param serialData
	 */
	public abstract void writeRequest(BleCommand serialData);
	
	@Override
	public void disconnect() {
		super.disconnect();
		// Clears the pending command immediately, though the GATT teardown itself runs later.
		pendingRequest = null;
	}

	/**
	 * 发送请求
	 * @param request
	 */
	public void sendRequest(BleCommand request) {

		try {
			this.pendingRequest = request;
			// getBytes() encodes with the platform default charset.
			byte[] payload = this.pendingRequest.getPayload().getBytes();

			// A latch left by an earlier call is released first, so any caller still waiting on it
			// stops blocking.
			if (latch != null) {
				latch.countDown();
				latch = null;
			}
			
			latch = new CountDownLatch(1);

			writeBytes(payload);
			
			// A command with needsLongWait true blocks the calling thread for up to 15 s,
			// otherwise up to 3 s. await returns early when onResponse counts down.
			if (request.needsLongWait()) {
				latch.await(15, TimeUnit.SECONDS);
			} else {
				latch.await(3, TimeUnit.SECONDS);
			}
			
			latch = null;
			
			// onResponse nulls pendingRequest after its own writeRequest call. So this call
			// happens only when the command was marked responded without onResponse handling it.
			if (request.isResponded() && this.pendingRequest == request) {
				writeRequest(this.pendingRequest);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			if (latch != null) {
				latch.countDown();
				latch = null;
			}
		}
	}

	public void onResponse(String data) {
		boolean responed = false;
		if (this.pendingRequest != null) {
			try {
				this.pendingRequest.onResponse(data);
			} catch (Exception e) {
			}
			writeRequest(this.pendingRequest);
			// The latch is released only if the command marked itself responded. Otherwise
			// sendRequest waits out its full timeout.
			responed = this.pendingRequest != null && this.pendingRequest.isResponded();
			this.pendingRequest = null;
		}

		if (responed && latch != null) {
			latch.countDown();
		}
	}
}
