/*
 * Callback for a media scanner request; on completion it logs the content Uri given to the scanned
 * image and does nothing with the path.
 */
package app.camera2;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("pruebaFoto", "Image capture scanned into media store: " + uri);
    }
}
