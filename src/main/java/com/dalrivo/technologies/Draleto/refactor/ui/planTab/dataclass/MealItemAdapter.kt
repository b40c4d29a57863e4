package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Pairs a meal item with its optional meal, and has mutable flags for the animations shown on the
 * next bind.
 */
@Keep
data class MealItemAdapter(
    val mealItem: MealItem,
    val meal: Meal? = null,
    var showUpdateAnimation: Boolean = false,
    var updateServingAnimationChange: Boolean = false,
    /** Row flags the plan adapters set when they build the row; nothing reads them yet. */
    val isLastElement: Boolean = false,
    val hasNote: Boolean = false,
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val isAddingMoreServings: Boolean = false,
    val isEditing: Boolean = false,
)
