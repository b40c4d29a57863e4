package premium

import android.content.Intent
import app.compare.CompareFoodHostFragment

/**
 * The paywall launch of a premium-gated screen: startPayWallFromFragment hands it the tagged
 * paywall intent and it launches that through the screen's own result launcher, so the screen
 * acts when the user comes back. [kind] 1 (the one built) is the compare-food screen (ClickDispatcher kind 6).
 */
class PremiumCallback(
    private val fragment: CompareFoodHostFragment,
    private val kind: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.launcher.launch(intent)
    }
}
