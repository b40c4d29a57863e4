/*
 * Holds a day's recipes in five meal slots, read from JSON through the Gson names shown (such as
 * mid_morning). toDayMealRegularItem converts it into a DayMealRegularItem by mapping every recipe
 * with toRecipe.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import java.io.Serializable
import app.notifications4.RecipeNameFormatter

data class DayMealRecipe(
    @field:SerializedName("breakfast") val breakfast: List<RecipeElasticV2>?,
    @field:SerializedName("lunch") val lunch: List<RecipeElasticV2>?,
    @field:SerializedName("dinner") val dinner: List<RecipeElasticV2>?,
    @field:SerializedName("mid_afternoon") val midAfternoon: List<RecipeElasticV2>?,
    @field:SerializedName("mid_morning") val midMorning: List<RecipeElasticV2>?
) : Serializable {

    /**
     * Each slot is mapped on its own, and user and refactorText play no part. A null slot stays
     * null and an empty list stays empty, so order and size carry over.
     */
    fun toDayMealRegularItem(
        user: User,
        refactorText: RecipeNameFormatter
    ): DayMealRegularItem {
        return DayMealRegularItem(
            breakfast = breakfast?.map { it.toRecipe() },
            midMorning = midMorning?.map { it.toRecipe() },
            lunch = lunch?.map { it.toRecipe() },
            midAfternoon = midAfternoon?.map { it.toRecipe() },
            dinner = dinner?.map { it.toRecipe() }
        )
    }
}
