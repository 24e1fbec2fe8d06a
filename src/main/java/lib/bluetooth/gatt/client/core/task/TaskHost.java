package lib.bluetooth.gatt.client.core.task;

/**
 * Runs tasks one at a time over a link and reports the link and its raw data to a Listener.
 */
public interface TaskHost {
    interface Listener {
        /**
         * Raw bytes as the peer notified them; a reply may come in several pieces.
         */
        void onRawData(byte[] data);

        void setConnected(boolean connected);
    }

    void add(Task task);

    void handleResponse(String response);

    void reset();
}
