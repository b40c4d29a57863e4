@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.calorie

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import recipes.RecipeRepository
import settings.UserSettingsRepository
import state.LoadingTracker
import app.progress.usecase.WidgetWeightSource
import app.meal.ui2.NavigationEvent

/**
 * Screen model for the calorie and macro cycling sheet: the user's actions become updates to
 * uiStateFlow, and navigation or premium prompts go out on eventChannel.
 */
class CalorieMacroViewModel(
    val analytics: RecipeRepository,
    val repository: WidgetWeightSource,
    val dispatcher: DisableCalorieCyclingUseCase,
    val navigator: CalorieCyclingSaver,
    val mapper: CalorieCyclingDisabler,
    userSettings: UserSettingsRepository,
    val timerHelper: ProgressTrackerWidgetOrderUseCase,
    val appContext: Context
) : BaseViewModel() {

    var hasSelectedType = false

    val uiStateFlow = MutableStateFlow(
        CalorieMacroTrackingUiState()
    )

    /**
     * Every new settings emission re-runs mapToUiModel on the current state, so the rendered model
     * stays in step with the settings even though the settings value itself is ignored.
     */
    val uiState: StateFlow<CalorieMacroTrackingUiModel> = combine(
        userSettings.observeSettings().distinctUntilChanged().flowOn(Dispatchers.IO),
        uiStateFlow
    ) { _, state -> mapToUiModel(state) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), mapToUiModel(uiStateFlow.value))

    /**
     * With replay = 1 the last event is redelivered to a collector that subscribes late, and
     * tryEmit never suspends, so the call from handleAction does not block.
     */
    val eventChannel = MutableSharedFlow<ConfigStateUpdater>(replay = 1)

    val loadingTracker = LoadingTracker(viewModelScope)

    val loading = loadingTracker.loading

    fun handleAction(action: PlanAction) {
        when (action) {
            OpenAction -> {
                val step = CalorieMacroTrackingStep.INTRO
                viewModelScope.launch(Dispatchers.IO) { open(step) }
            }

            ShowDisableDialogAction -> {
                uiStateFlow.update { it.copy(isDisableDialogVisible = true) }
            }

            HideDisableDialogAction -> {
                uiStateFlow.update { it.copy(isDisableDialogVisible = false) }
            }

            ConfirmDisableAction -> {
                viewModelScope.launch(Dispatchers.IO) { disableCalorieCycling() }
            }

            ShowResetDialogAction -> {
                uiStateFlow.update { it.copy(isResetDialogVisible = true) }
            }

            HideResetDialogAction -> {
                uiStateFlow.update { it.copy(isResetDialogVisible = false) }
            }

            ConfirmResetAction -> {
                viewModelScope.launch(Dispatchers.IO) { resetCalorieCycling() }
            }

            CloseAction -> {
                viewModelScope.launch(Dispatchers.IO) { close() }
            }

            // Back walks the wizard in reverse order; landing on HIDDEN hides the whole sheet
            // instead of showing a blank step.
            BackAction -> {
                val state = uiStateFlow.value
                val type = state.type
                val previousStep = when (state.step) {
                    CalorieMacroTrackingStep.INTRO -> {
                        // At the first step, Back leaves the sheet, so a CLOSE navigation is sent
                        // as well as the sheet being hidden.
                        eventChannel.tryEmit(NavigationEvent(NavigationTarget.CLOSE))
                        CalorieMacroTrackingStep.HIDDEN
                    }

                    CalorieMacroTrackingStep.SELECT_DAYS -> CalorieMacroTrackingStep.INTRO

                    CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES -> {
                        // Weekend plans skip day selection because Saturday and Sunday are preset,
                        // so Back returns straight to the intro.
                        if (type == CalorieMacroTrackingType.WEEKEND_KCAL) {
                            CalorieMacroTrackingStep.INTRO
                        } else {
                            CalorieMacroTrackingStep.SELECT_DAYS
                        }
                    }

                    CalorieMacroTrackingStep.SELECT_CARBS -> CalorieMacroTrackingStep.SELECT_DAYS

                    CalorieMacroTrackingStep.EDITOR -> {
                        // An editor opened through OpenEditorAction has no wizard behind it, so
                        // Back closes the sheet.
                        if (state.isEditOnly) {
                            CalorieMacroTrackingStep.HIDDEN
                        } else if (!state.isWizardFlow) {
                            CalorieMacroTrackingStep.INTRO
                        } else {
                            when (type) {
                                CalorieMacroTrackingType.WEEKEND_KCAL -> CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES
                                CalorieMacroTrackingType.CHOSEN_DAYS_KCAL -> CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES
                                CalorieMacroTrackingType.CHOSEN_DAYS_CARBS -> CalorieMacroTrackingStep.SELECT_CARBS
                                CalorieMacroTrackingType.CUSTOM -> CalorieMacroTrackingStep.INTRO
                                null -> CalorieMacroTrackingStep.INTRO
                            }
                        }
                    }

                    else -> CalorieMacroTrackingStep.HIDDEN
                }
                if (previousStep == CalorieMacroTrackingStep.HIDDEN) {
                    uiStateFlow.update {
                        it.copy(isSheetVisible = false, step = CalorieMacroTrackingStep.HIDDEN)
                    }
                } else {
                    uiStateFlow.update { it.copy(step = previousStep) }
                }
            }

            NextAction -> {
                val state = uiStateFlow.value
                when (state.step) {
                    CalorieMacroTrackingStep.SELECT_DAYS -> {
                        // An invalid day selection leaves the step unchanged and gives no error
                        // here.
                        if (state.isDaySelectionValid()) {
                            if (state.type == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS) {
                                viewModelScope.launch(Dispatchers.IO) { showCarbsStep() }
                            } else {
                                uiStateFlow.update {
                                    it.copy(step = CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES)
                                }
                            }
                        }
                    }

                    CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES,
                    CalorieMacroTrackingStep.SELECT_CARBS -> {
                        viewModelScope.launch(Dispatchers.IO) { showEditor() }
                    }

                    else -> {}
                }
            }

            SaveAction -> {
                val state = uiStateFlow.value
                val type = state.type
                val config = if (type == null) {
                    null
                } else {
                    // Edited days are saved as a custom plan when they differ from the generated ones
                    val isCustom = state.originalDays != state.editedDays &&
                        (type == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS ||
                            (type == CalorieMacroTrackingType.CUSTOM && state.selectedDays.isNotEmpty()))
                    CalorieMacroTrackingConfig(
                        true,
                        if (isCustom) CalorieMacroTrackingType.CUSTOM else type,
                        if (!isCustom) state.isWizardFlow else false,
                        if (isCustom) emptyList() else state.selectedDays.toList(),
                        if (isCustom) null else state.extraCalories,
                        if (isCustom) null else state.targetCarbs,
                        if (isCustom) state.editedDays else state.originalDays,
                        state.editedDays
                    )
                }
                // With no type chosen there is nothing to save, so the action does nothing.
                if (config != null) {
                    viewModelScope.launch(Dispatchers.IO) { save(config) }
                }
            }

            OpenEditorAction -> {
                uiStateFlow.update {
                    it.copy(
                        step = CalorieMacroTrackingStep.EDITOR,
                        editorDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
                        isEditOnly = true,
                        isEditorHintDismissed = true
                    )
                }
            }

            StartOverAction -> {
                uiStateFlow.update {
                    it.copy(
                        isWizardFlow = false,
                        step = CalorieMacroTrackingStep.INTRO,
                        type = null,
                        selectedDays = emptySet(),
                        suggestions = emptyList(),
                        errorMessage = null,
                        originalDays = emptyList(),
                        editedDays = emptyList(),
                        isEditOnly = false,
                        isEditorHintDismissed = false
                    )
                }
            }

            DiscardEditsAction -> {
                uiStateFlow.update { it.copy(editedDays = it.originalDays) }
            }

            is SelectTypeAction -> {
                // Only premium users can pick a type; everyone else gets a PremiumRequiredEvent
                // and the state is left as it was.
                if (!uiStateFlow.value.isPremium) {
                    eventChannel.tryEmit(PremiumRequiredEvent)
                    return
                }
                // This is set before the type is applied, and it stays true even after
                // StartOverAction.
                hasSelectedType = true
                val type = action.type
                when (type) {
                    CalorieMacroTrackingType.WEEKEND_KCAL -> {
                        // Weekend cycling preselects Saturday and Sunday
                        uiStateFlow.update {
                            it.copy(
                                isWizardFlow = true,
                                step = CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES,
                                type = type,
                                selectedDays = setOf(Calendar.SATURDAY, Calendar.SUNDAY),
                                suggestions = emptyList(),
                                errorMessage = null,
                                originalDays = emptyList(),
                                editedDays = emptyList()
                            )
                        }
                    }

                    CalorieMacroTrackingType.CUSTOM -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            selectType(action.type, CalorieMacroTrackingStep.EDITOR)
                        }
                    }

                    else -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            selectType(action.type, CalorieMacroTrackingStep.SELECT_DAYS)
                        }
                    }
                }
            }

            is ToggleDayAction -> {
                val days = uiStateFlow.value.selectedDays.toMutableSet()
                val day = action.dayOfWeek
                // A second toggle of a day removes it; if adding would make a sixth day on a
                // chosen-days plan, the addition is undone.
                if (!days.add(day)) {
                    days.remove(day)
                } else if (setOf(
                        CalorieMacroTrackingType.CHOSEN_DAYS_KCAL,
                        CalorieMacroTrackingType.CHOSEN_DAYS_CARBS
                    ).contains(uiStateFlow.value.type) && days.size > 5
                ) {
                    // Chosen-days plans allow at most five days
                    days.remove(day)
                }
                uiStateFlow.update { it.copy(selectedDays = days, errorMessage = null) }
            }

            is UpdateExtraCaloriesAction -> {
                uiStateFlow.update { it.copy(extraCalories = action.value, errorMessage = null) }
            }

            is UpdateTargetCarbsAction -> {
                uiStateFlow.update { it.copy(targetCarbs = action.value, errorMessage = null) }
            }

            is SelectEditorDayAction -> {
                uiStateFlow.update { it.copy(editorDay = action.day) }
            }

            is UpdateDayValueAction -> {
                uiStateFlow.update { state ->
                    if (state.selectedDayMacros() != null) {
                        val day = state.editorDay
                        val days = updateDayMacros(
                            day,
                            state.editedDays,
                            DayValueUpdater(action.field, action.value, state, day)
                        )
                        var type = state.type
                        // A manual edit to a carbs plan turns it into a custom plan, matching the
                        // rule applied by SaveAction.
                        if (type == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS) {
                            type = CalorieMacroTrackingType.CUSTOM
                        }
                        state.copy(isWizardFlow = false, type = type, errorMessage = null, editedDays = days)
                    } else {
                        state
                    }
                }
            }

            is UpdateDayCarbsAction -> {
                // These handlers update the current editor day in place and take the user out of
                // wizard mode.
                updateState { it.copy(carbs = action.value) }
            }

            is UpdateDayFatsAction -> {
                updateState { it.copy(fats = action.value) }
            }

            is UpdateDayProteinsAction -> {
                updateState { it.copy(proteins = action.value) }
            }

            is ReplaceDayAction -> {
                uiStateFlow.update { state ->
                    state.copy(
                        isWizardFlow = false,
                        errorMessage = null,
                        editedDays = state.editedDays.map { macros ->
                            if (macros.dayOfWeek == action.day) {
                                // The day is forced to the target weekday, so a copied plan lands
                                // on the right day.
                                action.macros.copy(dayOfWeek = action.day)
                            } else {
                                macros
                            }
                        }
                    )
                }
            }

            DismissEditorHintAction -> {
                uiStateFlow.update { it.copy(isEditorHintDismissed = true) }
            }
        }
    }

    fun onAction(action: CalorieMacroDialogAction) {
        when (action) {
            CalorieMacroDialogAction.ShowDisableDialog -> handleAction(ShowDisableDialogAction)
            CalorieMacroDialogAction.HideDisableDialog -> handleAction(HideDisableDialogAction)
            CalorieMacroDialogAction.ConfirmDisable -> handleAction(ConfirmDisableAction)
            CalorieMacroDialogAction.ShowResetDialog -> handleAction(ShowResetDialogAction)
            CalorieMacroDialogAction.HideResetDialog -> handleAction(HideResetDialogAction)
            CalorieMacroDialogAction.ConfirmReset -> handleAction(ConfirmResetAction)
        }
    }

    /**
     * Applies [reduce] to the macros of the day being edited.
     */
    fun updateState(reduce: (DayMacros) -> DayMacros) {
        uiStateFlow.update { state ->
            state.copy(
                isWizardFlow = false,
                errorMessage = null,
                editedDays = updateDayMacros(state.editorDay, state.editedDays, reduce)
            )
        }
    }

    private fun open(step: CalorieMacroTrackingStep) {
        uiStateFlow.update { it.copy(isSheetVisible = true, step = step) }
    }

    /**
     * The dialog is hidden only after the call returns; if the call throws, the dialog stays open.
     */
    private suspend fun disableCalorieCycling() {
        dispatcher()
        uiStateFlow.update { it.copy(isDisableDialogVisible = false) }
    }

    private suspend fun resetCalorieCycling() {
        mapper()
        uiStateFlow.update { it.copy(isResetDialogVisible = false) }
    }

    private fun close() {
        uiStateFlow.update { it.copy(isSheetVisible = false, step = CalorieMacroTrackingStep.HIDDEN) }
    }

    private fun showCarbsStep() {
        uiStateFlow.update { it.copy(step = CalorieMacroTrackingStep.SELECT_CARBS) }
    }

    private fun showEditor() {
        uiStateFlow.update { it.copy(step = CalorieMacroTrackingStep.EDITOR) }
    }

    private fun selectType(type: CalorieMacroTrackingType, step: CalorieMacroTrackingStep) {
        uiStateFlow.update {
            it.copy(isWizardFlow = true, step = step, type = type, selectedDays = emptySet(), errorMessage = null)
        }
    }

    /**
     * The sheet is closed only after save returns, so a failed save leaves the editor on screen.
     */
    private suspend fun save(config: CalorieMacroTrackingConfig) {
        navigator.save(config)
        uiStateFlow.update { it.copy(isSheetVisible = false, step = CalorieMacroTrackingStep.HIDDEN) }
    }
}
