package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep

/**
 * A meal item shared by its creator, read from the "mealItemCreatedByUserData" extra (JSON) to
 * open its detail: the creator, the item's document id and whether it is a recipe.
 */
@Keep
data class MealItemCreatedByUserData(
    val userId: String?,
    val objectId: String?,
    val isRecipe: Boolean = false
)
