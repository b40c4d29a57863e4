package app.notifications2

import androidx.compose.runtime.Composable
import app.calendar.selection.FoodLabelRow

/**
 * Composable row content. [selector] 0 draws a settings item with a `(Boolean) -> Unit` callback,
 * any other value a label row with a `() -> Unit` callback; both are held in [onCheckedChange].
 */
class ToggleRowLambda(
    private val selector: Int,
    private val title: String,
    private val checked: Boolean,
    private val onCheckedChange: Any,
    private val enabled: Boolean,
    private val secondary: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = when (selector) {
        0 -> {

            // This cast throws if selector 0 is given a callback that is not `(Boolean) -> Unit`.
            SettingsItem(
                title = title,
                checked = checked,
                onCheckedChange = onCheckedChange as (Boolean) -> Unit
            , enabled, secondary)

        }

        else -> {

            // Any nonzero selector needs a `() -> Unit` callback here, or the cast throws when
            // composed.
            FoodLabelRow(
                label = title,
                onClick = onCheckedChange as () -> Unit,
                isChecked = checked,
                enabled = enabled,
                secondary = secondary
            )

        }
    }

}
