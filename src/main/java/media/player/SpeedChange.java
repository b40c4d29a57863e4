/*
 * Immutable record pairing an analytics event time with the playback position and speed at that
 * moment.
 */
package media.player;

public final class SpeedChange {
    public final analytics.EventRecord eventTime;
    public final float playbackSpeed;
    public final long positionUs;

    public SpeedChange(analytics.EventRecord eventTime, long positionUs, float playbackSpeed, boolean unusedFlag, long unusedTime) {
        this.eventTime = eventTime;
        this.positionUs = positionUs;
        this.playbackSpeed = playbackSpeed;
    }
}
