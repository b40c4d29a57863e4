/*
 * Holds one search hit with its id, index, score, sort keys and source. It turns that source into
 * meal items by delegating to the recipe or food conversion that matches the source's runtime
 * type.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.FoodElasticV2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2

data class Item(
    val _id: String,
    val _index: String,
    val _score: Double,
    val _source: GeneralSearchItem,
    val sort: List<String>
) {

    /** The results list's builders pass the search response as [textToFood]. */
    fun convertSourceToTallariaMealItem(user: User, textToFood: MealItemTextToFoodResponse, tallariaUID: String): List<RegularItem> =
        convertSourceToTallariaMealItem(user, textToFood, tallariaUID, false)

    /**
     * isFromTallariaVoice is passed unchanged to the source's conversion. A source that is neither
     * RecipeElasticV2 nor FoodElasticV2 throws NullPointerException.
     */
    fun convertSourceToTallariaMealItem(user: User, mealItemTextToFoodResponse: MealItemTextToFoodResponse,tallariaUID:String,isFromTallariaVoice:Boolean = false): List<RegularItem> {

        return when (_source) {

            is RecipeElasticV2 -> {
                _source.convertSourceToTallariaMealItem(user,mealItemTextToFoodResponse,tallariaUID,isFromTallariaVoice)
            }

            is FoodElasticV2 -> {
                _source.convertSourceToTallariaMealItem(user,mealItemTextToFoodResponse,tallariaUID,isFromTallariaVoice)
            }

            else -> throw NullPointerException()
        }
    }

    /**
     * Lets callers convert a given hit without an instance call. It goes through the
     * three-argument member, so isFromTallariaVoice is always false.
     */
    companion object {
        /**
         * The meal items of [recipes], the hit a coach add-card response carries in [recipe]; [aux]
         * is the Tallaria id they are stored under.
         */
        fun convertSourceToTallariaMealItem(recipes: Item, user: User, recipe: MealItemTextToFoodResponse, aux: String): List<RegularItem> =
            recipes.convertSourceToTallariaMealItem(user, recipe, aux)
    }
}
