/*
 * Forwards every query except getSeekPoints to the map given to the superclass. It rewrites only
 * the byte positions of the two points returned by the upstream map. The owner's offset is read on
 * each call, so a later change to it shows up in later lookups.
 */
package app.stream;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/** Shifts the position of every seek point by the owner's offset. */
public final class OffsetSeekMap extends ForwardingSeekMap {
    public final ChainedBitStream owner;
    public final SeekMap upstream;

    public OffsetSeekMap(ChainedBitStream chainedBitStream, SeekMap feedUiState, SeekMap upstreamSeekMap) {
        super(feedUiState);
        this.owner = chainedBitStream;
        this.upstream = upstreamSeekMap;
    }

    @Override // extractor.FeedUiState
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekMap.SeekPoints seekPoints = this.upstream.getSeekPoints(timeUs);
        SeekPoint activationStateManager = seekPoints.first;
        long firstTimeUs = activationStateManager.timeUs;
        ChainedBitStream chainedBitStream = this.owner;
        long offset = chainedBitStream.bits;
        return new SeekMap.SeekPoints(new SeekPoint(firstTimeUs, activationStateManager.position + offset), new SeekPoint(seekPoints.second.timeUs, offset + seekPoints.second.position));
    }
}
