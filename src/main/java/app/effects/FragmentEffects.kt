package app.effects

import androidx.fragment.app.Fragment
import app.notifications4.vibrateAndMute

/**
 * Effects a fragment plays. [playEffect] is the vibration of [vibrateAndMute] called the static
 * way (fragment, pulse ms, pause ms, pulses), e.g. PageSelectionDelay's six 150 ms pulses with the
 * streak animation's step 14 (guess from the matching argument shape).
 */
object FragmentEffects {
    @JvmStatic
    fun playEffect(fragment: Fragment, durationMs: Int, pauseMs: Long, times: Int) =
        fragment.vibrateAndMute(durationMs, pauseMs, times)
}
