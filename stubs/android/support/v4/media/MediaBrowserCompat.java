// Stands in for the support library's android.support.v4.media.MediaBrowserCompat (not served by
// any reachable registry), on the framework's android.media.browse.MediaBrowser: the members the
// launcher calls.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaBrowserCompat {
    private final MediaBrowser browser;

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, ConnectionCallback callback, Bundle rootHints) {
        browser = new MediaBrowser(context, serviceComponent, callback.framework, rootHints);
    }

    public void connect() {
        browser.connect();
    }

    public void disconnect() {
        browser.disconnect();
    }

    public boolean isConnected() {
        return browser.isConnected();
    }

    public String getRoot() {
        return browser.getRoot();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return new MediaSessionCompat.Token(browser.getSessionToken());
    }

    public void subscribe(String parentId, SubscriptionCallback callback) {
        browser.subscribe(parentId, callback.framework);
    }

    public void unsubscribe(String parentId) {
        browser.unsubscribe(parentId);
    }

    public static class ConnectionCallback {
        final MediaBrowser.ConnectionCallback framework = new MediaBrowser.ConnectionCallback() {
            @Override
            public void onConnected() {
                ConnectionCallback.this.onConnected();
            }

            @Override
            public void onConnectionFailed() {
                ConnectionCallback.this.onConnectionFailed();
            }

            @Override
            public void onConnectionSuspended() {
                ConnectionCallback.this.onConnectionSuspended();
            }
        };

        public void onConnected() {
        }

        public void onConnectionFailed() {
        }

        public void onConnectionSuspended() {
        }
    }

    public static class SubscriptionCallback {
        final MediaBrowser.SubscriptionCallback framework = new MediaBrowser.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
                List<MediaItem> items = new ArrayList<>();
                for (MediaBrowser.MediaItem child : children) {
                    items.add(new MediaItem(child));
                }
                SubscriptionCallback.this.onChildrenLoaded(parentId, items);
            }
        };

        public void onChildrenLoaded(String parentId, List<MediaItem> children) {
        }
    }

    public static class MediaItem {
        private final MediaBrowser.MediaItem item;

        MediaItem(MediaBrowser.MediaItem item) {
            this.item = item;
        }
    }
}
