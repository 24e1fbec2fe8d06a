package lib.bluetooth.gatt.client.core.task;

/**
 * One command and its reply, run by a TaskRunner. The commands (obd/command) use the short names:
 * b() gives the text to send, a(reply) reads a reply, f() marks the task done (the reply held what
 * it asked for), d() tells whether it is, e() tells the runner the reply has been handled.
 */
public abstract class Task {
    private volatile boolean done;
    volatile TaskRunner runner;

    public abstract void a(String reply);

    public abstract String b();

    /**
     * True for commands whose reply may take long (the runner then waits 15 s instead of 3 s).
     */
    public boolean g() {
        return false;
    }

    protected void f() {
        done = true;
    }

    public boolean d() {
        return done;
    }

    protected void e() {
        TaskRunner r = runner;
        if (r != null) {
            r.onTaskFinished(this);
        }
    }

    public boolean isDone() {
        return done;
    }

    public void reset() {
        done = false;
    }

    public String getName() {
        return getClass().getSimpleName();
    }
}
