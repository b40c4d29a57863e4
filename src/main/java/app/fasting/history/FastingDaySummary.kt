package app.fasting.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.text.DateFormat

/**
 * The dashboard's fasting card for a past day (FastingSweepContent when the active fast is not
 * shown): the day's [progress] (0 to 1) as a bar and the [fasts] that started that day, each with
 * its start and end time. A fast still in progress gets a button that finishes it ([onEnd]); a tap
 * on another fast runs [onStart] with it; a tap on the title runs [onSecondary].
 * Guess: the layout, the wording and what a tap on a finished fast does; [timestamp] only keys
 * the card's recomposition.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FastingDaySummary(
    modifier: Modifier,
    progress: Double,
    fasts: List<Fast>,
    user: User,
    onSecondary: () -> Unit,
    onStart: (Fast) -> Unit,
    onEnd: (Fast) -> Unit,
    timestamp: Long,
) {
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    Column(
        modifier = modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.fasting),
            modifier = Modifier.clickable(onClick = onSecondary),
            fontWeight = FontWeight.SemiBold
        )
        LinearProgressIndicator(
            progress = { progress.toFloat().coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth()
        )
        fasts.forEach { fast ->
            val end = fast.finishDateUTC ?: fast.endDateUTC
            Text(
                text = timeFormat.format(fast.startDateUTC) + " - " + timeFormat.format(end),
                modifier = Modifier.fillMaxWidth().clickable { onStart(fast) }
            )
            if (fast.status == "inProgress") {
                Button(onClick = { onEnd(fast) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.finish_fast))
                }
            }
        }
    }
}
