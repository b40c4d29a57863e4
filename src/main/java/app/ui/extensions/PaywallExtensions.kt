package app.ui.extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.notifications4.startPayWallActivity

/**
 * Opens the premium paywall from [fragment] ([intent], or a plain PayWallActivity intent) tagged
 * with [paywallCode] and [source]; [launchPayWall] launches it through the screen's own result
 * launcher (RechangeEventLambda 1).
 */
fun showPremiumPaywall(
    fragment: Fragment,
    intent: Intent?,
    launchPayWall: (Intent) -> Any?,
    paywallCode: String,
    source: Int
) {
    (fragment.activity ?: return).startPayWallActivity(intent, launchPayWall, paywallCode, source)
}
