package foundation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Compose foundation's clickable modifier in its compiled default-argument form (clickable$default), as the new
 * message screen's contact row calls it: [mask] bit 0 set leaves [enabled] at its default (true); the label and role
 * that the other bits default are not passed on ([unused] is the null the call gives for them).
 */
object Clickable {

    @JvmStatic
    fun clickableDefault(modifier: Modifier, enabled: Boolean, unused: Any?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = if (mask and 1 != 0) true else enabled, onClick = onClick)
}
