/*
 * A suspend block that gives the double-click vibration twice, 200 ms apart, rereading the
 * vibration preference from AppPreferences before each pulse.
 */
package app.notifications4

import androidx.fragment.app.Fragment
import app.migrations.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshLambda(private val fragment: Fragment, private val source: AppPreferences) : suspend (CoroutineScope) -> Unit {

     override suspend operator fun invoke(scope: CoroutineScope) {
        vibrateDoubleClick(fragment, source.isPhoneVibrationEnabled())
        // delay suspends without blocking the thread; if the coroutine is cancelled during it, the
        // second pulse does not happen.
        delay(200L)
        vibrateDoubleClick(fragment, source.isPhoneVibrationEnabled())
    }
}
