// Stands in for the support library's android.support.v4.media.session.MediaSessionCompat (not
// served): only its Token and QueueItem, on the framework's android.media.session.MediaSession.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public class MediaSessionCompat {

    public static final class Token {
        final MediaSession.Token token;

        public Token(MediaSession.Token token) {
            this.token = token;
        }
    }

    public static final class QueueItem {
        private final MediaSession.QueueItem item;

        QueueItem(MediaSession.QueueItem item) {
            this.item = item;
        }
    }
}
