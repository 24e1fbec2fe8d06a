// Stands in for the support library's android.support.v4.media.session.MediaControllerCompat (not
// served), on the framework's android.media.session.MediaController: metadata and the callback the
// launcher uses.
package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaControllerCompat {
    private final MediaController controller;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) throws RemoteException {
        controller = new MediaController(context, token.token);
    }

    public void registerCallback(Callback callback) {
        controller.registerCallback(callback.framework);
    }

    public void unregisterCallback(Callback callback) {
        controller.unregisterCallback(callback.framework);
    }

    public MediaMetadataCompat getMetadata() {
        MediaMetadata metadata = controller.getMetadata();
        return metadata == null ? null : new MediaMetadataCompat(metadata);
    }

    public abstract static class Callback {
        final MediaController.Callback framework = new MediaController.Callback() {
            @Override
            public void onSessionDestroyed() {
                Callback.this.onSessionDestroyed();
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                Callback.this.onMetadataChanged(metadata == null ? null : new MediaMetadataCompat(metadata));
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                Callback.this.onPlaybackStateChanged(state == null ? null : new PlaybackStateCompat(state));
            }

            @Override
            public void onQueueChanged(List<MediaSession.QueueItem> queue) {
                List<MediaSessionCompat.QueueItem> items = null;
                if (queue != null) {
                    items = new ArrayList<>();
                    for (MediaSession.QueueItem item : queue) {
                        items.add(new MediaSessionCompat.QueueItem(item));
                    }
                }
                Callback.this.onQueueChanged(items);
            }
        };

        public void onSessionDestroyed() {
        }

        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        }

        public void onShuffleModeChanged(int shuffleMode) {
        }

        public void onRepeatModeChanged(int repeatMode) {
        }
    }
}
