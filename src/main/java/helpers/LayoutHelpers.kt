@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package helpers

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Layout pieces in the compiled call form (NutritionScoreComposables' score header): the composer is passed in. */
object LayoutHelpers {
    /** A spacer taking [weight] of the row's leftover width ([fill]: all of it), which pushes what follows to the row's end. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun weightedSpacer(weight: Float, fill: Boolean, composer: Composer) {
        (@Composable { Spacer(with(RowScopeInstance) { Modifier.weight(weight, fill) }) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A [space] dp spacer, then the value of [state] (the score header reads its show-score flag after the date). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun spacerThenRead(modifier: Modifier, space: Number, composer: Composer, state: State<*>): Any? {
        (@Composable { Spacer(modifier.size(space.toFloat().dp)) } as (Composer, Int) -> Unit)(composer, 0)
        return state.value
    }
}
