/*
 * Keeps a process-wide list of listeners for mode and state changes and forwards events from the
 * remote service to them. registerListener either queues a retry when the service is not reachable
 * yet or, while needsBind is set, calls onConnected, which hands one shared CallbackReceiver to
 * the service. Incoming callbacks run on binder threads, so the receiver walks a copy of the list
 * taken under the instance lock. Removing the last listener unregisters the receiver and sets
 * needsBind, so a later registration registers it again.
 */
package app.hmi.client;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import app.service.client.ServiceClient;
import app.util.LogUtil;

/**
 * Hmi client interface
 * <p/>
 * To listen hmi state change.
 */
public class HmiClient extends ServiceClient<HmiService> {
    private static HmiClient instance;
    private HmiService hmiService;
    private final String logTag = HmiClient.class.getSimpleName();


    /**
     * listener list
     */
    private ArrayList<HmiListener> listeners = new ArrayList<HmiListener>();
    private CallbackReceiver callbackStub;


    private HmiClient() {
    }


    public static HmiClient getInstance() {
        if (instance == null) {
            instance = new HmiClient();
        }
        return instance;
    }


    @Override
    public String getServiceName() {
        return "com.hsae.auto.IBINDER_HMI";
    }

    @Override
    public void onConnected() {
        // The same receiver is reused across reconnections, so unregisterCallback later names the
        // binder the service was given.
        if (callbackStub == null) {
            callbackStub = new CallbackReceiver();
        }

        try {
            getService().registerCallback(callbackStub);
            // On failure needsBind stays true, so the next registerListener or a fresh binder from
            // getService retries the registration.
            needsBind = false;
        } catch (RemoteException e) {
            e.printStackTrace();
            needsBind = true;
        }
    }

    @Override
    public HmiService asService(IBinder binder) {
        hmiService = HmiService.ServiceStub.asInterface(binder);
        return hmiService;
    }

    public void unregisterListener(HmiListener al) throws RemoteException {
        synchronized (this) {
            if (listeners != null && listeners.contains(al)) {
                listeners.remove(al);
            }
        }

        if (getService() == null) {
            return;
        }

        // The receiver is removed from the service only once the last listener is gone. The list
        // is then dropped, and the next registerListener builds it again.
        if (listeners != null && listeners.size() == 0) {
            getService().unregisterCallback(callbackStub);
            synchronized (this) {
                listeners = null;
            }
            needsBind = true;
        }

        LogUtil.log(logTag, "unRegisterListener al : " + (al == null ? null : al.getClass().getName()));
    }

    /**
     * Register hmi listener
     *
     * @param al the listener to add
     */
    public void registerListener(HmiListener al) {
        synchronized (this) {
            if (listeners == null) {
                listeners = new ArrayList<HmiListener>();
            }
            if (!listeners.contains(al)) {
                listeners.add(al);
            }
        }

        // With no service yet, a delayed check is queued. When that check finds the service,
        // getService calls onConnected itself because needsBind is still set.
        if (getService() == null) {
            scheduleCheck();
            return;
        }

        if (needsBind) {
            onConnected();
        }

        LogUtil.log(logTag, "registerListener al : " + (al == null ? null : al.getClass().getName()));
    }

    /**
     * Returns a copy so callbacks can iterate without holding the lock. A null list yields an
     * empty copy.
     */
    private synchronized ArrayList<HmiListener> snapshotListeners() {
        return listeners == null ? new ArrayList<HmiListener>() : new ArrayList<HmiListener>(listeners);
    }

    public interface HmiListener {
        public void onModeChanged(int hmiMode, boolean on);

        public void onStateChanged(int state, boolean on);
    }

    /**
     * A class to receive system service notify events
     */
    class CallbackReceiver extends HmiCallback.CallbackStub {
        @Override
        public void onStateChanged(int state, boolean on) {
            for (HmiListener al : snapshotListeners()) {
                al.onStateChanged(state, on);
            }
        }

        @Override
        public void onModeChanged(int mode, boolean on) {
            for (HmiListener al : snapshotListeners()) {
                al.onModeChanged(mode, on);
            }
        }
    }
}
