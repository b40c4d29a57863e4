/*
 * Saves the given cycling config through the view model's repository and mirrors the result into
 * its UI state. isSaving is raised before the save and cleared on both outcomes. On success the
 * saved config's fields are copied into the state, the editor is hidden, a toast is shown and a
 * NEW_CALORIE_CYCLING event is sent. On error only isSaving is reset.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.calorie

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import app.format.SnackbarType
import app.format.ToastController

class ActivateCalorieCycling(
    private val viewModel: CalorieMacroViewModel,
    private val presetState: CalorieMacroTrackingConfig
) {
    suspend operator fun invoke()  {


            // Raised before the suspending save so the UI can show progress while it runs; both
            // branches below reset it.
            viewModel.uiStateFlow.update {
                it.copy(isSaving = true)
            }

            when (val response = viewModel.calorieCyclingRepository.save(presetState)) {
                is Response.Success<*> -> {
                    // Analytics fire only when the view model marks a pending edit, and a null
                    // mode is reported as custom, the same as CUSTOM.
                    if (viewModel.hasPendingEdit) {
                        val presetName = when (presetState.mode) {
                            app.calorie.CyclingMode.WEEKEND_KCAL -> "weekends"
                            app.calorie.CyclingMode.CHOSEN_DAYS_KCAL -> "selectedDays"
                            app.calorie.CyclingMode.CHOSEN_DAYS_CARBS -> "carbs"
                            app.calorie.CyclingMode.CUSTOM -> "custom"
                            null -> "custom"
                        }
                        viewModel.analytics.logCalorieCyclingActivated(presetName)
                    }
                    ToastController.show(
                        controller = viewModel.timerHelper,
                        message = viewModel.appContext.getString(R.string.calories_cycling_toast_content),
                        type = SnackbarType.INFORMATION
                    )
                    // Copies the stored config into the state so the UI matches what was saved;
                    // extraCarbs keeps its current value when the config has no targetCarbs, and
                    // hasUnsavedChanges is cleared.
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isEnabled = true,
                            isVisible = false,
                            isSaving = false,
                            isUsingPreset = presetState.isUsingPreset,
                            step = EditorMode.HIDDEN,
                            selectedMode = presetState.mode,
                            selectedDays = presetState.selectedDays.toSet(),
                            extraCalories = presetState.extraCalories,
                            extraCarbs = presetState.targetCarbs ?: it.extraCarbs,
                            generatedPlans = presetState.generatedPlans,
                            savedPlans = presetState.savedPlans,
                            isChartAnimationPending = false,
                            hasUnsavedChanges = false
                        )
                    }
                    viewModel.eventChannel.tryEmit(
                        CalorieCyclingEvent(CalorieCyclingEventType.NEW_CALORIE_CYCLING)
                    )
                }

                is Response.Error -> {
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isSaving = false,
                        )
                    }
                }
            }
        }




}
