package com.dalrivo.technologies.Draleto.refactor.data.remote.adapter

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerPlannerFoodResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapter of [PlannerMealItem], the abstract item of a generated plan, registered on the
 * planner client and on MealsServices' plan parser. Reading: an item that carries the recipe-only
 * fields (servings_per_recipe, ingredient_count, as GeneralSearchItemDeserializer tells a recipe
 * source) is a [RecipeElasticV2]; any other item is a planner food ([PlannerPlannerFoodResponse],
 * the planner's food shape). Writing: the item's own class.
 */
class MealItemPlannerGeneratorAdapter : JsonDeserializer<PlannerMealItem>, JsonSerializer<PlannerMealItem> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PlannerMealItem {
        if (!json.isJsonObject) throw JsonParseException("A planner meal item must be an object: $json")
        val item = json.asJsonObject
        val isRecipe = item.has("servings_per_recipe") || item.has("ingredient_count")
        return if (isRecipe) {
            context.deserialize<RecipeElasticV2>(item, RecipeElasticV2::class.java)
        } else {
            context.deserialize<PlannerPlannerFoodResponse>(item, PlannerPlannerFoodResponse::class.java)
        }
    }

    override fun serialize(src: PlannerMealItem, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
