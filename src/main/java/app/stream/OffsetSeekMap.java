package app.stream;

import extractor.ActivationStateManager;
import extractor.CalorieCyclingResult;
import extractor.DayCellContent;
import extractor.FeedUiState;

/** Shifts the position of every seek point by the owner's offset. */
public final class OffsetSeekMap extends DayCellContent {
    public final ChainedBitStream owner;
    public final FeedUiState upstream;

    public OffsetSeekMap(ChainedBitStream chainedBitStream, FeedUiState feedUiState, FeedUiState upstreamSeekMap) {
        super(feedUiState);
        this.owner = chainedBitStream;
        this.upstream = upstreamSeekMap;
    }

    @Override // extractor.FeedUiState
    public final CalorieCyclingResult getSeekPoints(long timeUs) {
        CalorieCyclingResult seekPoints = this.upstream.getSeekPoints(timeUs);
        ActivationStateManager activationStateManager = seekPoints.first;
        long firstTimeUs = activationStateManager.timeUs;
        ChainedBitStream chainedBitStream = this.owner;
        long offset = chainedBitStream.bits;
        // Both returned points gain the offset: an upstream position of 200 with offset 1000
        // becomes 1200.
        return new CalorieCyclingResult(new ActivationStateManager(firstTimeUs, activationStateManager.position + offset), new ActivationStateManager(seekPoints.second.timeUs, offset + seekPoints.second.position));
    }
}
