package app.feed4

/**
 * The empty result callback that the share actions hand to a share helper or a save (onSuccess,
 * onError, onDone of Instagram, TikTok, WhatsApp, Facebook and image shares, a measure's save):
 * the callers capture nothing for it, so nothing follows the result beyond what the helper itself
 * shows. [id] tells the call sites apart; every one of them does nothing when invoked.
 */
class ShareResultCallback(val id: Int) : () -> Unit {
    override fun invoke() = Unit
}
