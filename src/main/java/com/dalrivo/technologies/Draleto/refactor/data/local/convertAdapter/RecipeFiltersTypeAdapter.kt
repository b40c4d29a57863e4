/*
 * Converts values typed as the RecipeFilter interface to and from Gson JSON by adding a string
 * "type" tag on the way out and reading it back on the way in. The serializer writes the object's
 * own fields and then appends the tag. The deserializer picks the concrete class from that tag and
 * lets Gson build it. The tag strings are the only link between the two directions, so both tables
 * must be changed together.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.convertAdapter

import app.bridge.UnknownTypeException

import app.meal.RecipeCookingTimeFilter
import app.meal.CourseFilterOption
import app.meal.CuisineFilterOption
import app.meal.DietFilterOption
import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.meal.MealTypes
import app.meal.RecipeCaloriesRangeFilter
import app.meal.RecipeFilter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Both directions are implemented in one class so that a single registration covers writing and
 * reading.
 */
class RecipeFiltersTypeAdapter : JsonSerializer<RecipeFilter>, JsonDeserializer<RecipeFilter> {

        override fun serialize(
            src: RecipeFilter?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement? {
            // A null filter is written as JSON null rather than being dropped, and it is read back
            // as null by deserialize.
            if (src == null) {
                return JsonNull.INSTANCE
            }
            // Asegúrate de que la interfaz se convierta correctamente
            val jsonObject = context.serialize(src).asJsonObject
            // The tag is not the class name. For example, a DietFilterOption is written with
            // "type":"FilterFlavor". Any other RecipeFilter type, including the calorie-range and
            // cooking-time filters, makes this throw UnknownTypeException.
            jsonObject.addProperty("type", when (src) {
                is MealTypes -> "FilterMeals"
                is MealTagOption -> "FilterAttributes"
                is DishTypeFilterOption -> "FilterSpecials"
                is CuisineFilterOption -> "FilterPreferences"
                is DietFilterOption -> "FilterFlavor"
                is CourseFilterOption -> "FilterTools"
                else -> throw UnknownTypeException("Unknown type: ${src.javaClass}")
            })
            return jsonObject
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): RecipeFilter? {
            // A missing element and an explicit JSON null both produce a null filter.
            if (json == null || json is JsonNull) {
                return null
            }
            // Convierte a JsonObject
            val jsonObject = json.asJsonObject
            // Lee la propiedad "type" del JsonObject
            val type = jsonObject["type"].asString ?: return null
            // The concrete class is passed to the context so that Gson builds that class from the
            // object's fields, and the extra "type" property is left in the object.
            // "FilterRecipeRangeCalories" and "FilterRecipeCookingTime" are accepted here even
            // though serialize never writes them, and any other tag throws.
            return when (type) {
                "FilterMeals" -> context.deserialize<MealTypes>(jsonObject, MealTypes::class.java)
                "FilterAttributes" -> context.deserialize<MealTagOption>(
                    jsonObject,
                    MealTagOption::class.java
                )
                "FilterSpecials" -> context.deserialize<DishTypeFilterOption>(
                    jsonObject,
                    DishTypeFilterOption::class.java
                )
                "FilterPreferences" -> context.deserialize<CuisineFilterOption>(
                    jsonObject,
                    CuisineFilterOption::class.java
                )
                "FilterFlavor" -> context.deserialize<DietFilterOption>(
                    jsonObject,
                    DietFilterOption::class.java
                )
                "FilterTools" -> context.deserialize<CourseFilterOption>(
                    jsonObject,
                    CourseFilterOption::class.java
                )
                "FilterRecipeRangeCalories" -> context.deserialize<RecipeCaloriesRangeFilter>(
                    jsonObject,
                    RecipeCaloriesRangeFilter::class.java
                )
                "FilterRecipeCookingTime" -> context.deserialize<RecipeCookingTimeFilter>(
                    jsonObject,
                    RecipeCookingTimeFilter::class.java
                )
                else -> throw UnknownTypeException("Unknown type: $type")
            }
        }

}
