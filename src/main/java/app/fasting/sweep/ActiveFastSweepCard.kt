package app.fasting.sweep

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.text.DateFormat
import kotlinx.collections.immutable.ImmutableList

/**
 * The dashboard's fasting card while a fast can be started or is running (FastingSweepContent):
 * the fast's [progress] (0 to 1) as a bar, when [activeFast] ends, and a button that starts or
 * finishes it ([onAction], off while [disabled]); a tap on the title runs [onSecondary]. With
 * [animateSweep] the bar sweeps up from empty once. Guess: the layout and the wording.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ActiveFastSweepCard(
    modifier: Modifier,
    user: User,
    fastingStates: ImmutableList<Fast>?,
    activeFast: Fast?,
    onAction: () -> Unit,
    onSecondary: () -> Unit,
    progress: Double,
    disabled: Boolean,
    animateSweep: Boolean,
) {
    val target = progress.toFloat().coerceIn(0f, 1f)
    val started = remember { mutableStateOf(!animateSweep) }
    LaunchedEffect(Unit) { started.value = true }
    val shown = animateFloatAsState(
        targetValue = if (started.value) target else 0f,
        animationSpec = tween(durationMillis = if (animateSweep) 1200 else 0),
        label = "FastSweep"
    )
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
            progress = { shown.value },
            modifier = Modifier.fillMaxWidth()
        )
        if (activeFast != null) {
            Text(
                text = stringResource(
                    R.string.your_fast_concludes_at,
                    DateFormat.getTimeInstance(DateFormat.SHORT).format(activeFast.endDateUTC)
                )
            )
        }
        Button(onClick = onAction, enabled = !disabled, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(if (activeFast != null) R.string.finish_fast else R.string.start_fast))
        }
    }
}
