/*
 * Identifies a meal header by its integer meal id.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

data class HeaderMeal(
    val mealID: Int
)
