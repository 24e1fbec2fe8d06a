/*
 * Manages one BLE GATT connection to the address the subclass returns from getAddress. connect
 * checks the adapter and current state, moves to CONTECTING and schedules a delayed attempt that
 * calls connectGatt on a posted task. GattCallbackHandler then discovers services, stores the
 * characteristic used for writes and sets CONTECTED. writeBytes and readCharacteristic act only
 * once the state is CONTECTED, and disconnect closes the GATT on a posted task and resets the
 * state. The handler reads and writes the package-private fields directly, so they are state
 * shared with it.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import app.util.AppUtils;
import app.util.TaskScheduler;

import java.util.UUID;

/**
 * GATT 客户端
 */
@SuppressWarnings("unused")
public abstract class BleGattClient{

	
	
	/**
	 * 数据读写
	 */
	public interface GattEndpoint {
		UUID getServiceUuid();
		
		UUID getCharacteristicUuid();
		
		void onData(byte[] data);
	}

	/**
	 * 状态
	 */
	public enum ConnectionState {
		/** 未连接 */
		NOT_CONTECT,
		/** 连接中 */
		CONTECTING,
		/** 已连接 */
		CONTECTED,
		/** 重连 */
		RE_CONNECT
	}

	public interface GattListener {
		/**
		 * 数据获取
		 * @param data
		 */
		void onData(byte[] data);

		/**
		 * 连接回调
		 * @param success
		 */
		void onResult(boolean success);
	}

	private BluetoothAdapter adapter;
	private Context context;
	/**
	 * GattCallbackHandler enables notification on the characteristic named by writeUuid and takes
	 * the characteristic named by readUuid as the target of writeBytes.
	 */
	UUID serviceUuid, writeUuid, readUuid;
	private BluetoothGatt gatt;
	ConnectionState state = ConnectionState.NOT_CONTECT;
	/**
	 * Start time in milliseconds of the current connectGatt attempt, or -1 when none is pending.
	 * connect uses it to abandon attempts older than 60 seconds.
	 */
	long connectStartTime = -1;
	protected String deviceAddress;
	/** 是否接收数据  */
	boolean notifyEnabled = false;
	static final String TAG = "DUDU-BleClient";

	BluetoothGattCharacteristic writeCharacteristic;
	/**
	 * Endpoint whose read is in flight. The handler delivers the matching read value to it and
	 * then clears it, and a second readCharacteristic call replaces it.
	 */
	GattEndpoint pendingRead;

	/**
	 * No-op default so the callbacks can call listener without null checks. Passing null to
	 * setListener would make those calls throw.
	 */
	GattListener listener = new GattListener() {
		@Override
		public void onResult(boolean isSuccess) {
		}

		@Override
		public void onData(byte[] bytes) {
		}
	};

	public BleGattClient(Context context,UUID service, UUID write, UUID read) {
		this.context = context;
		this.serviceUuid = service;
		this.writeUuid = write;
		this.readUuid = read;
		// This returns null on hardware without Bluetooth, which is why connect checks adapter for
		// null.
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public void setNotifyEnabled(boolean Enabled){
		this.notifyEnabled = Enabled;
	}

	/**
	 * 获取通信用的GATT
	 * 
	 * @return
	 */
	public BluetoothGatt getGatt() {
		return gatt;
	}

	/**
	 * 准备连接
	 */
	public void connect() {
		String tag = TAG + ":" + deviceAddress;
		// The address is read again from the subclass on every connect, so it can change between
		// connections.
		deviceAddress = getAddress();
		if ((AppUtils.isEmpty(deviceAddress) || adapter == null || !adapter.isEnabled())) {
			state = ConnectionState.NOT_CONTECT;
			if (adapter != null) {
				adapter.isEnabled();
			}
			return;
		}
		// The connectGatt callback API used here needs API level 18.
		if (!(Build.VERSION.SDK_INT >= 18)) {
			state = ConnectionState.NOT_CONTECT;
			return;
		}
		// Treats an attempt as stuck once it is more than 60 s old without success, since success
		// resets connectStartTime to -1. For example, an attempt started at t=0 and a connect call
		// at t=61000 ms trigger disconnect. That disconnect resets state in a posted task, so the
		// check below may still see CONTECTING and return.
		if (connectStartTime > 0 && System.currentTimeMillis() - connectStartTime > 60 * 1000) {
			connectStartTime = -1;

			disconnect();
		}

		// Prevents a second attempt while one is in progress or already connected.
		if (state == ConnectionState.CONTECTING || state == ConnectionState.CONTECTED || state == ConnectionState.RE_CONNECT) {
			return;
		}
		state = ConnectionState.CONTECTING;
		
		scheduleConnect();
	}

	private void scheduleConnect(){
		// Runs after 200 ms. The state check below drops the attempt if a disconnect ran in
		// between.
		TaskScheduler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				if (state != ConnectionState.CONTECTING) return;

                String encoded = TAG + ":" + deviceAddress;
				// Stamped before connecting, so the 60-second check in connect measures from here.
				connectStartTime = System.currentTimeMillis();
				if(Build.VERSION.SDK_INT >= 18){
					final BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);					
					if(device == null) {
						state = ConnectionState.NOT_CONTECT;
						return;
					}
					
					BluetoothGattCallback callback = new GattCallbackHandler(BleGattClient.this);
					
					// From API 23, TRANSPORT_LE forces an LE link instead of letting the system
					// choose the transport for dual-mode devices.
					if (Build.VERSION.SDK_INT >= 23){
						TaskScheduler.post(new Runnable() {
							@Override
							public void run() {
								// gatt is assigned only when this posted task runs, so it can
								// still be null for a moment after the attempt starts. writeBytes
								// checks for that.
								gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);								
							}
						});
					} else {
						TaskScheduler.post(new Runnable() {
							@Override
							public void run() {
								gatt = device.connectGatt(context, false, callback);
							}
						});
					}
				} else {
					state = ConnectionState.NOT_CONTECT;
				}
			}
		}, 200);
	}
	
	/**
	 * Supplies the device address. An empty value makes connect stop and leave the state at
	 * NOT_CONTECT.
	 */
	public abstract String getAddress();
	
	/**
	 * 发送命令
	 * 
	 * @param data
	 *            命令
	 */
	public synchronized void writeBytes(byte[] data) {
		// Data is dropped silently unless the client is connected, and the caller gets no error.
		if (gatt == null || state != ConnectionState.CONTECTED) {
			return;
		}
		if (!(Build.VERSION.SDK_INT >= 18)) {
			return;
		}

		// writeCharacteristic is set only during service discovery when a read UUID was given.
		// Without it, every write is dropped.
		if(writeCharacteristic != null){
			try {
				writeCharacteristic.setValue(data);
				gatt.writeCharacteristic(writeCharacteristic);
			} catch (Exception e) {
			}
		}
	}
	
	public void disconnect() {
		// Teardown runs on a posted task. The listener gets onResult(false) even when no GATT
		// exists.
		TaskScheduler.post(new Runnable() {			
			@Override
			public void run() {
				String encoded = TAG + ":" + deviceAddress;
				if (gatt != null && Build.VERSION.SDK_INT >= 18) {
					try {
						gatt.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						gatt.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Nulled so that a later connect creates a fresh BluetoothGatt.
					gatt = null;
				}
				listener.onResult(false);
				state = ConnectionState.NOT_CONTECT;
			}
		});
	}

	/**
	 * 读数据
	 * 
	 * @param point
	 * @return 是否成功
	 */
	public boolean readCharacteristic(GattEndpoint point) {
		if (!ConnectionState.CONTECTED.equals(state) || point == null) {
			return false;
		}
		if (!(Build.VERSION.SDK_INT >= 18)) {
			return false;
		}

		try {
			BluetoothGattService service = gatt.getService(point.getServiceUuid());
			if (service != null) {
				BluetoothGattCharacteristic notifyC = service.getCharacteristic(point.getCharacteristicUuid());
				if (notifyC != null) {
					// Recorded before the read so that onCharacteristicRead can match the answer
					// by characteristic UUID.
					this.pendingRead = point;
					gatt.readCharacteristic(notifyC);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public ConnectionState getState() {
		return state;
	}

	public void setListener(GattListener listener) {
		this.listener = listener;
	}

	
}
