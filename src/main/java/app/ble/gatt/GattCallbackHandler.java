/*
 * Receives Android GATT callbacks for one BleGattClient and updates its package-private fields. A
 * connected state triggers service discovery, and any other state change tears the client down
 * through disconnect. A successful discovery enables notification on the write characteristic,
 * optionally writes the client configuration descriptor, stores the characteristic that writeBytes
 * uses and marks the client CONTECTED. Notifications go to the client's listener, and read results
 * go to the pending endpoint.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import app.ble.gatt.BleGattClient.ConnectionState;
import app.util.AppUtils;

import java.util.UUID;

/**
 * GATT 回调处理
 */
class GattCallbackHandler extends BluetoothGattCallback{
	
	final BleGattClient owner;
	
	GattCallbackHandler(BleGattClient owner) {
		this.owner = owner;
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		// Notification values always go to the listener, never to pendingRead.
		owner.listener.onData(value);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		String data = BleGattClient.TAG + ":" + owner.deviceAddress;

		// Only a read whose characteristic UUID matches the pending endpoint is delivered. The
		// endpoint is then cleared, so each request gets at most one answer.
		if (owner.pendingRead != null) {
			if (AppUtils.equalsSafe(owner.pendingRead.getCharacteristicUuid(), characteristic.getUuid())) {
				owner.pendingRead.onData(characteristic.getValue());
				owner.pendingRead = null;
			}
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
	}

	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
		String data = BleGattClient.TAG + ":" + owner.deviceAddress;
		String encoded = "onConnectionStateChange:" + status + ":" + newState;
		
		// Every other state, including STATE_DISCONNECTED, closes the GATT and resets the client
		// through disconnect.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			gatt.discoverServices();	
		} else {
			owner.disconnect();
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// 0 is BluetoothGatt.GATT_SUCCESS.
		if (status == 0) {
			try {
				BluetoothGattService service = gatt.getService(owner.serviceUuid);

				if (owner.writeUuid != null) {
                    // A missing service or characteristic throws a NullPointerException here, and
                    // the catch below turns it into a disconnect.
                    BluetoothGattCharacteristic writeCha = service.getCharacteristic(owner.writeUuid);
                    writeCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    // setCharacteristicNotification only registers locally for updates. If it
                    // fails, the connection is dropped.
                    if(!gatt.setCharacteristicNotification(writeCha, true)){
                    	owner.disconnect();
                    	return;
                    };
					if(owner.notifyEnabled){
	                    BluetoothGattDescriptor clientConfig = writeCha
	                            .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
						if (clientConfig != null) {
							clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							gatt.writeDescriptor(clientConfig);
						}
					}
				}
				
				if (owner.readUuid != null) {
					// The characteristic looked up by readUuid becomes the target of writeBytes.
					owner.writeCharacteristic = service.getCharacteristic(owner.readUuid);
				}
				
				// The client becomes CONTECTED only here. Clearing connectStartTime stops the
				// 60-second check in connect from firing.
				owner.state = ConnectionState.CONTECTED;
				owner.connectStartTime = -1;
		    	owner.listener.onResult(true);

			} catch (Exception e) {
				e.printStackTrace();
				owner.disconnect();
			}
		} else if(owner.state == ConnectionState.CONTECTED || owner.state == ConnectionState.CONTECTING) {
			owner.disconnect();
		}
	}
}
