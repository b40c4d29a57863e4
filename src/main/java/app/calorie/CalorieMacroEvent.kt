package app.calorie

/** What the cycling week editor (NutritionComposablesKt.PlanContent) reports to its owner. */
sealed interface CalorieMacroEvent {
    /** The pager settled on [day] (Calendar.SUNDAY .. Calendar.SATURDAY). */
    data class SelectDay(val day: Int) : CalorieMacroEvent

    /** The top bar's back arrow. */
    object NavigateBack : CalorieMacroEvent

    /** The chart's transition from the previous week has been shown. */
    object TransitionShown : CalorieMacroEvent

    /** The button under the day pages. */
    object BottomActionClicked : CalorieMacroEvent
}
