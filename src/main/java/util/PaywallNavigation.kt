package util

import android.content.Intent
import androidx.fragment.app.Fragment
import app.notifications4.startPayWallFromFragment

/**
 * Opens the paywall from a screen (AddMultipleDaysAction: a repeated item for a user without
 * premium), in the call form with the fragment first: [startPayWallFromFragment] with [intent]
 * (null: a plain paywall intent), [callback] run on the way back, [paywallName] its source tag and
 * [source].
 */
object PaywallNavigation {
    fun openPaywall(fragment: Fragment, intent: Intent?, callback: (() -> Any?)?, paywallName: String, source: Int) =
        fragment.startPayWallFromFragment(intent, callback, paywallName, source)
}
