/*
 * Base for clients of a named system service: it looks up the binder, caches the typed interface,
 * and fetches it again whenever the cached binder is dead. A handler on the creating thread's
 * looper, or on the main looper, retries the lookup every 200 ms until it succeeds. A death
 * recipient restarts that loop when the service dies. needsBind marks that the subclass must redo
 * its registration, and getService calls onConnected after obtaining a fresh binder while the flag
 * is set.
 */
package app.service.client;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

/**
 * The abstract client definition for a system service
 *
 * @param <T> The service that client want to bind.
 */
public abstract class ServiceClient<T extends IInterface> {
    protected T service = null;
    private Handler handler;
    public boolean needsBind;

    private final IBinder.DeathRecipient deathRecipient;

    public abstract T asService(IBinder binder);

    public void scheduleCheck() {
        // Skips queueing when a check is already pending, so repeated calls never stack more than
        // one retry.
        if (!handler.hasMessages(respondMessageWhat)) {
            handler.sendEmptyMessageDelayed(respondMessageWhat, delayMillis);
        }
    }


    private static final int respondMessageWhat = 1;
    private static final int delayMillis = 200;

    public abstract String getServiceName();

    protected T getService() {
        synchronized (this) {
            // A cached service is reused only when its binder is both alive and answers a ping;
            // otherwise it is discarded and looked up again.
            if (service != null && service.asBinder().isBinderAlive() && service.asBinder().pingBinder()) {
                return service;
            } else {
                service = null;
            }
            service = asService(ServiceManager.getService(getServiceName()));
            if (service != null) {
                try {
                    // Linking lets binderDied set needsBind and restart polling. onConnected runs
                    // inside this lock, and its own getService call reenters the lock and gets the
                    // cached service. If linking fails, the service counts as unavailable and a
                    // retry is queued.
                    service.asBinder().linkToDeath(deathRecipient, 0);
                    if (needsBind) {
                        onConnected();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    service = null;
                    scheduleCheck();
                }
            }
            return service;
        }
    }

    public abstract void onConnected();

    public ServiceClient() {
        Looper mHandlerLooper;
        if (Looper.myLooper() != null) {
            mHandlerLooper = Looper.myLooper();
        } else {
            mHandlerLooper = Looper.getMainLooper();
        }
        handler = new Handler(mHandlerLooper) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case respondMessageWhat:
                        // Keep retrying until the service becomes available
                        T ret = getService();
                        // A null result queues the check again, so polling continues until the
                        // service appears.
                        if (ret == null) {
                            scheduleCheck();
                            return;
                        }
                    default:
                }
            }
        };
        needsBind = true;
        deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                needsBind = true;
                if (!handler.hasMessages(respondMessageWhat)) {
                    handler.sendEmptyMessageDelayed(respondMessageWhat, delayMillis);
                }

            }
        };
    }
}
