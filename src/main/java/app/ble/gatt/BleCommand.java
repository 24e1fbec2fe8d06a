/*
 * Abstract request that supplies a payload string and takes the reply through onResponse, carrying
 * responded and timed-out flags that subclasses set through the protected markers and that reset
 * clears before the command is reused.
 */
package app.ble.gatt;

/**
 * 命令
 *
 */
@SuppressWarnings("unused")
public abstract class BleCommand {
	private boolean responded;
	private boolean timedOut;

	public void reset() {
		responded = false;
		timedOut = false;
	}

	/**
	 * 是否已响应
	 * 
	 * @return
	 */
	public boolean isResponded() {
		return responded;
	}

	/**
	 * 是否超时
	 * 
	 * @return
	 */
	public boolean isTimedOut() {
		return timedOut;
	}

	protected void markResponded() {
		responded = true;
	}

	protected void markTimedOut() {
		timedOut = true;
	}

	/**
	 * 回调
	 * 
	 * @param data
	 *            返回数据
	 */
	public abstract void onResponse(String data);

	/**
	 * 命令
	 * 
	 * @return
	 */
	public abstract String getPayload();

	/**
	 * SyncBleClient waits up to 15 seconds instead of 3 for a reply when this returns true.
	 */
	public boolean needsLongWait() {
		return false;
	}
}
