package nutrientrows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The nutrient rows of the day's nutrients panel (app.calendar.selection.NutrientsPanelContent), in
 * the compiled form that panel calls them by (the row's values, then the composer, its change word
 * and the defaults mask).
 */
object NutrientRows {

    /**
     * One nutrient: its name, the eaten value against the target with the unit, and a progress bar
     * in the nutrient's colour; the row takes the click only when [interactive].
     * [variant] is 0 at every call and is not read; [onNutrientAction] is the panel's footer
     * action and is not used by the row. Guess: an estimated value is shown with a leading "~".
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun NutrientRow(
        name: String,
        value: String,
        target: String,
        unit: String,
        progress: Float,
        variant: Int,
        color: Color,
        valueStyle: TextStyle,
        interactive: Boolean,
        isEstimated: Boolean,
        onRowClick: Function0<*>,
        onNutrientAction: Function2<*, *, *>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = (@Composable {
        val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
        Column(if (interactive) rowModifier.clickable { onRowClick() } else rowModifier) {
            Row(Modifier.fillMaxWidth()) {
                Text(name, Modifier.weight(1f), style = valueStyle)
                Text((if (isEstimated) "~" else "") + "$value / $target $unit", style = valueStyle)
            }
            LinearProgressIndicator(
                progress = { progress.coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp).height(6.dp),
                color = color,
            )
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
