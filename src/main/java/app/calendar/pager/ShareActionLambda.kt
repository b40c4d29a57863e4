/*
 * Renders one of several composables, chosen by type, and forwards the same enabled flag and two
 * callbacks to each. The unused constructor argument plays no part in the choice.
 */
package app.calendar.pager

import androidx.compose.runtime.Composable
import app.water.WaterAdjustButtons
import com.facebook.appevents.m_2

/**
 * Vuelve a invocar el composable elegido por [type] con los mismos argumentos.
 */
private class ShareActionLambda(
    private val enabled: Boolean,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    unused: Int,
    private val type: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Types 0 and 1 take the same branch and 2 picks WaterAdjustButtons. Any other value,
        // including negatives, falls to the last branch.
        when (type) {
            0 -> EndDayBottomsheet(enabled, onPrimary, onSecondary)
            1 -> EndDayBottomsheet(enabled, onPrimary, onSecondary)
            2 -> WaterAdjustButtons(enabled, onPrimary, onSecondary)
            else -> m_2.DelayedVisibility(enabled, onPrimary, onSecondary, androidx.compose.runtime.currentComposer, 1)
        }
    }
}
