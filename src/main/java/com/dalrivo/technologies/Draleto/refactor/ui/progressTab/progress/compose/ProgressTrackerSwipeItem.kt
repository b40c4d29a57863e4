package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart2.ChartEntryLegacy
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One progress tracker section that a start-to-end swipe takes off: the swipe sets [expanded] to
 * false (the caller's exit animation collapses it) and makes the widget inactive in [viewModel];
 * any other swipe settles back. It shows [title] with an info button ([onInfoClick] gets the title)
 * when [showHeader], and [entry]'s value, or "--" when [showEmpty].
 * Guess: [entry]'s uid is the widget's id, and the value shows with one decimal in the user's language.
 */
@Composable
fun ProgressTrackerSwipeItem(
    dismissState: SwipeToDismissBoxState,
    showEmpty: Boolean,
    viewModel: ProgressTrackerViewModel,
    title: String,
    entry: ChartEntryLegacy,
    coroutineScope: CoroutineScope,
    expanded: MutableState<Boolean>,
    extraUiState: ProgressTrackerExtraUiState,
    showHeader: Boolean,
    onInfoClick: (String) -> Unit,
) {
    LaunchedEffect(dismissState.currentValue) {
        when (dismissState.currentValue) {
            SwipeToDismissBoxValue.StartToEnd -> {
                expanded.value = false
                viewModel.setWidgetActive(entry.uid, false)
            }
            SwipeToDismissBoxValue.EndToStart -> coroutineScope.launch { dismissState.snapTo(SwipeToDismissBoxValue.Settled) }
            SwipeToDismissBoxValue.Settled -> Unit
        }
    }
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        enableDismissFromEndToStart = false,
    ) {
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                if (showHeader) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(title, modifier = Modifier.weight(1f), fontSize = 16.sp)
                        IconButton(onClick = { onInfoClick(title) }) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
                val value = if (showEmpty) "--" else String.format(Locale.forLanguageTag(extraUiState.userLanguage), "%.1f", entry.value)
                Text(value, fontSize = 22.sp)
            }
        }
    }
}
