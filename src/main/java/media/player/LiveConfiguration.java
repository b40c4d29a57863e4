/*
 * Holds live-playback settings of target offset, minimum speed and maximum offset, copied from a
 * builder at construction, so later builder changes do not reach an existing instance.
 */
package media.player;

import java.util.Objects;

public final class LiveConfiguration {
    public final long targetOffsetUs;
    public final float minPlaybackSpeed;
    public final long maxOffsetUs;

    public LiveConfiguration(LiveConfigurationBuilder liveConfigurationBuilder) {
        this.targetOffsetUs = liveConfigurationBuilder.targetOffsetUs;
        this.minPlaybackSpeed = liveConfigurationBuilder.minPlaybackSpeed;
        this.maxOffsetUs = liveConfigurationBuilder.maxOffsetUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveConfiguration)) {
            return false;
        }
        LiveConfiguration other = (LiveConfiguration) obj;
        return this.targetOffsetUs == other.targetOffsetUs
                && this.minPlaybackSpeed == other.minPlaybackSpeed
                && this.maxOffsetUs == other.maxOffsetUs;
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances give equal hash codes.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.targetOffsetUs, this.minPlaybackSpeed, this.maxOffsetUs);
    }
}
