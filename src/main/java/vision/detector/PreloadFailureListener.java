/*
 * Logs preload failures of the shared model resource through MobileVisionBase's logger.
 */
package vision.detector;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;

public final class PreloadFailureListener implements OnFailureListener {

    public static final PreloadFailureListener instance = new PreloadFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        GmsLogger n = MobileVisionBase.logger;
        // Level 6 is Android's error level, so the failure is written only when error logging is
        // enabled.
        if (n.canLog(6)) {
            n.e("MobileVisionBase", "Error preloading model resource", exception);
        }
    }
}
