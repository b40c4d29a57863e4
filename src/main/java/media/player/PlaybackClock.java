/*
 * Contract for a clock reporting position in microseconds and holding playback parameters;
 * isPrepared defaults to false.
 */
package media.player;

import app.util2.PlaybackParameters;

public interface PlaybackClock {
    long getPositionUs();

    default boolean isPrepared() {
        return false;
    }

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
