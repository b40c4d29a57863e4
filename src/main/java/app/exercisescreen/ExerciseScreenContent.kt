package app.exercisescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dates.localizedDayName
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.time.DayOfWeek
import kotlin.math.roundToInt

/**
 * Guess: the exercise screen behind the exercise sheet (renderUserPanel): the calories and the
 * chosen week days, the week summary when the weekly total is shown, a progress indicator while
 * loading, and back, add and edit buttons for the given callbacks; the controls are disabled while
 * the repeat-weekly sheet is up ([isSheetHidden]).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ExerciseScreenContent(
    isSheetHidden: Boolean,
    user: User,
    weekSummary: Any?,
    expanded: Boolean,
    isLoading: Boolean,
    calories: Double,
    selectedDays: Set<DayOfWeek>,
    showsWeeklyTotal: Boolean,
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = onBackClick, enabled = !isSheetHidden) { Text(text = stringResource(R.string.navigate_back)) }
        if (isLoading) CircularProgressIndicator()
        Text(text = "${calories.roundToInt()} ${stringResource(R.string.kcal)}")
        Text(text = selectedDays.sorted().joinToString { localizedDayName(context, it) })
        if (showsWeeklyTotal && weekSummary != null) Text(text = weekSummary.toString())
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Button(onClick = onAddClick, enabled = !isSheetHidden) { Text(text = stringResource(R.string.add)) }
            Button(onClick = onEditClick, enabled = !isSheetHidden, modifier = Modifier.padding(start = 8.dp)) {
                Text(text = stringResource(R.string.exercise_screen_edit))
            }
        }
    }
}
