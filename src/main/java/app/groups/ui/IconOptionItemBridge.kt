package app.groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The option row in the compiled form that ManageGroupCardContent and ActionButtonContent kind 0
 * (its restart) call: OptionItem(text, iconRes, onClick, highlighted) with the composer, changed
 * and default flags passed explicitly. Default bit 8 is the fourth parameter, highlighted.
 */
fun IconOptionItem(
    iconRes: Int,
    changed: Int,
    defaults: Int,
    composer: Composer,
    text: String,
    onClick: () -> Unit,
    highlighted: Boolean,
) {
    (@Composable {
        if (defaults and 8 != 0) {
            OptionItem(text, iconRes, onClick)
        } else {
            OptionItem(text, iconRes, onClick, highlighted)
        }
    } as (Composer, Int) -> Unit)(composer, changed)
}
