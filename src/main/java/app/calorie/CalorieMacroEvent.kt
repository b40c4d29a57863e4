package app.calorie

/**
 * What the cycling week editor (NutritionComposablesKt.PlanContent) reports to its owner. A [PlanAction]: the
 * editor's day pages (PagerContent kind 0) send their edits to the same sink as the sheet's actions
 * (createfood.ActionDispatcher kind 1 passes it an UpdateDayCalories).
 */
sealed interface CalorieMacroEvent : PlanAction {
    /** The pager settled on [day] (Calendar.SUNDAY .. Calendar.SATURDAY). */
    data class SelectDay(val day: Int) : CalorieMacroEvent

    /** The top bar's back arrow. */
    object NavigateBack : CalorieMacroEvent

    /** The chart's transition from the previous week has been shown. */
    object TransitionShown : CalorieMacroEvent

    /** The button under the day pages. */
    object BottomActionClicked : CalorieMacroEvent
}
