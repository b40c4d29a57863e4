/*
 * Forwards each frame-about-to-render callback with identical arguments to two targets, the
 * wrapped listener and then the player.
 */
package media.player;

import android.media.MediaFormat;

import app.util2.Format;

public final class TeeVideoFrameListener implements video.FrameMetadataListener {
    public final video.FrameMetadataListener primary;
    public final PlayerInternal secondary;

    public TeeVideoFrameListener(PlayerInternal player, video.FrameMetadataListener listener) {
        this.secondary = player;
        this.primary = listener;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        PlayerInternal player = this.secondary;
        player.getClass();
        this.primary.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        player.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
