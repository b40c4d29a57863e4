package days

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** The week days picker in the compiled (composer, changed) call form that app.plan.week.ModalSheetContent uses. */
object DaysSelectionKt {

    /**
     * Guess: one row per day, named in the user's [language], with a check box showing whether it is in
     * [selectedDays]; a tap hands the set with that day toggled to [onDaysChange]. The cancel button runs
     * [onCancel], the accept button [onContinue].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun DaysSelection(
        selectedDays: Set<DayOfWeek>,
        language: String,
        onContinue: () -> Any?,
        onDaysChange: (Any?) -> Unit,
        onCancel: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        val locale = Locale(language.lowercase())
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            DayOfWeek.entries.forEach { day ->
                val toggle = { onDaysChange(if (day in selectedDays) selectedDays - day else selectedDays + day) }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = day in selectedDays, onCheckedChange = { toggle() })
                    Text(text = day.getDisplayName(TextStyle.FULL, locale))
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { onContinue() }) { Text(stringResource(R.string.accept)) }
            }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
