package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

/** The states the meal-plan calendar's flows hold, as MealPlanBuilderSelectedRangeDaysFragment reads them. */
object States {
    /** A view model's flow: shown data, loading, failure or nothing to show. */
    sealed class ViewModel {
        /** Guess: [data] is the list of planned days the card shows; [successMessage] names the step that succeeded. */
        data class Normal(val data: List<*> = emptyList<Any?>(), val successMessage: String? = null) : ViewModel()

        data class Loading(val loadingMessage: String? = null) : ViewModel()

        data class Error(val errorMessage: String? = null, val code: Int? = null) : ViewModel()

        data object Empty : ViewModel()
    }
}
