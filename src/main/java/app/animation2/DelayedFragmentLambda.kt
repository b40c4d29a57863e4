/*
 * Waits 250 ms, then calls vibrateAndMute on the given fragment with fixed arguments.
 */
package app.animation2

import androidx.fragment.app.Fragment
import app.notifications4.vibrateAndMute
import kotlinx.coroutines.delay

internal suspend fun delayedFragmentLambda(fragment: Fragment) {
    delay(250L)
    fragment.vibrateAndMute(75, 125L, 4)
}
