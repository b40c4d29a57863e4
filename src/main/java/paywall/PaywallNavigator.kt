package paywall

import android.content.Intent
import androidx.fragment.app.Fragment
import app.notifications4.startPayWallFromFragment

/** Opens the paywall from a Compose screen's fragment (RepetitiveExerciseSyncContinuation's streak action). */
object PaywallNavigator {
    /** The paywall tagged [paywallName] from [source]: [startPayWallFromFragment]. */
    fun open(fragment: Fragment, intent: Intent?, callback: (() -> Any?)?, paywallName: String, source: Int) =
        startPayWallFromFragment(fragment, intent, callback, paywallName, source)
}
