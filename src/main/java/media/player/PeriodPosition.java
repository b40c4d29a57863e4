/*
 * Immutable triple naming a timeline, a window index within it and a position in microseconds.
 */
package media.player;

import app.util2.Timeline;

public final class PeriodPosition {
    public final long positionUs;
    public final Timeline period;
    public final int windowIndex;

    public PeriodPosition(Timeline period, int windowIndex, long positionUs) {
        this.period = period;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
