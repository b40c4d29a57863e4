/*
 * Replays a stored button call as a composable lambda. variant 0 draws UiHelpers.PrimaryButton,
 * and any other value draws SecondaryButton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress

import app.coroutines.UiHelpers
import controls.SecondaryButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.coroutines.PrimaryButton

class TextStyleLambda(
    val text: String,
    val enabled: Boolean,
    val style: Modifier,
    val start: Int,
    val end: Int,
    val variant: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Both branches pass the same text, enabled state and modifier. start, with bit 0 forced
        // on, becomes the change flags, and end is passed through unchanged.
        when (variant) {
            0 -> UiHelpers.PrimaryButton(text, enabled, style, composer, updateChangedFlags(start or 1), end)
            else -> SecondaryButton(text, enabled, style, composer, updateChangedFlags(start or 1), end)
        }
    }
}
