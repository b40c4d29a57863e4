package app.calorie
import app.notifications4.CarbsOptions

/**
 * Estado completo da tela de planejamento de ciclagem calórica.
 */
data class CalorieMacroTrackingUiState(
    val isEnabled: Boolean = false,
    val isVisible: Boolean = false,
    val isConfirmationVisible: Boolean = false,
    val isDisableConfirmationVisible: Boolean = false,
    val isSaving: Boolean = false,
    val isUsingPreset: Boolean = false,
    val isKj: Boolean = false,
    val isPremium: Boolean = false,
    val macroDistribution: String = "Recomendada",
    val baseDailyCalories: Int = 0,
    val baseProteinGrams: Int = 0,
    val baseWeightKg: Double = 0.0,
    val calorieUnitLabel: String = "kcal",
    val step: EditorMode = EditorMode.HIDDEN,
    val selectedMode: CyclingMode? = null,
    val selectedDays: Set<Int> = emptySet(),
    val extraCalories: Int? = null,
    val extraCarbs: Int = 220,
    val carbOptions: List<CarboHydrateOption> = emptyList(),
    val generationError: PlanError? = null,
    val editorDayOfWeek: Int = CalorieMacroPlanner.weekDays.first(),
    val baseWeeklyPlans: List<CaloriePlan> = emptyList(),
    val generatedPlans: List<CaloriePlan> = emptyList(),
    val editedPlans: List<CaloriePlan> = emptyList(),
    /** The plans of the saved cycling config (CalorieMacroTrackingConfig.savedPlans), as the loaders copy them in. */
    val savedPlans: List<CaloriePlan> = emptyList(),
    val shouldCloseParentOnBackFromEditor: Boolean = false,
    val didRunChartAnimation: Boolean = false,
    val didShowSavedToast: Boolean = false,
    val isLoading: Boolean = false,
    val baseCarbs: Int? = null,
    val isEditorHintDismissed: Boolean = false,
    /** Set by the split-out loaders (config reload, plan load, activation); nothing reads them yet. */
    val isInfoDialogVisible: Boolean = false,
    val isModeDialogVisible: Boolean = false,
    val pendingSelection: CyclingMode? = null,
    val isChartAnimationPending: Boolean = false,
    val hasUnsavedChanges: Boolean = false,
    /** The cycling loaders' progress flags (CalorieCyclingCoroutine, GoalsRefreshCoroutine, SelectDaysCoroutine). */
    val isInitializing: Boolean = false,
    val isDataReady: Boolean = false,
    val isRecalculatedData: Boolean = false,
    val cycleSettingsSheetReady: Boolean = false,
    val showCycleActivationSheet: Boolean = false,
    val isWeekSummarySeen: Boolean = false,
    val isWeeklyMessageSeen: Boolean = false,
    val weeklyMessageVersion: Int = 0,
    /** The weekly message's kind; the loaders only ever reset it to null, so its real type is not shown (guess: Any?). */
    val weeklyMessageType: Any? = null,
    /**
     * The label and title of the active tracking, kept across the reset after calorie tracking is
     * enabled (handleResponse); nothing else reads them yet (guess: plain texts).
     */
    val activeTrackingLabel: String = "",
    val activeTrackingTitle: String = "",
) {
    /** The cycling-mode chips' name for selectedMode. */
    val selectedCyclingMode: CyclingMode? get() = selectedMode

    /** The cycling mode (selectedMode) under the name the editor's save check (SwitchedAction kind 13) reads. */
    val cyclingMode: CyclingMode? get() = selectedMode

    /** Guess: the week the save check walks is the edited one (compared with savedPlans for custom cycling). */
    val plans: List<CaloriePlan> get() = editedPlans

    /** Guess: the edited week may be saved when every edited day fits the daily cap ([allEditedPlansFitLimit]). */
    fun isEditable(): Boolean = allEditedPlansFitLimit()

    /**
     * Retorna o plano editado correspondente ao dia atual do editor.
     */
    fun findEditedPlanForEditorDay(): CaloriePlan? =
        editedPlans.firstOrNull { it.dayOfWeek == editorDayOfWeek }

    /**
     * Indica se há dias editados e se todos respeitam o limite calórico diário máximo permitido.
     */
    fun allEditedPlansFitLimit(): Boolean {
        // The cap is twice the base daily calories, but never below 800, so a base of 0 or 300
        // still allows 800 per day while a base of 2000 allows 4000.
        val maxDailyCalories = maxOf(800, baseDailyCalories * 2)
        // An empty edited list counts as not fitting, so the check fails until at least one day
        // has been edited.
        return editedPlans.isNotEmpty() && editedPlans.all { it.isWithinCalorieLimit(maxDailyCalories.toDouble()) }
    }

    /**
     * Indica se a seleção atual possui uma quantidade de dias válida para o modo escolhido.
     */
    fun isSelectionValid(): Boolean {
        // Copied into a local so the null and enum comparisons read one stable value.
        val mode = selectedMode
        // The chosen-days modes need between one and six days, so selecting all seven fails; any other
        // mode, including none, needs only one day.
        val requiredDays = if (mode == CyclingMode.CHOSEN_DAYS_KCAL || mode == CyclingMode.CHOSEN_DAYS_CARBS) selectedDays.size in 1..6 else selectedDays.isNotEmpty()
        return requiredDays
    }
}
