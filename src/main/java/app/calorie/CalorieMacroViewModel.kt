/*
 * Runs the calorie-cycling setup sheet. handleAction turns each user action into an update of one
 * MutableStateFlow of CalorieMacroTrackingUiState, and launches IO coroutines where a step calls
 * the disable, reset or save collaborators. The sheet moves from INTRO through SELECT_DAYS,
 * SELECT_EXTRA_CALORIES or SELECT_CARBS to EDITOR, and BackAction walks that path backwards based
 * on the current step and chosen type. uiState exposes the same state to the UI, and one-off
 * events such as close or a premium prompt go out through eventChannel. onAction routes the
 * confirmation-dialog actions into the same handler.
 */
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
import app.recipe.RecipeRepository
import app.loading.LoadingScope
import app.format.ToastController
import app.progress.usecase.WidgetWeightSource
import app.meal.ui2.NavigationEvent
import app.sync3.AnalyticsLogger

class CalorieMacroViewModel(
    val analytics: AnalyticsLogger,
    val repository: WidgetWeightSource,
    val dispatcher: DisableCalorieCyclingUseCase,
    val navigator: CalorieCyclingSaver,
    val mapper: CalorieCyclingDisabler,
    userSettings: ProgressTrackerWidgetOrderUseCase,
    timerHelper: ProgressTrackerWidgetOrderUseCase,
    val appContext: Context
) : BaseViewModel() {

    /** The sheet's snackbar (calorie cycling enabled, a daily record in the future). */
    val timerHelper = ToastController(viewModelScope)

    /**
     * Set to true when a type is picked past the premium check; nothing in this class sets it back
     * to false.
     */
    var hasSelectedType = false

    /** The cycling saver under the name ActivateCalorieCycling uses for it. */
    internal val calorieCyclingRepository: CalorieCyclingSaver get() = navigator

    /** ActivateCalorieCycling's name for hasSelectedType: a cycling type was picked in this sheet. */
    val hasPendingEdit: Boolean get() = hasSelectedType

    /**
     * The single source of truth for the sheet; every action below changes it through update, so
     * concurrent IO coroutines never overwrite each other's fields.
     */
    val uiStateFlow = MutableStateFlow(
        CalorieMacroTrackingUiState()
    )

    /**
     * The values from the user settings flow are discarded, so a settings change only re-emits the
     * current sheet state. combine waits until both flows have emitted, and uiStateFlow.value is
     * served until then. WhileSubscribed(5000) keeps the upstream running for five seconds after
     * the last collector leaves, so a short UI restart does not restart it.
     */
    val uiState: StateFlow<CalorieMacroTrackingUiState> = combine(
        userSettings.observeUserFlow().distinctUntilChanged().flowOn(Dispatchers.IO),
        uiStateFlow
    ) { _, state -> state }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), uiStateFlow.value)

    /**
     * With replay = 1 the most recent event, such as CLOSE or PremiumRequiredEvent, is handed
     * again to a collector that subscribes late.
     */
    val eventChannel = MutableSharedFlow<ItemActionLambda>(replay = 1)

    /**
     * Scoped to viewModelScope, so its work is tied to this view model's lifetime.
     */
    val loadingTracker = LoadingScope(viewModelScope)

    val loading = loadingTracker.loading

    /**
     * Most branches change state synchronously; only open, disable, reset, close, the carbs and
     * editor steps, typed selection and save are launched on Dispatchers.IO, so their effect lands
     * after this call returns.
     */
    fun handleAction(action: PlanAction) {
        when (action) {
            OpenAction -> {
                val step = CalorieMacroTrackingStep.INTRO
                viewModelScope.launch(Dispatchers.IO) { open(step) }
            }

            ShowDisableDialogAction -> {
                uiStateFlow.update { it.copy(isDisableConfirmationVisible = true) }
            }

            HideDisableDialogAction -> {
                uiStateFlow.update { it.copy(isDisableConfirmationVisible = false) }
            }

            ConfirmDisableAction -> {
                viewModelScope.launch(Dispatchers.IO) { disableCalorieCycling() }
            }

            ShowResetDialogAction -> {
                uiStateFlow.update { it.copy(isConfirmationVisible = true) }
            }

            HideResetDialogAction -> {
                uiStateFlow.update { it.copy(isConfirmationVisible = false) }
            }

            ConfirmResetAction -> {
                viewModelScope.launch(Dispatchers.IO) { resetCalorieCycling() }
            }

            CloseAction -> {
                viewModelScope.launch(Dispatchers.IO) { close() }
            }

            // Works out the step before the current one. Whenever that step is HIDDEN, the whole
            // sheet is hidden rather than just the step changed.
            BackAction -> {
                val state = uiStateFlow.value
                val type = state.selectedMode
                val previousStep = when (state.step) {
                    CalorieMacroTrackingStep.INTRO -> {
                        // Leaving from the intro also tells the collector to close, and the sheet
                        // then hides as well.
                        eventChannel.tryEmit(CalorieCyclingEvent(CalorieCyclingEventType.CLOSE))
                        CalorieMacroTrackingStep.HIDDEN
                    }

                    CalorieMacroTrackingStep.SELECT_DAYS -> CalorieMacroTrackingStep.INTRO

                    // A weekend plan never shows SELECT_DAYS because its days are preset, so back
                    // from the extra-calories step goes straight to INTRO.
                    CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES -> {
                        if (type == CalorieMacroTrackingType.WEEKEND_KCAL) {
                            CalorieMacroTrackingStep.INTRO
                        } else {
                            CalorieMacroTrackingStep.SELECT_DAYS
                        }
                    }

                    CalorieMacroTrackingStep.SELECT_CARBS -> CalorieMacroTrackingStep.SELECT_DAYS

                    // If the editor was opened directly (OpenEditorAction), back closes the sheet.
                    // If the plans were edited by hand (isUsingPreset false), back returns to
                    // INTRO. Otherwise back returns to the step that came before for the type: for
                    // example CHOSEN_DAYS_CARBS goes back to SELECT_CARBS.
                    CalorieMacroTrackingStep.EDITOR -> {
                        if (state.shouldCloseParentOnBackFromEditor) {
                            CalorieMacroTrackingStep.HIDDEN
                        } else if (!state.isUsingPreset) {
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
                        it.copy(isVisible = false, step = CalorieMacroTrackingStep.HIDDEN)
                    }
                } else {
                    uiStateFlow.update { it.copy(step = previousStep) }
                }
            }

            // Only the selection steps advance. On any other step, and on SELECT_DAYS while
            // isSelectionValid() is false, the action does nothing.
            NextAction -> {
                val state = uiStateFlow.value
                when (state.step) {
                    CalorieMacroTrackingStep.SELECT_DAYS -> {
                        if (state.isSelectionValid()) {
                            if (state.selectedMode == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS) {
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

            // Builds the config only when a type is chosen; with selectedMode null, nothing is
            // saved and the sheet stays open.
            SaveAction -> {
                val state = uiStateFlow.value
                val type = state.selectedMode
                val config = if (type == null) {
                    null
                } else {
                    // Edited days are saved as a custom plan when they differ from the generated ones
                    val isCustom = state.generatedPlans != state.editedPlans &&
                        (type == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS ||
                            (type == CalorieMacroTrackingType.CUSTOM && state.selectedDays.isNotEmpty()))
                    // Example: a CHOSEN_DAYS_CARBS plan with one day edited, so editedPlans
                    // differs from generatedPlans. It is saved as CUSTOM with isUsingPreset false,
                    // no days, null extra calories and carbs, and the edited plans in both plan
                    // slots. Without edits it keeps its own type, days, extras and generated
                    // plans.
                    CalorieMacroTrackingConfig(
                        true,
                        if (isCustom) CalorieMacroTrackingType.CUSTOM else type,
                        if (!isCustom) state.isUsingPreset else false,
                        if (isCustom) emptyList() else state.selectedDays.toList(),
                        if (isCustom) null else state.extraCalories,
                        if (isCustom) null else state.extraCarbs,
                        if (isCustom) state.editedPlans else state.generatedPlans,
                        state.editedPlans
                    )
                }
                if (config != null) {
                    viewModelScope.launch(Dispatchers.IO) { save(config) }
                }
            }

            // Opens the editor on today's Calendar weekday and marks the sheet to close, not step
            // back, when back is pressed from here.
            OpenEditorAction -> {
                uiStateFlow.update {
                    it.copy(
                        step = CalorieMacroTrackingStep.EDITOR,
                        editorDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
                        shouldCloseParentOnBackFromEditor = true,
                        isEditorHintDismissed = true
                    )
                }
            }

            // Clears the type, days, carb options and plans but leaves extraCalories and
            // extraCarbs as they were.
            StartOverAction -> {
                uiStateFlow.update {
                    it.copy(
                        isUsingPreset = false,
                        step = CalorieMacroTrackingStep.INTRO,
                        selectedMode = null,
                        selectedDays = emptySet(),
                        carbOptions = emptyList(),
                        generationError = null,
                        generatedPlans = emptyList(),
                        editedPlans = emptyList(),
                        shouldCloseParentOnBackFromEditor = false,
                        isEditorHintDismissed = false
                    )
                }
            }

            DiscardEditsAction -> {
                uiStateFlow.update { it.copy(editedPlans = it.generatedPlans) }
            }

            is SelectTypeAction -> {
                // The early return ends handleAction, so a non-premium user gets only the event
                // and no state change.
                if (!uiStateFlow.value.isPremium) {
                    eventChannel.tryEmit(PremiumRequiredEvent)
                    return
                }
                // WEEKEND_KCAL is applied synchronously. CUSTOM opens the editor and every other
                // type opens day selection, both through selectType on IO.
                hasSelectedType = true
                val type = action.type
                when (type) {
                    CalorieMacroTrackingType.WEEKEND_KCAL -> {
                        // Weekend cycling preselects Saturday and Sunday
                        uiStateFlow.update {
                            it.copy(
                                isUsingPreset = true,
                                step = CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES,
                                selectedMode = type,
                                selectedDays = setOf(Calendar.SATURDAY, Calendar.SUNDAY),
                                carbOptions = emptyList(),
                                generationError = null,
                                generatedPlans = emptyList(),
                                editedPlans = emptyList()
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
                // Works on a copy so the set held by the current state is not mutated in place.
                val days = uiStateFlow.value.selectedDays.toMutableSet()
                val day = action.dayOfWeek
                // add returns false when the day is already chosen, so a second tap removes it.
                if (!days.add(day)) {
                    days.remove(day)
                } else if (setOf(
                        CalorieMacroTrackingType.CHOSEN_DAYS_KCAL,
                        CalorieMacroTrackingType.CHOSEN_DAYS_CARBS
                    ).contains(uiStateFlow.value.selectedMode) && days.size > 5
                ) {
                    // Chosen-days plans allow at most five days
                    days.remove(day)
                }
                // Clearing generationError here, and in the other input branches, lets a stale
                // error disappear as soon as the input changes.
                uiStateFlow.update { it.copy(selectedDays = days, generationError = null) }
            }

            is UpdateExtraCaloriesAction -> {
                uiStateFlow.update { it.copy(extraCalories = action.value, generationError = null) }
            }

            is UpdateTargetCarbsAction -> {
                uiStateFlow.update { it.copy(extraCarbs = action.value, generationError = null) }
            }

            is SelectEditorDayAction -> {
                uiStateFlow.update { it.copy(editorDayOfWeek = action.day) }
            }

            is UpdateDayCalories -> {
                // Nothing changes when no edited plan exists for the current editor day.
                uiStateFlow.update { state ->
                    if (state.findEditedPlanForEditorDay() != null) {
                        val day = state.editorDayOfWeek
                        val days = updateDayMacros(
                            day,
                            state.editedPlans,
                            PlanMinimumCaloriesMapper(action.basePlan, action.value.toDouble(), state, day)
                        )
                        // Editing one day's calories turns a carbs preset into CUSTOM, so the
                        // saved config no longer claims to be a generated carb plan.
                        var type = state.selectedMode
                        if (type == CalorieMacroTrackingType.CHOSEN_DAYS_CARBS) {
                            type = CalorieMacroTrackingType.CUSTOM
                        }
                        state.copy(isUsingPreset = false, selectedMode = type, generationError = null, editedPlans = days)
                    } else {
                        state
                    }
                }
            }

            is UpdateDayCarbsAction -> {
                // The first argument picks the macro: these branches pass 0 for proteins, 1 for
                // carbs and 2 for fats.
                updateState(PlanUpdater(1, action))
            }

            is UpdateDayFatsAction -> {
                updateState(PlanUpdater(2, action))
            }

            is UpdateDayProteinsAction -> {
                updateState(PlanUpdater(0, action))
            }

            is PasteEditorDaySettings -> {
                // Only the plan whose dayOfWeek matches the target is replaced, and the copy is
                // re-stamped with the target day. If no plan has that day, the list is left as it
                // was.
                uiStateFlow.update { state ->
                    state.copy(
                        isUsingPreset = false,
                        generationError = null,
                        editedPlans = state.editedPlans.map { macros ->
                            if (macros.dayOfWeek == action.targetDayOfWeek) {
                                action.copiedPlan.copy(day = action.targetDayOfWeek)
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

    /**
     * Each dialog action maps one to one onto the matching PlanAction, so both entry points share
     * the same state rules.
     */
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
    fun updateState(reduce: (CaloriePlan) -> CaloriePlan) {
        uiStateFlow.update { state ->
            state.copy(
                isUsingPreset = false,
                generationError = null,
                editedPlans = updateDayMacros(state.editorDayOfWeek, state.editedPlans, reduce)
            )
        }
    }

    private fun open(step: CalorieMacroTrackingStep) {
        uiStateFlow.update { it.copy(isVisible = true, step = step) }
    }

    /**
     * The confirmation stays visible until the disable call returns; if that call throws, the hide
     * step is skipped.
     */
    private suspend fun disableCalorieCycling() {
        dispatcher.disableCalorieCycling()
        uiStateFlow.update { it.copy(isDisableConfirmationVisible = false) }
    }

    private suspend fun resetCalorieCycling() {
        // Runs the disabler's disable() for the reset confirmation, then hides that dialog.
        mapper.disable()
        uiStateFlow.update { it.copy(isConfirmationVisible = false) }
    }

    private fun close() {
        uiStateFlow.update { it.copy(isVisible = false, step = CalorieMacroTrackingStep.HIDDEN) }
    }

    private fun showCarbsStep() {
        uiStateFlow.update { it.copy(step = CalorieMacroTrackingStep.SELECT_CARBS) }
    }

    private fun showEditor() {
        uiStateFlow.update { it.copy(step = CalorieMacroTrackingStep.EDITOR) }
    }

    /**
     * Clears the chosen days but keeps any generated or edited plans and the carb options already
     * in state.
     */
    private fun selectType(type: CalorieMacroTrackingType, step: CalorieMacroTrackingStep) {
        uiStateFlow.update {
            it.copy(isUsingPreset = true, step = step, selectedMode = type, selectedDays = emptySet(), generationError = null)
        }
    }

    /**
     * The sheet hides only after saveCalorieCycling returns, so a failing save leaves it open.
     */
    private suspend fun save(config: CalorieMacroTrackingConfig) {
        navigator.saveCalorieCycling(config)
        uiStateFlow.update { it.copy(isVisible = false, step = CalorieMacroTrackingStep.HIDDEN) }
    }

    /**
     * The app's analytics logger, under the name CalorieCyclingFlowStartedLambda reads it by: the one
     * the cycling disabler ([mapper]) already holds.
     */
    val scope: AnalyticsLogger get() = mapper.analytics
}
