package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import app.meal.SortOption
import java.util.Date

/**
 * A saved replacement: a recipe ([RecipesBookmark]) or a meal of simple foods
 * ([SimpleFoodsBookmark]), with the day it was saved.
 */
interface RegularItemBookmark {
    var uniqueId: String
    var isSaved: Boolean
    var date: Date

    companion object {

        /**
         * The bookmarks among [items], in the order [sortOption] asks for (even ids run from higher
         * to lower); with no option they keep their order.
         */
        fun fetchRegularItemsSorted(sortOption: SortOption?, items: List<Any?>): List<RegularItemBookmark> {
            val bookmarks = items.filterIsInstance<RegularItemBookmark>()
            if (sortOption == null) return bookmarks
            val comparator = compareBy<RegularItemBookmark> { sortValue(it, sortOption) }
            return bookmarks.sortedWith(if (sortOption.id % 2 == 0) comparator.reversed() else comparator)
        }

        private fun sortValue(bookmark: RegularItemBookmark, sortOption: SortOption): Double {
            val recipe = (bookmark as? RecipesBookmark)?.recipe
            val meal = (bookmark as? SimpleFoodsBookmark)?.meal
            val label = recipe?.fetchNutritionLabelCalculated()
            return when (sortOption.id / 2) {
                0 -> label?.calories ?: meal?.totalCalories ?: 0.0
                1 -> label?.proteins ?: meal?.totalProteins ?: 0.0
                2 -> label?.carbs ?: meal?.totalCarbs ?: 0.0
                3 -> label?.fats ?: meal?.totalFats ?: 0.0
                4 -> recipe?.preparationTime?.toDouble() ?: 0.0
                5 -> recipe?.likes?.toDouble() ?: 0.0
                else -> bookmark.date.time.toDouble()
            }
        }
    }
}
