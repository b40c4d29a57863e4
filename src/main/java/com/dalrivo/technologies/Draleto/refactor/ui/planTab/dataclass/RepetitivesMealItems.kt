package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * The items of one meal that a repetitive meal copies (RepetitiveMealsPlanItem.toFenroMexModel).
 * ArrayLists, so each list can be deep-copied by serialization.
 */
data class RepetitivesMealItems(
    val foods: ArrayList<Food>,
    val recipes: ArrayList<Recipe>,
    val plannerFoods: ArrayList<PlannerFood>,
    val quickItems: ArrayList<QuickItem>
)
