/*
 * Watches frames passed to a detector and logs a throttled warning when frames whose format is -1
 * arrive too often. Only those frames are recorded: their arrival times go into a queue capped at
 * five entries. When the oldest of five entries is under 5000 ms old, a warning is logged unless
 * one was logged in the last five seconds.
 */
package vision.detector;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import image.FrameImage;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class FrameFormatChecker {

    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");

    public final LinkedList timestamps = new LinkedList();
    /**
     * The -1 sentinel means no warning has been logged yet, so the first burst that qualifies
     * always logs.
     */
    public long lastWarningTime = -1;

    public final void checkFrame(FrameImage frame) {
        // Frames with any other format return at once and leave the recorded timestamps untouched.
        if (frame.format == -1) {
            final long nowMs = SystemClock.elapsedRealtime();
            timestamps.add(nowMs);

            // Keep only the five most recent timestamps.
            if (timestamps.size() > 5) {
                timestamps.removeFirst();
            }

            if (timestamps.size() == 5) {
                // Five such frames arrived within the last five seconds.
                final Long lastTimestamp = (Long) timestamps.peekFirst();
                Preconditions.checkNotNull(lastTimestamp);
                // Example: frames at 0, 1000, 2000, 3000 and 4000 ms give 4000 - 0 < 5000, so a
                // warning is logged and lastWarningTime becomes 4000. A frame at 4500 then fails
                // the throttle because 500 is less than 5000.
                if (nowMs - lastTimestamp < 5000) {
                    // Throttle the warning such that each warning can only be logged every 5 seconds.
                    if (lastWarningTime == -1 || nowMs - lastWarningTime >= TimeUnit.SECONDS.toMillis(5)) {
                        lastWarningTime = nowMs;
                        String warningMsg =
                                "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap"
                                        + " object. This is inefficient. Please use YUV_420_888 format for camera2 API"
                                        + " or NV21 format for (legacy) camera API and directly pass down the byte array to ML"
                                        + " Kit.";
                        // Level 5 is Android's warning level, so the message is only built and
                        // written when warnings are enabled for this tag.
                        if (Log.isLoggable(logger.a, 5)) {
                            Log.w("StreamingFormatChecker", logger.b(warningMsg));
                        }
                    }
                }
            }
        }
    }
}
