package lib.bluetooth.gatt.client.core.task;

import android.content.Context;

import app.ble.gatt.BleGattClient;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs text tasks over the app's GATT client: add() writes the task's command and blocks until a
 * reply has been handled (handleResponse, then the task's finish()) or the wait runs out, and every
 * task that went out is reported to onTaskResult, done or not.
 */
public abstract class TaskRunner extends BleGattClient implements TaskHost {
    private final Object runLock = new Object();
    private final Object taskLock = new Object();
    private Task current;
    private CountDownLatch latch;
    private volatile boolean connected;
    private boolean autoConnect;

    public TaskRunner(Context context, UUID service, UUID write, UUID notify) {
        // BleGattClient subscribes to its second UUID and writes to its third.
        super(context, service, notify, write);
        setNotifyEnabled(true);
    }

    public abstract void onTaskResult(Task task);

    public void setListener(final TaskHost.Listener listener) {
        setListener(new GattListener() {
            @Override
            public void onData(byte[] data) {
                listener.onRawData(data);
            }

            @Override
            public void onResult(boolean success) {
                connected = success;
                listener.setConnected(success);
            }
        });
    }

    /**
     * When on, the runner connects at once instead of waiting for the first connect request.
     */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        if (autoConnect) {
            connect();
        }
    }

    @Override
    public void add(Task task) {
        if (!connected) {
            return;
        }
        synchronized (runLock) {
            CountDownLatch wait = new CountDownLatch(1);
            synchronized (taskLock) {
                task.runner = this;
                current = task;
                latch = wait;
            }
            writeBytes(task.getCommand().getBytes());
            try {
                wait.await(task.waitsLong() ? 15 : 3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // No reply in time: the task is reported as it stands (not done).
            if (take(task)) {
                onTaskResult(task);
            }
        }
    }

    @Override
    public void handleResponse(String response) {
        Task task;
        synchronized (taskLock) {
            task = current;
        }
        if (task != null) {
            task.onReply(response);
        }
    }

    void onTaskFinished(Task task) {
        if (take(task)) {
            onTaskResult(task);
        }
    }

    // Clears the running task if it is still this one; true for the one caller that cleared it.
    private boolean take(Task task) {
        synchronized (taskLock) {
            if (current != task) {
                return false;
            }
            current = null;
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
            return true;
        }
    }

    /**
     * Drops the running task and closes the link.
     */
    @Override
    public void reset() {
        synchronized (taskLock) {
            current = null;
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
        }
        disconnect();
    }
}
