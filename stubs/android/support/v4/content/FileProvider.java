// Stand-in for the support library's android.support.v4.content.FileProvider (not served by any
// reachable registry): only getUriForFile, which names a file by a content Uri of the given
// authority under a root path ("root" followed by the file's absolute path).
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/root" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
