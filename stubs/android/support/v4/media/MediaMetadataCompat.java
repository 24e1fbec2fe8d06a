// Stands in for the support library's android.support.v4.media.MediaMetadataCompat (not served),
// on the framework's android.media.MediaMetadata: the keys and getters the launcher reads.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

public class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;

    private final MediaMetadata metadata;

    public MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public String getString(String key) {
        return metadata.getString(key);
    }

    public long getLong(String key) {
        return metadata.getLong(key);
    }

    public Bitmap getBitmap(String key) {
        return metadata.getBitmap(key);
    }
}
