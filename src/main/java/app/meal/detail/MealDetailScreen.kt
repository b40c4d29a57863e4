package app.meal.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.meal.DataSource
import com.dalrivo.technologies.Draleto.R
import profilemodel.Profile

/**
 * The meal detail screen that DispatchLambda's mode 3 draws: a close action ([onBackPress], else
 * [onNavigateUp]), the profile it belongs to ([uri]) and its [dataSource], and the actions to log
 * the meal ([onLogPress], handed [dataSource]), pick a day ([onCalendarClick]) and save the log
 * ([onSaveMealLog], while [enabled]). [onSnapshotMealData] runs once when the screen is shown.
 * Guess: layout, wording and the use of each callback; [frontView], [bitmapLoader] and
 * [background] are taken for the caller and not used by this plain form.
 */
@Composable
fun MealDetailScreen(
    modifier: Modifier,
    dataSource: DataSource?,
    uri: Profile?,
    onBackPress: (() -> Unit)?,
    onLogPress: ((Any?) -> Unit)?,
    onCalendarClick: (() -> Unit)?,
    onSnapshotMealData: (() -> Unit)?,
    onSaveMealLog: (() -> Unit)?,
    frontView: (() -> Unit)?,
    enabled: Boolean,
    bitmapLoader: (() -> Unit)?,
    onNavigateUp: (() -> Unit)?,
    background: (() -> Unit)?
) {
    LaunchedEffect(Unit) { onSnapshotMealData?.invoke() }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { (onBackPress ?: onNavigateUp)?.invoke() }) {
                Text(stringResource(R.string.close))
            }
        }
        if (uri != null) {
            Text(text = uri.nickname, style = MaterialTheme.typography.titleMedium)
            Text(text = uri.username, style = MaterialTheme.typography.bodySmall)
        }
        if (dataSource != null) {
            Text(text = dataSource.displayName, style = MaterialTheme.typography.bodySmall)
        }
        Button(
            onClick = { onLogPress?.invoke(dataSource) },
            enabled = enabled,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.add)) }
        OutlinedButton(
            onClick = { onCalendarClick?.invoke() },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.calendar)) }
        OutlinedButton(
            onClick = { onSaveMealLog?.invoke() },
            enabled = enabled,
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.save)) }
    }
}
