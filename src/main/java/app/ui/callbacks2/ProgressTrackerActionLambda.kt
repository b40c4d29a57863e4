/*
 * Maps an integer action code to one progress tracker operation, so one Function0 class can serve
 * as many different no-argument callbacks. The constructor fixes both the view model and the code,
 * and each invoke call runs the matching branch of a single when expression against that view
 * model. Many branches read a state's current value, copy it with one flag changed and write it
 * back through the view model's setter, sometimes after logging an analytics event. Codes 1 and 2
 * instead build a combined widget flow and return it; every other code returns Unit.
 */
package app.ui.callbacks2

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.SharingStarted
import android.util.Log
import androidx.lifecycle.viewModelScope
import animation.CheckInEvent
import animation.CheckInStatus
import app.flows.CombineLambda
import zalretec.ZalreTecUIState as ZalreTecUiState
import app.progress.chart.CategoryTransform
import app.progress.chart.MappedFlow
import app.progress.chart.ProgressTrackerIoTask
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.WidgetsCombiner
import app.progress.sheets.InfoSheetRequest
import app.progress.sheets.InfoSheetUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetByCategoryUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.SyncHealthDataUIState
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/** Progress tracker callbacks; [action] selects which one runs against [viewModel]. */
class ProgressTrackerActionLambda(
    val viewModel: ProgressTrackerViewModel?,
    val action: Int
) : Function0<Any?> {
    /**
     * Each call reads the view model state again and caches nothing, so calling twice repeats the
     * side effects, such as logging a second analytics event. Branches using viewModel!! need a
     * non-null view model and throw NullPointerException without one, while branches using ?. or
     * an explicit null check just skip their work.
     */
    override fun invoke(): Any? {
        val viewModel = this.viewModel
        return when (action) {
            0 -> {
                // Initial data is requested before the ZalreTec state is read, so the copy below
                // starts from whatever value the state holds right after that call returns.
                viewModel!!.loadInitialData()
                // When the current value is null, the safe-call copy yields null and null is
                // written back, so the state stays empty instead of becoming visible.
                val value = viewModel.zalreTecState.value as ZalreTecUiState?
                viewModel.setZalreTecState(value?.copy(isVisible = true))
                Unit
            }
            1 -> {
                // widgetSourceState is read once, at invoke time, and the cast throws
                // ClassCastException if it holds a value of another type.
                val value = viewModel!!.widgetSourceState.value as mm.F0_2
                val combineLambda = CombineLambda(3, 2, null)
                val combined = mm.k0_2(value, viewModel.widgetSelectionFlow, combineLambda)
                val transform = CategoryTransform(viewModel, null)
                val transformed = mm.C_2(combined, 3, transform)
                // The result is returned to the caller. WhileSubscribed(5000) keeps sharing active
                // for five seconds after the last subscriber leaves, so a quick resubscription,
                // for example after a configuration change, does not restart the upstream.
                mm.v_2.y(
                    MappedFlow(transformed, 0),
                    viewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    ProgressTrackerWidgetByCategoryUiState()
                )
            }
            2 -> {
                // Pending changes are debounced by 300 ms before being combined
                val pendingChanges = viewModel!!.pendingChangesFlow.debounce(300L).distinctUntilChanged()
                val combiner = WidgetsCombiner(viewModel, null)
                // The four sources (categories, widget list, debounced pending changes and extra
                // UI state) all go to the same WidgetsCombiner.
                val flows = arrayOf<mm.l_2>(viewModel.categoryFlow, viewModel.widgetListFlow, pendingChanges, viewModel.extraUiState)
                // Uses the same sharing policy and the same empty
                // ProgressTrackerWidgetByCategoryUiState as code 1.
                mm.v_2.y(
                    mm.j0_2(flows, combiner),
                    viewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    ProgressTrackerWidgetByCategoryUiState()
                )
            }
            3 -> {
                // Codes 3 and 18 run the same steps: the sync state is copied with its first
                // constructor argument set to false, and a null state stays null.
                val value = viewModel!!.syncState.value as SyncHealthDataUIState?
                viewModel.setSyncState(value?.copy(false))
                Unit
            }
            4 -> {
                // Codes 4 and 20 are identical and copy the steps goal state with its first
                // argument false. Code 19 instead replaces the whole state with a new one built
                // from true.
                val value = viewModel!!.stepsGoalState.value as StepsGoalUIState?
                viewModel.setStepsGoal(value?.copy(false))
                Unit
            }
            5 -> {
                // Code 5 hides the true weight dialog and code 9 shows it.
                viewModel!!.setTrueWeightDialogVisible(false)
                Unit
            }
            6 -> {
                // Codes 6 and 8 are the only codes here that touch this flag, clearing and setting
                // it. Both do nothing when viewModel is null.
                viewModel?.setFlag(false)
                Unit
            }
            7 -> {
                if (viewModel != null) {
                    val viewModelScope = viewModel.viewModelScope
                    // The task runs on Dispatchers.IO inside viewModelScope, so it is cancelled
                    // when the view model is cleared. invoke returns Unit at once and does not
                    // wait for it.
                    viewModelScope.launch(Dispatchers.IO, block = ProgressTrackerIoTask(viewModel, null))
                }
                Unit
            }
            8 -> {
                viewModel?.setFlag(true)
                Unit
            }
            9 -> {
                // The dialog flag is set before logging, so a failed analytics call, which the
                // catch only prints, never keeps the dialog hidden.
                viewModel?.setTrueWeightDialogVisible(true)
                if (viewModel != null) {
                    val analytics = viewModel.analytics
                    if (analytics != null) {
                        try {
                            Log.d("LogEvent", " ======= progressChartTapTrueWeightInfo ==========")
                            // A new empty Bundle is sent, so the event carries no parameters.
                            analytics.getFirebaseAnalytics().logEvent("progressChartTapTrueWeightInfo", Bundle())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                Unit
            }
            10 -> {
                // Unlike codes 5 and 9, this code clears the show-true-weight setting, not the
                // dialog visibility.
                viewModel!!.setShowTrueWeight(false)
                Unit
            }
            11 -> {
                // Codes 11 and 12 both reset chart state, 13 to 15 reset the zoom, and 16 and 17
                // reset the range, so either code of a group has the same effect.
                viewModel!!.resetChartState()
                Unit
            }
            12 -> {
                viewModel!!.resetChartState()
                Unit
            }
            13 -> {
                viewModel!!.resetChartZoom()
                Unit
            }
            14 -> {
                viewModel!!.resetChartZoom()
                Unit
            }
            15 -> {
                viewModel!!.resetChartZoom()
                Unit
            }
            16 -> {
                viewModel!!.resetChartRange()
                Unit
            }
            17 -> {
                viewModel!!.resetChartRange()
                Unit
            }
            18 -> {
                val value = viewModel!!.syncState.value as SyncHealthDataUIState?
                viewModel.setSyncState(value?.copy(false))
                Unit
            }
            19 -> {
                viewModel!!.setStepsGoal(StepsGoalUIState(true))
                Unit
            }
            20 -> {
                val value = viewModel!!.stepsGoalState.value as StepsGoalUIState?
                viewModel.setStepsGoal(value?.copy(false))
                Unit
            }
            21 -> {
                (viewModel!!.infoSheet.state.value as InfoSheetUiState).request
                // Code 21 writes a new info sheet request built from false. Codes 26 and 28 write
                // one built from true, after logging a nutrition score tap from the chevron or the
                // card.
                viewModel.setInfoSheetRequest(InfoSheetRequest(false))
                Unit
            }
            22 -> {
                Log.d("ProgressTrackerFlowNav", "onDismiss")
                // The log line runs before the null check, so a dismissal is logged even without a
                // view model.
                viewModel?.setProgressTrackerFlowVisible(false)
                Unit
            }
            23 -> {
                // Code 23 and the else branch differ only in the phase tap source they log, card
                // here and chevron there. Both then make the ZalreTec state visible as code 0
                // does, but without loading data.
                viewModel?.analytics?.logProgressTapPhase("card")
                if (viewModel != null) {
                    val value = viewModel.zalreTecState.value as ZalreTecUiState?
                    viewModel.setZalreTecState(value?.copy(isVisible = true))
                }
                Unit
            }
            24 -> {
                if (viewModel != null) {
                    val analytics = viewModel.analytics
                    if (analytics != null) {
                        try {
                            Log.d("LogEvent", " ======= progressTapUpdate ==========")
                            analytics.getFirebaseAnalytics().logEvent("progressTapUpdate", Bundle())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (viewModel != null) {
                    // The check-in state records the moment of the tap as a new Date with status
                    // OPEN. The new CheckInEvent is set only after that state.
                    val status = CheckInStatus.OPEN
                    val date = Date()
                    viewModel.setCheckInState(CheckInUIState(date, status))
                }
                viewModel?.setCheckInEvent(CheckInEvent())
                Unit
            }
            25 -> {
                // Logs the tap with source banner, then copies the sync state with its first
                // argument set to true, the reverse of codes 3 and 18.
                viewModel?.analytics?.logProgressTapSyncHealth("banner")
                if (viewModel != null) {
                    val value = viewModel.syncState.value as SyncHealthDataUIState?
                    viewModel.setSyncState(value?.copy(true))
                }
                Unit
            }
            26 -> {
                viewModel?.analytics?.logProgressTapNutritionScore("chevron")
                viewModel?.setInfoSheetRequest(InfoSheetRequest(true))
                Unit
            }
            27 -> {
                if (viewModel != null) {
                    val extraUiState = viewModel.extraUiState
                    // The extra UI state is copied with showNutritionScoreInfo set to true and
                    // handed to setChartPreferences.
                    val state = extraUiState?.value as ProgressTrackerExtraUiState?
                    viewModel.setChartPreferences(state!!.copy(showNutritionScoreInfo = true))
                }
                Unit
            }
            28 -> {
                // Unlike code 26, this code needs both the view model and its analytics to be
                // non-null.
                viewModel!!.analytics!!.logProgressTapNutritionScore("card")
                viewModel.setInfoSheetRequest(InfoSheetRequest(true))
                Unit
            }
            else -> {
                // Reached by any code outside 0 to 28, negative codes included.
                viewModel?.analytics?.logProgressTapPhase("chevron")
                if (viewModel != null) {
                    val value = viewModel.zalreTecState.value as ZalreTecUiState?
                    viewModel.setZalreTecState(value?.copy(isVisible = true))
                }
                Unit
            }
        }
    }
}
