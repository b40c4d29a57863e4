package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import android.content.Context
import com.google.gson.GsonBuilder
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeTagsForRecycler
import app.meal.SortOption

data class RecipeFilterRemoteRequest(
    val attributes: List<String> = emptyList(),  // Lista de atributos (puede ser vacía)
    val carb_meal_goal: Int = 0,  // Meta de carbohidratos para la comida (puede ser 0)
    val country: String = "",  // País (puede ser una cadena vacía)
    val fat_meal_goal: Int = 0,  // Meta de grasas para la comida (puede ser 0)
    val flavors: List<String> = emptyList(),  // Lista de sabores (puede ser vacía)
    val keyword_ids: List<Int> = emptyList(),  // Lista de IDs de palabras clave (puede ser vacía)
    val max_calories: Int = 0,  // Máximas calorías (puede ser 0)
    val max_total_time: Int = 0,  // Máximo tiempo total (puede ser 0)
    val meal: List<String> = emptyList(),  // Lista de comidas (puede ser vacía)
    val min_calories: Int = 0,  // Mínimas calorías (puede ser 0)
    val preferences: List<String> = emptyList(),  // Lista de preferencias (puede ser vacía)
    val protein_meal_goal: Int = 0,  // Meta de proteínas para la comida (puede ser 0)
    val sort: String? = null,  // Opción de ordenamiento (puede ser nula)
    val special: List<String> = emptyList(),  // Lista de especiales (puede ser vacía)
    val tools: List<String> = emptyList(),  // Lista de herramientas (puede ser vacía)
    val size: Int = 25,  // Tamaño por defecto
    var start_at: Int = 0,  // Posición de inicio (puede ser 0)
    var filterData: FilterData,  // Un objeto FilterData (se requiere en el constructor)
    var language: String  // idioma (obligatorio)
) {

    // Función para construir el JSON
    fun toJson(): String {
        // serializeNulls makes a null sort appear as "sort": null in the JSON instead of being
        // left out. Every property is serialized, including filterData and language.
        val gson = GsonBuilder().apply {
            this.serializeNulls()
        }.create()
        return gson.toJson(this)
    }

    // El idioma no forma parte de la igualdad ni del hash
    override fun equals(other: Any?): Boolean {
        // Equality covers every constructor property except language, so two requests that differ
        // only in language compare equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecipeFilterRemoteRequest
        if (attributes != other.attributes) return false
        if (carb_meal_goal != other.carb_meal_goal) return false
        if (country != other.country) return false
        if (fat_meal_goal != other.fat_meal_goal) return false
        if (flavors != other.flavors) return false
        if (keyword_ids != other.keyword_ids) return false
        if (max_calories != other.max_calories) return false
        if (max_total_time != other.max_total_time) return false
        if (meal != other.meal) return false
        if (min_calories != other.min_calories) return false
        if (preferences != other.preferences) return false
        if (protein_meal_goal != other.protein_meal_goal) return false
        if (sort != other.sort) return false
        if (special != other.special) return false
        if (tools != other.tools) return false
        if (size != other.size) return false
        if (start_at != other.start_at) return false
        if (filterData != other.filterData) return false
        return true
    }

    // This must use exactly the fields equals compares, language excluded, so equal requests
    // always hash alike. Int fields are added directly, and overflow simply wraps.
    override fun hashCode(): Int {
        var result = attributes.hashCode()
        result = 31 * result + carb_meal_goal
        result = 31 * result + country.hashCode()
        result = 31 * result + fat_meal_goal
        result = 31 * result + flavors.hashCode()
        result = 31 * result + keyword_ids.hashCode()
        result = 31 * result + max_calories
        result = 31 * result + max_total_time
        result = 31 * result + meal.hashCode()
        result = 31 * result + min_calories
        result = 31 * result + preferences.hashCode()
        result = 31 * result + protein_meal_goal
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + special.hashCode()
        result = 31 * result + tools.hashCode()
        result = 31 * result + size
        result = 31 * result + start_at
        result = 31 * result + filterData.hashCode()
        return result
    }

    companion object {
        // Función para crear una solicitud con los datos de filtro de receta y contexto
        fun createRecipeFilterRequestWithFilterData(
            filterDataForYou: FilterData,
            currentDailyRecord: DailyRecord,
            fetchSelectedPlannerFoodsIds: ArrayList<String>,
            filteredSelected: SortOption?,
            user: User,
            context: Context
        ): RecipeFilterRemoteRequest {
            // Solo con una única comida seleccionada se toman sus metas de macronutrientes
            val mealToGetCarbsFatsAndProtein: Meal? = if (filterDataForYou.fetchMealsSelectedToRequest(context, user).size == 1) {
                // The selection is fetched again here rather than reused, and the earlier check
                // guarantees exactly one element, so first() cannot throw.
                val itemName = filterDataForYou.fetchMealsSelectedToRequest(context, user).first().itemName
                // Any unrecognized item name maps to 4, the same index as "dinner".
                val mealType = when (itemName) {
                    "breakfast" -> 0
                    "midMorning" -> 1
                    "lunch" -> 2
                    "midAfternoon" -> 3
                    "dinner" -> 4
                    else -> 4
                }

                // This is null when the day record has no meal of that type, so the goals below
                // fall back to 1.
                currentDailyRecord.meals.firstOrNull { it.mealTypeModel.id == mealType }
            } else {
                // With zero or several meals selected there is no single meal, and every macro
                // goal becomes 1.
                null
            }

            // Atributos para la solicitud
            val attributesForRequest = filterDataForYou.fetchAttributesSelectedToRequest(context).map { it.itemName }
            // Proteínas, carbohidratos y grasas objetivo
            val proteinMealGoal: Int = (mealToGetCarbsFatsAndProtein?.targetCarbs ?: 1.0).toInt()
            // toInt truncates toward zero, so a target of 45.8 is sent as 45.
            val carbMealGoal: Int = (mealToGetCarbsFatsAndProtein?.targetFats ?: 1.0).toInt()
            val fatMealGoal: Int = (mealToGetCarbsFatsAndProtein?.targetProteins ?: 1.0).toInt()
            val country = user.country
            // Flavores seleccionados
            val flavorsForRequest = filterDataForYou.fetchFlavorSelectedToRequest(context).map { it.itemName }
            // Máximas y mínimas calorías
            val maxCalories = filterDataForYou.rangeCalories.second.toInt()
            // This is passed through unchanged. Whether 0 means "no limit" is decided by the
            // server, not here.
            val maxTimeDuration = filterDataForYou.timeDuration
            // Comidas seleccionadas
            val mealsForRequest = filterDataForYou.fetchMealsSelectedToRequest(context, user).map { it.itemName }
            // The calorie range is truncated, so (150.9, 600.4) is sent as min 150 and max 600.
            val minCalories = filterDataForYou.rangeCalories.first.toInt()
            // Preferencias seleccionadas
            val preferencesForRequest = filterDataForYou.fetchPreferencesSelectedToRequest(context).map { it.itemName }
            // Ordenación
            val sortForRequest: String? = if (filteredSelected != null) filteredSelected.key else null
            // Especiales seleccionados
            val specialsForRequest = filterDataForYou.fetchSpecialsSelectedToRequest(context).map { it.itemName }
            // IDs de keywords
            val keywordIdsForRequest = fetchSelectedPlannerFoodsIds.mapNotNull {
                // Ids that are not valid integers are silently dropped, so ["12", "abc", "7"]
                // becomes [12, 7].
                it.toIntOrNull()
            }
            // Herramientas seleccionadas
            val toolsForRequest = filterDataForYou.fetchToolsSelectedToRequest(context).map { it.itemName }
            // The language comes from databaseLanguage, not from the device locale.
            val language = user.databaseLanguage
            // A new request always starts at the first page, with start_at 0 and 25 items. Callers
            // page forward by changing start_at, which is the only mutable paging field.
            return RecipeFilterRemoteRequest(
                attributes = attributesForRequest,
                carb_meal_goal = proteinMealGoal,
                country = country,
                fat_meal_goal = carbMealGoal,
                flavors = flavorsForRequest,
                keyword_ids = keywordIdsForRequest,
                max_calories = maxCalories,
                max_total_time = maxTimeDuration,
                meal = mealsForRequest,
                min_calories = minCalories,
                preferences = preferencesForRequest,
                protein_meal_goal = fatMealGoal,
                sort = sortForRequest,
                special = specialsForRequest,
                tools = toolsForRequest,
                size = 25,
                start_at = 0,
                filterData = filterDataForYou,
                language = language
            )
        }
    }
}
