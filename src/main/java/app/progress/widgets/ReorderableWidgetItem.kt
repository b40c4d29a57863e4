/*
 * Renders one reorderable progress widget. It builds a drag handle from the reorderable item scope
 * and passes it into WidgetContainer together with the widget, its padding, the loading and extra
 * UI state, the steps target and the health-connect flags, all read from the given states. Because
 * each State's value is read inside this composable, the item recomposes when any of those states
 * change.
 */
package app.progress.widgets

import sh.calvin.reorderable.ReorderableCollectionItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import app.progress.chart.ProgressTrackerViewModel
import app.ui.callbacks2.DialogCallback
import app.ui.callbacks2.ThunkLambda
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import createfood.ComposeContentLambda
import androidx.activity.ComponentActivity as ActivityRef
import paywall.PaywallDispatchLambda
import vision.detector.BottomSheetFactory

class ReorderableWidgetItem(
    private val widget: ProgressTrackerWidgetUi,
    private val userState: MutableState<User?>?,
    private val healthConnectState: State<HealthConnectPrefs?>?,
    private val index: Int,
    private val reorderState: ProgressTrackerViewModel,
    private val widgetList: SnapshotStateList<ProgressTrackerWidgetUi>,
    private val widgets: List<Any?>,
    private val selectionState: MutableState<Any?>,
    private val startPaddingState: MutableState<Dp>,
    private val endPaddingState: MutableState<Dp>,
    private val progressState: MutableState<ProgressTrackerUiState?>,
    private val stepsHandler: ActivityRef,
    private val reorderEnabledState: MutableState<Any?>
) {
    
    @Composable
    operator fun invoke(scope: ReorderableCollectionItemScope, isReordering: Boolean) {
        // Only the widget with id "addMore" gets false as the handle's second argument; every
        // other widget gets true.
        val isAddMore = widget.widgetId == "addMore"
        // Both handle callbacks receive the same widgetList, view model and selectionState, so
        // whatever they do acts on the list and selection this item shares with its siblings.
        val dragHandle = BottomSheetFactory.draggableHandle(
            scope,
            !isAddMore,
            PaywallDispatchLambda(widgetList, widgets, reorderState, selectionState, 3),
            DialogCallback(widgetList, reorderState, selectionState, 6)
        )

        // Null-safe reads let the container render before data arrives. A missing progress state
        // gives null extra UI state and not-loading, and a missing user gives a null steps target.
        // A missing health-connect state makes both the steps and sleep flags false, since each is
        // compared with == true.
        WidgetContainer(
            dragHandle,
            isReordering,
            widget,
            startPaddingState.value,
            endPaddingState.value,
            index,
            progressState.value?.extraUiState,
            progressState.value?.isLoading == true,
            userState?.value?.preferences?.stepsPreferences?.target,
            reorderState,
            ThunkLambda(reorderState, 5),
            DialogCallback(reorderState, userState, stepsHandler, 7),
            healthConnectState?.value?.isStepsEnabled == true,
            healthConnectState?.value?.isSleepEnabled == true,
            ComposeContentLambda(reorderState, stepsHandler, healthConnectState, progressState, reorderEnabledState)
        )
    }
}
