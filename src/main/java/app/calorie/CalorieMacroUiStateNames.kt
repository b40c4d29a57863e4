package app.calorie

/**
 * The calorie and macro cycling sheet's state under the name its week editor (NutritionComposablesKt's
 * PlanContent and MacroSummaryCard, PagerContent) and ResponseHandler use: ResponseHandler builds a
 * CalorieMacroUiState inside CalorieMacroViewModel.uiStateFlow.update, whose value is a
 * [CalorieMacroTrackingUiState].
 */
typealias CalorieMacroUiState = CalorieMacroTrackingUiState

/** The editor's names for the state's fields. */
val CalorieMacroTrackingUiState.usesKilojoules: Boolean get() = isKj

val CalorieMacroTrackingUiState.energyUnit: String get() = calorieUnitLabel

/** The daily target the slider and the warnings measure against (the slider's max, maxOf(800, 2 x target), is allEditedPlansFitLimit's cap). */
val CalorieMacroTrackingUiState.targetCalories: Int get() = baseDailyCalories

/** The macro distribution key ("Keto" shows the net-carbs label), as ClickActionListener compares it. */
val CalorieMacroTrackingUiState.dietName: String get() = macroDistribution

/** The week being edited, one plan per day. */
val CalorieMacroTrackingUiState.weekPlans: List<CaloriePlan> get() = editedPlans

/** The day shown in the editor (Calendar.SUNDAY .. Calendar.SATURDAY). */
val CalorieMacroTrackingUiState.selectedDay: Int get() = editorDayOfWeek

fun CalorieMacroTrackingUiState.selectedDayPlan(): CaloriePlan? = findEditedPlanForEditorDay()

val CalorieMacroTrackingUiState.cyclingMode: CyclingMode? get() = selectedMode

/** The user's weight in kg (0 or less when unknown), for the per-kilogram warnings. */
val CalorieMacroTrackingUiState.bodyWeight: Double get() = baseWeightKg

/** The days that get the extra carbs in CHOSEN_DAYS_CARBS mode. */
val CalorieMacroTrackingUiState.chosenCarbDays: Set<Int> get() = selectedDays

/**
 * The week the chart's one-time transition starts from: the default (uncycled) week that the
 * loaders keep beside the cycled one. Guess: baseWeeklyPlans, not savedPlans.
 */
val CalorieMacroTrackingUiState.previousWeekPlans: List<CaloriePlan> get() = baseWeeklyPlans

/** The chart's transition has run once. */
val CalorieMacroTrackingUiState.transitionShown: Boolean get() = didRunChartAnimation

/** The custom target carbs (UpdateTargetCarbsAction sets extraCarbs), as the custom carbs dialog (DeferredAction kind 17) shows it, "+N g". */
val CalorieMacroTrackingUiState.customTargetCarbs: Int get() = extraCarbs
