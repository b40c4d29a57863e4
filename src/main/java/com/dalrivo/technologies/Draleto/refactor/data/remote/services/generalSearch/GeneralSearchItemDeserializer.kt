package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a general search hit's source as its concrete kind: a recipe ([RecipeElasticV2]) when the
 * source carries the recipe-only fields (servings_per_recipe, ingredient_count), else a food
 * ([FoodElasticV2]). Registered for [GeneralSearchItem] on the AI client's and the coach replies' Gson.
 */
class GeneralSearchItemDeserializer : JsonDeserializer<GeneralSearchItem> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GeneralSearchItem {
        if (!json.isJsonObject) throw JsonParseException("A general search source must be an object: $json")
        val source = json.asJsonObject
        val isRecipe = source.has("servings_per_recipe") || source.has("ingredient_count")
        return if (isRecipe) {
            context.deserialize<RecipeElasticV2>(source, RecipeElasticV2::class.java)
        } else {
            context.deserialize<FoodElasticV2>(source, FoodElasticV2::class.java)
        }
    }
}
