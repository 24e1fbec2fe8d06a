package lib.bluetooth.gatt.client.core.task;

/**
 * One command and its reply, run by a TaskRunner: getCommand() gives the text to send,
 * onReply(reply) reads a reply, markDone() marks the task done (the reply held what it asked for),
 * isDone() tells whether it is, finish() tells the runner the reply has been handled.
 */
public abstract class Task {
    private volatile boolean done;
    volatile TaskRunner runner;

    public abstract void onReply(String reply);

    public abstract String getCommand();

    /**
     * True for commands whose reply may take long (the runner then waits 15 s instead of 3 s).
     */
    public boolean waitsLong() {
        return false;
    }

    protected void markDone() {
        done = true;
    }

    protected void finish() {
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
