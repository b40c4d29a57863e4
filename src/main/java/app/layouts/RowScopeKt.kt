package app.layouts

import androidx.compose.ui.Modifier
import layout.WeightModifier

/** RowScope.weight in the call form WaterProgressKt's adjust buttons use (the weight passed first). */
object RowScopeKt {

    /** [modifier].weight([weight]) of a Row child, filling its share. */
    @JvmStatic
    fun weight(weight: Float, modifier: Modifier): Modifier = modifier.then(WeightModifier(weight, true))
}
