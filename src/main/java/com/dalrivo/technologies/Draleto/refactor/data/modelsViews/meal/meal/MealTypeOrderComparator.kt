/*
 * Sorts Meal objects by a fixed rank for each meal type id: breakfast 1, lunch 2, dinner 3,
 * mid-morning 4, mid-afternoon 5, and 6 for anything else. Main meals therefore come before the
 * mid-morning and mid-afternoon types.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import app.meal.ColorProvider

class MealTypeOrderComparator<T> : java.util.Comparator<Meal> {
    override fun compare(o1: Meal, o2: Meal): Int {
        val orderA: Int = when (o1.mealTypeModel.id) {
            ColorProvider.BREAKFAST -> 1
            ColorProvider.LUNCH -> 2
            ColorProvider.DINNER -> 3
            ColorProvider.MID_MORNING -> 4
            ColorProvider.MID_AFTERNOON -> 5
            else -> 6
        }

        val orderB: Int = when (o2.mealTypeModel.id) {
            ColorProvider.BREAKFAST -> 1
            ColorProvider.LUNCH -> 2
            ColorProvider.DINNER -> 3
            ColorProvider.MID_MORNING -> 4
            ColorProvider.MID_AFTERNOON -> 5
            else -> 6
        }

        // Meals of the same type, or of two unknown types, compare as equal.
        return compareValues(orderA, orderB)

    }

}
