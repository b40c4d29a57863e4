package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

/** One-shot commands of the meal plan builder to its screen. */
sealed class PlanUIEvent {
    /** A failure to show; [message] is the text for the user. */
    data class Error(val message: String) : PlanUIEvent()

    /** Scroll the day pager to the page at [index]. */
    data class ScrollTo(val index: Int) : PlanUIEvent()
}
