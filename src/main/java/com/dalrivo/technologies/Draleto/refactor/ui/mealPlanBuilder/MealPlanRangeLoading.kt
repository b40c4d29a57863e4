package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import app.notifications4.UiExtensions

/**
 * Guess: the plan loader of the date-range screen is the app's loading dialog (the same one the
 * builder's loading collector shows), shown while [loading] and closed otherwise.
 */
fun MealPlanBuilderSelectedRangeDaysFragment.setLoadingPlan(loading: Boolean) {
    UiExtensions.showLoading(this, loading)
}

/**
 * Guess: the loading popup shown while the meal types' macros load is that same loading dialog,
 * so setLoadingPlan(false) closes it.
 */
fun MealPlanBuilderSelectedRangeDaysFragment.getLoadingPopupWithCards() {
    UiExtensions.showLoading(this, true)
}

/** Error codes of the meal-plan calendar's States.ViewModel.Error. */
object Utils {
    /** Guess: the code of a failed meal-plan creation; it only needs to differ from other codes. */
    const val errorCodeMealPlanCreate = 1
}
