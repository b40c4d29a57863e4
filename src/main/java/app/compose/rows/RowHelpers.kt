// Java-callable form of a horizontal gap in a row followed by the next child's weight, for the compiled composables
// that call it with their own composer.
package app.compose.rows

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layout.WeightModifier

object RowHelpers {
    /**
     * Emits Spacer([modifier].width([space] dp)) with [composer] and returns [next] weighted [weight] in the row
     * (WaterProgressKt's adjust buttons: the 12 dp gap between the minus and plus buttons, then the plus button's
     * share of the row).
     */
    @JvmStatic fun spacerThenWeight(modifier: Modifier, space: Float, composer: Composer, next: Modifier, weight: Float): Modifier {
        (@Composable { Spacer(modifier.width(space.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        return next.then(WeightModifier(weight, true))
    }
}
