package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel

/**
 * The progress tab's widget picker: every widget of the tracker with a check box that adds it to
 * the grid or takes it off ([ProgressTrackerViewModel.setWidgetActive]). Premium widgets can only
 * be switched on by a premium user. Closing the sheet calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetSelectorSheet(
    userViewModel: UserDataViewModel?,
    viewModel: ProgressTrackerViewModel?,
    planViewModel: PlanViewModel,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    if (!isVisible || viewModel == null) return
    val widgets by viewModel.savedWidgets.collectAsState()
    val user by (userViewModel?.user ?: return).observeAsState()
    val isPremium = user?.isPremium == true
    ModalBottomSheet(onDismissRequest = onDismiss) {
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            items(widgets, key = { it.widgetId }) { widget ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = widget.title?.let { stringResource(it) } ?: widget.widgetId,
                        modifier = Modifier.weight(1f)
                    )
                    Checkbox(
                        checked = widget.isActive,
                        enabled = widget.isActive || !widget.isPremiumFeature || isPremium,
                        onCheckedChange = { viewModel.setWidgetActive(widget.widgetId, it) }
                    )
                }
            }
        }
    }
}
