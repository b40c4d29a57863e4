package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerPlannerFoodResponse
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One day of a generated plan as the planner sends it: the items of each meal slot, under the same
 * JSON keys as [DayMealRecipe] and [DayMealRegularItem]; the items are read by
 * MealItemPlannerGeneratorAdapter (recipes and planner foods).
 */
data class DayMealMealItem(
    @field:SerializedName("breakfast") val breakfast: List<PlannerMealItem>?,
    @field:SerializedName("lunch") val lunch: List<PlannerMealItem>?,
    @field:SerializedName("dinner") val dinner: List<PlannerMealItem>?,
    @field:SerializedName("mid_afternoon") val midAfternoon: List<PlannerMealItem>?,
    @field:SerializedName("mid_morning") val midMorning: List<PlannerMealItem>?
) : Serializable {

    /**
     * The day's meal items as the app's items, slot by slot (a null slot stays null): a recipe as
     * its planner recipe (RecipeElasticV2.toRecipePlanner: servings for the user, name formatted),
     * a planner food in the user's language and mass/volume unit (as PlannerFoodsLoader and
     * SearchRepository convert planner foods).
     */
    fun toDayMealRegularItem(user: User, refactorText: RecipeNameFormatter): DayMealRegularItem {
        fun convert(items: List<PlannerMealItem>?): List<RegularItem>? = items?.map { item ->
            when (item) {
                is RecipeElasticV2 -> item.toRecipePlanner(user, refactorText)
                is PlannerPlannerFoodResponse ->
                    item.toPlannerFood(user.language, user.preferences!!.metricPreferences.massVolumeUnit)
                is LocalizedPlannerFood ->
                    item.toPlannerFood(user.language, user.preferences!!.metricPreferences.massVolumeUnit)
                else -> throw IllegalArgumentException("Unknown planner meal item ${item.javaClass.name}")
            }
        }
        return DayMealRegularItem(
            breakfast = convert(breakfast),
            midMorning = convert(midMorning),
            lunch = convert(lunch),
            midAfternoon = convert(midAfternoon),
            dinner = convert(dinner)
        )
    }
}
