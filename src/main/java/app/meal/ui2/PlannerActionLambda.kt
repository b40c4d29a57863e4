/*
 * Routes planner UI callbacks to PlanViewModel setters, building each new state from the current
 * value of one State. The kind fixes both the expected type of that value (notes, nutrient
 * selector, plan, exercise sync or water state) and the type of the param. A mismatched pair fails
 * with a ClassCastException. Most kinds copy the current state with one field changed.
 */
package app.meal.ui2

import app.plan.coroutines.PlanViewModel
import app.sync.state.ExerciseSyncUIState
import app.meal.ui.NutrientSelectorUiState
import app.notes.ui.NotesUIState
import app.planner.PlanUIState
import app.water.EveningReminderTime
import app.water.MorningReminderTime
import app.water.WaterUIState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.State
import androidx.activity.result.ActivityResult

// One class for several planner callbacks; kind picks the body that runs.
class PlannerActionLambda(
    val viewModel: PlanViewModel,
    val planUiStateDelegate: State<*>,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Secondary constructor for the activity-result callback; it always sets kind 4.
     */
    constructor(stateDelegate: State<*>, viewModel: PlanViewModel) : this(
        viewModel = viewModel,
        planUiStateDelegate = stateDelegate,
        kind = 4,
    )

    override fun invoke(param: Any?) {
        when (kind) {
            // Kinds 0 and 6 run the same tag selection on the notes state.
            0 -> viewModel.setNotesUiState(
                (planUiStateDelegate.value as NotesUIState).selectTag(
                    param as NoteTag,
                )
            )
            1 -> viewModel.setNotesUiState(
                (planUiStateDelegate.value as NotesUIState).copy(
                    customTagIcon = param as String,
                )
            )
            2 -> viewModel.setNotesUiState(
                (planUiStateDelegate.value as NotesUIState).copy(
                    customTagState = param as String,
                )
            )
            3 -> {
                val newState = (planUiStateDelegate.value as NutrientSelectorUiState).copy(
                    isVisible = false,
                )
                // Assigns the copy built before update runs, so a change made between the read and
                // the update is overwritten.
                viewModel.nutrientSelectorUiState.update { newState }
            }
            4 -> {
                val activityState = param as ActivityResult
                // Only a result code of 4 reloads the active daily record; with no active record,
                // nothing happens.
                if (activityState.resultCode == 4) {
                    (planUiStateDelegate.value as PlanUIState).activeDailyrecord?.let { activeItem ->
                        viewModel.refreshDailyRecord(activeItem.dailyRecordID)
                    }
                }
            }
            5 -> viewModel.setNotesUiState(
                (planUiStateDelegate.value as NotesUIState).withPlanNote(
                    param as DailyRecord,
                    "history_view",
                )
            )
            6 -> viewModel.setNotesUiState(
                (planUiStateDelegate.value as NotesUIState).selectTag(
                    param as NoteTag,
                )
            )
            // A null exercise sync state passes null on to setExerciseSyncUiState.
            7 -> viewModel.setExerciseSyncUiState(
                (planUiStateDelegate.value as ExerciseSyncUIState?)?.copy(
                    caloriesText = param as String,
                )
            )
            8 -> {
                val isOpen = param as Boolean
                val state = planUiStateDelegate.value as WaterUIState
                // Sets a default serving size only when the param is false and the field is empty;
                // for example, closing with blank text stores the formatted 1.0.
                if (!isOpen && state.customServingSizeText.isEmpty()) {
                    viewModel.setWaterUiState(
                        state.copy(
                            customServingSizeText = app.util.UnitConverter.formatNumber(1.0, 1),
                        )
                    )
                }
            }
            else -> {
                val free = param as String
                val currentState = planUiStateDelegate.value as WaterUIState
                val currentInterval = currentState.notificationIntervalText.toIntOrNull()
                val nextInterval = free.toIntOrNull()
                // Non-numeric input such as "ab" is dropped with no state change; an empty string
                // is accepted and resets the reminder window.
                if (free.isNotEmpty() && nextInterval == null) {
                    return
                }
                // Leaving an interval of 24, or clearing the text, resets start and end to the
                // default times; for example, "24" changed to "3" gives morning to evening.
                val isFullDayInterval = currentInterval == 24
                val normalizedStart = when {
                    free.isEmpty() || isFullDayInterval -> MorningReminderTime
                    else -> currentState.notificationStartTime
                }
                val normalizedEnd = when {
                    free.isEmpty() || isFullDayInterval -> EveningReminderTime
                    // Switching to 24 from another interval keeps the start and clears the end.
                    // Any other number keeps the start and uses the evening time only when the end
                    // is missing.
                    nextInterval == 24 -> null
                    else -> currentState.notificationEndTime ?: EveningReminderTime
                }

                viewModel.setWaterUiState(
                    currentState.copy(
                        notificationIntervalText = free,
                        notificationStartTime = normalizedStart,
                        notificationEndTime = normalizedEnd,
                    )
                )
            }
        }
    }
}
