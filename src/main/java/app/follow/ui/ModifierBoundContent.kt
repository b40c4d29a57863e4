/*
 * Composable content that draws one of two widgets with the stored modifier, chosen by the kind
 * fixed at construction.
 */
package app.follow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calorie.macros.PercentageText

class ModifierBoundContent : @Composable () -> Unit {

    private val kind: Int
    private val modifier: Modifier
    private val changedFlags: Int
    private val changedFlags2: Int

    constructor(modifier: Modifier, changedFlags: Int, changedFlags2: Int, kind: Int) {
        this.kind = kind
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    @Composable
    override fun invoke() {
        when (kind) {
            // Kind 0 gives ProfileBadgeRow; any other value, negative ones included, gives
            // PercentageText with changedFlags as its first argument.
            0 -> ProfileBadgeRow(modifier)
            else -> PercentageText(changedFlags, modifier)
        }
    }
}
