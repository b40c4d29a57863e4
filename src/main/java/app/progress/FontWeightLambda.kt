/*
 * Stores the arguments for a UiHelpers.WeightChart call and replays them as a composable lambda
 * taking a Composer and change flags, so the chart can be recomposed from this object without
 * capturing its arguments again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress

import app.coroutines.UiHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.coroutines.WeightChart

class FontWeightLambda(
    val weights: List<Any?>,
    val family: String,
    val subFamily: String,
    val fullName: String,
    val italic: Boolean,
    val callback: () -> Unit,
    val flags: Int,
    val variant: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The changed argument passed to invoke is ignored; the stored flags, with bit 0 forced
        // on, are forwarded through updateChangedFlags instead.
        UiHelpers.WeightChart(
            weights,
            family,
            subFamily,
            fullName,
            italic,
            callback,
            composer,
            updateChangedFlags(flags or 1)
        )
    }
}
