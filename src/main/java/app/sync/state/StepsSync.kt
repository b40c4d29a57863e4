/*
 * Shows a bottom sheet that opens fully expanded for editing a synced steps count, driven by the
 * view model's collected steps holder. Text edits and resets write new copies of the steps state
 * through stepsState.update. Dismissing, confirming or closing the sheet runs an update job that
 * hides the sheet and marks the state with PurchaseEventLogger.INSTANCE. StepsSyncItem only
 * fetches strings and forwards its values and callbacks to SyncValueEditor.
 */
package app.sync.state

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import app.analytics.events.PurchaseEventLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import text.resolveString
import app.ui.compose2.resolveColor
import app.plan.coroutines.PlanViewModel

@Composable
fun StepsSyncContent(viewModel: PlanViewModel) {
    val coroutineScope = rememberCoroutineScope()
    val onStateChange = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val uiState = viewModel.stepsHolder.collectAsStateWithLifecycle()
    // Nothing is drawn while no steps state has been collected.
    val state = uiState.value ?: run {
        return
    }
    // Once marked with PurchaseEventLogger.INSTANCE the sheet leaves composition, which is how the
    // update jobs close it.
    if (state.state == PurchaseEventLogger.INSTANCE) return
    // The entered text differs from the synced count, or the count was already overridden
    val isActive = remember(state.stepsText) {
        // E.g. count 8000 with text "8000" and no override gives false, while text "8200" or any
        // override gives true. Keyed on stepsText only, so a change to stepsData alone keeps the
        // old result.
        state.stepsText != state.stepsData.count.toString() || state.stepsData.overridenCount != null
    }
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // Passes uiState rather than state, so the job reads the value current after the
                // hide finishes, not the one captured at this composition.
                ExerciseStateUpdateJob(onStateChange, viewModel, uiState).update()
            }
        },
        modifier = Modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .imePadding(),
        sheetState = onStateChange,
        containerColor = resolveColor(2131099744),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) }
    ) {
        // Dismiss and confirm run the same job on the state captured at this composition, so the
        // stored stepsText is the one shown then.
        StepsSyncItem(
            data = state.stepsData,
            stepsText = state.stepsText,
            state = state.state,
            isModified = isActive,
            onResetClick = {
                viewModel.stepsState.update { it?.copy(stepsText = state.stepsData.count.toString()) }
            },
            onStepsTextChange = { text ->
                viewModel.stepsState.update { it?.copy(stepsText = text) }
            },
            onDismissClick = {
                coroutineScope.launch {
                    StepsStateUpdateJob(onStateChange, viewModel, state).update()
                }
            },
            onConfirmClick = {
                coroutineScope.launch {
                    StepsStateUpdateJob(onStateChange, viewModel, state).update()
                }
            }
        )
    }
}

@Composable
fun StepsSyncItem(
    data: StepsData,
    stepsText: String,
    state: g_2,
    isModified: Boolean,
    onResetClick: () -> Unit,
    onStepsTextChange: (String) -> Unit,
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    val title = resolveString(2132083965)
    // True whenever an override exists, even if the text matches the count.
    val isOverridden = data.overridenCount != null
    val buttonText = resolveString(2132087946)
    SyncValueEditor(
        2131233669,
        title,
        null,
        stepsText,
        false,
        isOverridden,
        state,
        false,
        isModified,
        buttonText,
        onStepsTextChange,
        onResetClick,
        onConfirmClick,
        null,
        onDismissClick
    )
}
