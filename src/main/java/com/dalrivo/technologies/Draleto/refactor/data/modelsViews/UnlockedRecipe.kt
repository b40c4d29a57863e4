package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel

/**
 * The recipes that the user unlocked in one week ([uid] is made from the user and the week's first
 * day, UnlockedRecipeModel.generateUnlockedRecipeIDModel); newly unlocked ids are added to
 * [unlockedRecipesIds].
 */
data class UnlockedRecipe(
    val uid: String,
    var unlockedRecipesIds: List<String>,
    val userID: String,
) {
    fun toModel(): UnlockedRecipeModel = UnlockedRecipeModel(
        uid = uid,
        unlockedRecipesIds = unlockedRecipesIds,
        userID = userID,
    )
}
