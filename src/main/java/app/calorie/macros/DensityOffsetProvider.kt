/*
 * Converts the bottom IME inset to Dp with the given density; every caseIndex runs the same
 * computation, so the index never changes the result.
 */
package app.calorie.macros

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.WindowInsets

class DensityOffsetProvider(
    private val density: Density,
    private val imeInsets: WindowInsets,
    private val caseIndex: Int,
) : Function0<Dp> {
    override fun invoke(): Dp = when (caseIndex) {
        0, 1, 2, 3 -> with(density) { (imeInsets.getBottom(this)).toDp() }
        else -> with(density) { imeInsets.getBottom(this).toDp() }
    }
}
