package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * Whether the user eats this meal: a meal type left out of the day gets proportion 0
 * ([MealProportions.fetchArrayMealPropotionsByDefaultValues]). Read by app.ui.lambdas.ComposeCallbackAdapter
 * to list the selected meals. An extension rather than a member so that no "selected" field is
 * written with the stored proportions.
 */
val MealProportions.isSelected: Boolean get() = proportion > 0f
