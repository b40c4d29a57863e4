/*
 * Mutable source of live-configuration values; the no-argument constructor fills all three with
 * fixed extreme values, while the int one leaves them zero.
 */
package media.player;

public final class LiveConfigurationBuilder {
    public long targetOffsetUs;
    public float minPlaybackSpeed;
    public long maxOffsetUs;

    public LiveConfigurationBuilder() {
        this.targetOffsetUs = -9223372036854775807L;
        this.minPlaybackSpeed = -3.4028235E38f;
        this.maxOffsetUs = -9223372036854775807L;
    }

    public LiveConfigurationBuilder(int unused) {
    }
}
