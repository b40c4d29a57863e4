/*
 * Records which recipe IDs a user has unlocked, builds the record key from a user ID prefix plus a
 * date, and copies all three fields into the view model.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UnlockedRecipe
import java.util.Date
import app.notifications4.DateUtils

data class UnlockedRecipeModel(
    val uid: String,
    val unlockedRecipesIds: List<String>,
    val userID: String,
) {
    companion object {
        const val UNLOCKED_RECIPES_LIMIT_PER_WEEK = 3

        fun generateUnlockedRecipeIDModel(date: Date, userID: String): String {
            // take(4) keeps a user ID shorter than four characters whole, so the key length
            // varies.
            val shortID = userID.take(4)

            val unlockedRecipesDate = DateUtils.formatDateUnderscore(date.time)
            return "$shortID$unlockedRecipesDate"
        }
    }

    fun toUnlockedRecipe() = UnlockedRecipe(
        uid = uid,
        unlockedRecipesIds = unlockedRecipesIds,
        userID = userID
    )
}
