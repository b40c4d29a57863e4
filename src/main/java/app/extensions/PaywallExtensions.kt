package app.extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.notifications4.startPayWallFromFragment

/**
 * Opens the paywall from [fragment] ([intent], or a plain PayWallActivity intent) with [source] as
 * its source; [callback] runs when the user comes back from it (startPayWallFromFragment).
 */
fun openPaywall(fragment: Fragment, intent: Intent?, callback: (() -> Any?)?, source: String) =
    startPayWallFromFragment(fragment, intent, callback, source)
