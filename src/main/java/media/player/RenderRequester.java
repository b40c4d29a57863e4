/*
 * Wakes the player's internal handler by sending message 2, but only while offload is enabled or a
 * wakeup was requested; otherwise it does nothing.
 */
package media.player;

public final class RenderRequester {
    public final PlayerInternal renderer;

    public RenderRequester(PlayerInternal renderer) {
        this.renderer = renderer;
    }

    public final void requestRender() {
        PlayerInternal player = this.renderer;
        boolean offloadEnabled = player.offloadEnabled;
        if (offloadEnabled) {
            player.offloadListener.getClass();
        } else if (!player.wakeupRequested) {
            return;
        }
        player.handler.sendEmptyMessage(2);
    }
}
