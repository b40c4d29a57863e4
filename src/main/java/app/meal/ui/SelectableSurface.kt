package app.meal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One meal type's row of the edit-meal-card list in compiled form (the composer and its change word), as
 * [ToggleRowLambda] restarts it. Guess: the meal type's name with a switch showing [checked]; a tap on the row or
 * the switch calls [onToggle] with the flipped value while [enabled]; [threshold] is not read here.
 */
@Suppress("UNUSED_PARAMETER")
fun SelectableSurface(
    modifier: Modifier,
    item: SelectableMealType,
    checked: Boolean,
    threshold: Float,
    onToggle: (Boolean) -> Unit,
    enabled: Boolean,
    composer: Composer?,
    changed: Int,
) = (@Composable {
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled) { onToggle(!checked) }.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = item.mealType.name)
        Switch(checked = checked, onCheckedChange = { onToggle(it) }, enabled = enabled)
    }
} as (Composer, Int) -> Unit)(composer!!, 0)
