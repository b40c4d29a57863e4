package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * One food or recipe on the compare-foods screen. The haveTheMost... flags mark the single item
 * with the highest amount of a nutrient (the adapter sets them; a tie marks none), and
 * [showRollNumberAnimation] asks the row to animate its numbers on the next bind.
 */
class CompareFood(val mealItem: MealItem) {
    var haveTheMostCalories: Boolean = false
    var haveTheMostProteins: Boolean = false
    var haveTheMostCarbs: Boolean = false
    var haveTheMostFat: Boolean = false
    var haveTheMostFiber: Boolean = false
    var haveTheMostSugar: Boolean = false
    var haveTheMostSodium: Boolean = false
    var haveTheMostSatFat: Boolean = false
    var haveTheMostTransFat: Boolean = false
    var showRollNumberAnimation: Boolean = false
}
