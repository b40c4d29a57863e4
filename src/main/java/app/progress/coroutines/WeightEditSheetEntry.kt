package app.progress.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.util.Date

/**
 * The weight sheet as the progress screen opens it: [weight] is the selected day's entry and
 * [date] its registration date, both null when that day has no weight. With nothing to edit the
 * sheet is not shown and [onDismiss] clears the caller's flag at once.
 */
@Composable
fun WeightEditSheet(
    date: Date?,
    weight: WeightImmutable?,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    if (date == null || weight == null) {
        LaunchedEffect(Unit) { onDismiss() }
        return
    }
    WeightEditSheet(date = date, weight = weight, openSheet = isVisible, onDismiss = onDismiss)
}

/** The weight sheet as the check-in screen opens it (CheckInScreens): [WeightEditSheet] above. */
@Composable
fun WeightSheet(
    date: Date?,
    weight: WeightImmutable?,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    WeightEditSheet(date = date, weight = weight, isVisible = isVisible, onDismiss = onDismiss)
}
