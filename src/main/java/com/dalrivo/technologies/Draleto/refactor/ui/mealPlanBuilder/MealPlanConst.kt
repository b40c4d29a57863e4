package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

/** The messages the meal-plan calendar's states carry. Guess: each is its own name, so they only need to differ. */
object MealPlanConst {
    const val successTypeMealCalories = "successTypeMealCalories"
    const val loadingLoadTypeOfMacros = "loadingLoadTypeOfMacros"
    const val errorTypeMealCalories = "errorTypeMealCalories"
    const val loadingLoadCompoundList = "loadingLoadCompoundList"
    const val loadingReloadList = "loadingReloadList"
}
