package schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** The hour and day rows of the schedule lists, in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object HourListRenderer {

    /**
     * Guess: a selectable row (ComposeActionLambda3 kind 7) whose radio shows [selected]; tapping the row runs
     * [onSelect], its trailing button runs [onEdit].
     */
    @Suppress("UNUSED_PARAMETER")
    fun SelectableHourRow(modifier: Modifier, selected: Boolean, onSelect: () -> Unit, onEdit: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Row(modifier = modifier.clickable(onClick = onSelect).padding(8.dp)) {
                RadioButton(selected = selected, onClick = onSelect)
                TextButton(onClick = onEdit) { Text("…") }
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the day's short name (ComposeActionLambda3 kind 13), bold when [selected]; a tap runs [onClick]. */
    @Suppress("UNUSED_PARAMETER")
    fun DayName(day: DayOfWeek, selected: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        (@Composable {
            Text(
                text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                modifier = modifier.clickable(onClick = onClick).padding(8.dp),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        } as (Composer, Int) -> Unit)(composer, 0)
}
