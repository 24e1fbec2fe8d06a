/*
 * Adapts the OBD protocol base to a GATT task runner. Subclasses supply the service, write and
 * notify UUIDs and handle finished tasks, while createTask builds the runner, which reads the
 * device address from preferences. sendTask and onResponse pass commands out and raw replies in
 * through that runner. A ConnectEvent on the event bus asks the runner to connect on a background
 * thread, and setConnected forwards to setEnabled. Until createTask has run, sendTask, onResponse
 * and the event handler do nothing.
 */
package com.torlarex.carlauncher.ex.obd.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.obd.BaseObdProtocol;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;

import lib.bluetooth.gatt.client.core.task.Task;
import lib.bluetooth.gatt.client.core.task.TaskHost;
import lib.bluetooth.gatt.client.core.task.TaskRunner;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleObdTask extends BaseObdProtocol implements TaskHost.Listener {
    protected TaskRunner taskRunner;

    public BleObdTask(Context context, ProtocolListener listener) {
        super(context, listener);
        ProcessGuard.enforceAllowedProcess();
        // Registering is what lets onEvent receive ConnectEvent posts; refresh unregisters, and
        // after that connect events are ignored.
        EventBus.getDefault().register(this);
    }

    public void sendTask(Task task){
        if(taskRunner != null){
            taskRunner.add(task);
        }
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        if(taskRunner != null){
            taskRunner.reset();
        }
    }

    @Override
    public void onAttached() {
        taskRunner.reset();
    }

    public void onResponse(String response){
        if(taskRunner != null){
            taskRunner.handleResponse(response);
        }
    }

    protected String getAddress(){
        return PrefUtils.getString("SDATA_OBD_ADDRESS");
    }

    protected void createTask(){
        // The anonymous runner routes task results and address lookups back to this object, so
        // subclasses answer them by overriding onTaskResult and getAddress.
        taskRunner = new TaskRunner(getContext(), getServiceUuid(), getWriteUuid(), getNotifyUuid()){

            @Override
            public void onTaskResult(Task task) {
                BleObdTask.this.onTaskResult(task);
            }

            @Override
            public String getAddress() {
                return BleObdTask.this.getAddress();
            }
        };
        taskRunner.setListener(this);
        taskRunner.setAutoConnect(true);
    }

    public abstract void onTaskResult(Task task);

    public abstract UUID getServiceUuid();

    public abstract UUID getWriteUuid();

    public abstract UUID getNotifyUuid();

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event){
        Logger.log("BleTaskProtocol","obd tryContect");
        if(taskRunner != null){
            taskRunner.connect();
        }
    }

    @Override
    public void setConnected(boolean connected) {
        // Connection state maps straight to enabling, which ObdProtocol uses to start or stop its
        // polling thread.
        setEnabled(connected);
    }
}
