package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * The key and content type that the daily plan's lazy lists give a [MealItem] row.
 */
object DailyPlanItems {

    /** Guess: a row is keyed by the item's [MealItem.uniqueID], which stays the same across syncs. */
    fun itemKey(item: MealItem): Any = item.uniqueID

    /** Guess: rows of one [MealItem] subclass (food, recipe, quick item) share a content type. */
    fun itemContentType(item: MealItem): Any = item::class.java.name
}
