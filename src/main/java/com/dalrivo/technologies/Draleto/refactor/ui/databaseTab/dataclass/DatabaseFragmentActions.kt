package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/** What a food detail or recipe screen asks of the database screen that opened it. */
sealed class DatabaseFragmentActions {

    /** Adds [food] to the ingredients being collected (a recipe in the making). */
    data class AddIngredientToList(val food: Food) : DatabaseFragmentActions()

    /** Closes the database screen. */
    data object Close : DatabaseFragmentActions()
}
