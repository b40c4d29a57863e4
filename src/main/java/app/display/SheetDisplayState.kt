package app.display

import android.app.Activity
import android.content.Context

/**
 * Whether a bottom sheet may still be shown in [context] (PaywallComposables keeps its error sheet
 * composed while it is visible unless this is suppressed). Guess: suppressed once the hosting
 * activity is finishing or destroyed.
 */
class SheetDisplayState(private val context: Context) {

    fun isSuppressed(): Boolean {
        val activity = context as? Activity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}
