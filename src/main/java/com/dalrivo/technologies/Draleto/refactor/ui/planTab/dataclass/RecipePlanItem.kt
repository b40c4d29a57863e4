/*
 * Models one recipe entry of a plan and moves it between two forms: a loosely typed map, such as a
 * Firestore document gives, and the local RecipeModel. The companion factory reads the map and
 * hands the nested servings, foods and tags to each of their own parsing factories. It then
 * assembles the item. toRecipeModel goes the other way and calls the matching converter on each
 * nested part. No state is shared between instances, and the two directions do not depend on any
 * call order.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp

import com.google.gson.annotations.SerializedName as JsonKey

import helpers.getBoolean
import helpers.getDouble

import androidx.annotation.Keep

import com.google.firebase.Timestamp

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients

import java.io.Serializable
import java.util.Date

import kotlin.jvm.JvmField
import kotlin.jvm.Transient

@Keep
data class RecipePlanItem(
    @Transient override var type: String,
    @Transient override var uniqueID: String,
    @Transient override var repetitiveRegularItemUID: String?,
    @JsonKey("user_uid") var userUID: String?,
    @JsonKey("name") val name: String,
    @JsonKey("registration_date") @ServerTimestamp val registrationDate: Date,
    @JsonKey("registration_date_meal") @ServerTimestamp val registrationDateMeal: Date,
    @JvmField @JsonKey("is_eaten") val isEaten: Boolean,
    @JsonKey("order") val order: Int,
    @JsonKey("calories") val calories: Double,
    @JsonKey("proteins") val proteins: Double,
    @JsonKey("carbs") val carbs: Double,
    @JsonKey("fats") val fats: Double,
    @JsonKey("fat_trans") val fatTrans: Double?,
    @JsonKey("fat_sat") val fatSat: Double?,
    @JsonKey("sodium") val sodium: Double?,
    @JsonKey("salt") val salt: Double?,
    @JsonKey("fiber") val fiber: Double?,
    @JsonKey("sugar") val sugar: Double?,
    @JsonKey("object_id") val objectID: String?,
    @JvmField @JsonKey("is_created_by_user") val isCreatedByUser: Boolean,
    @JvmField @JsonKey("is_favorite") val isFavorite: Boolean,
    @JsonKey("category") var category: String,
    @JsonKey("servings") val servings: List<ServingPlanItem>,
    @JsonKey("country") val country: String,
    @JsonKey("firestore_id") val firestoreId: String?,
    @JsonKey("selected_number_of_servings_raw") val selectedNumberOfServingsRaw: String,
    @JsonKey("selected_number_of_serving_type") val selectedNumberOfServingType: String,
    @JsonKey("author_id") val authorID: String?,
    @JsonKey("preparation_time") val preparationTime: Int,
    @JsonKey("difficulty_level") val difficultyLevel: Int,
    @JsonKey("servings_per_recipe") val servingsPerRecipe: Int,
    @JsonKey("cooking_steps") val cookingSteps: List<String>,
    @JsonKey("foods") val foods: Map<String, FoodPlanItem>,
    @JsonKey("tags") val tags: RecipeTagsPlanItem,
    @JvmField @JsonKey("is_modified_by_planner") val isModifiedByPlanner: Boolean,
    @JsonKey("icon_name") var iconName: String,
    @JsonKey("picture_url") val pictureURL: String?,
    @JvmField @JsonKey("is_generated_by_ai") val isGeneratedByAI: Boolean,
    @JsonKey("nutrition_table_type") val nutritionTableType: String?,
    @JsonKey("subcollection") val subcollection: String?,
    @JsonKey("nutritional_score") val nutritionalScore: Int?,
    val brand: String?,
    val nutrients: Nutrients?,
    val selectedBoiledSizeInGrams: Double?
) : RegularItemPlanItem(type, uniqueID, repetitiveRegularItemUID), Serializable {

    companion object {
        /**
         * Each cast without `?` throws if its key is missing or holds another type, so a malformed
         * map fails here rather than giving a partial item.
         */
        fun fetchRecipePlanItemHashMap(hashMap: HashMap<String, Any?>): RecipePlanItem {
            val servingsHashMaps = hashMap["servings"] as ArrayList<HashMap<String, Any?>>
            val servings = mutableListOf<ServingPlanItem>()
            // The servings keep the order of the source list, and toRecipeModel depends on that
            // order because it takes the first element's unit.
            for (servingHashMap in servingsHashMaps) {
                servings.add(ServingPlanItem.fetchServingPlanItemHashMap(servingHashMap))
            }
            val foodsHashMaps = hashMap["foods"] as Map<*, *>
            val foods = mutableMapOf<String, FoodPlanItem>()
            // The result is keyed by each food's own uniqueID, not by the source map's key. If two
            // entries parse to the same uniqueID, the later one overwrites the earlier one.
            for (entry in foodsHashMaps.entries) {
                val foodHashMap = entry.value as HashMap<String, Any?>
                val food = FoodPlanItem.fetchFoodPlanItemHashMap(foodHashMap)
                foods[food.uniqueID] = food
            }

            val tagsHashMap = hashMap["tags"] as HashMap<String, Any?>
            val tags = RecipeTagsPlanItem.fetchRecipeTagsPlanItemHashMap(tagsHashMap)

            // Numeric fields go through getDouble and then toInt(), which truncates toward zero,
            // so a stored 2.9 for order becomes 2.
            return RecipePlanItem(
                type = hashMap["type"].toString(),
                uniqueID = hashMap["uniqueID"].toString(),
                repetitiveRegularItemUID = hashMap["repetitiveRegularItemUID"] as? String,
                name = hashMap["name"].toString(),
                registrationDate = (hashMap["registrationDate"] as Timestamp).toDate(),
                registrationDateMeal = (hashMap["registrationDateMeal"] as Timestamp).toDate(),
                isEaten = hashMap.getBoolean("isEaten"),
                order = hashMap.getDouble("order").toInt(),
                calories = hashMap.getDouble("calories"),
                proteins = hashMap.getDouble("proteins"),
                carbs = hashMap.getDouble("carbs"),
                fats = hashMap.getDouble("fats"),
                fatTrans = hashMap["fatTrans"]?.toString()?.toDouble(),
                fatSat = hashMap["fatSat"]?.toString()?.toDouble(),
                sodium = hashMap["sodium"]?.toString()?.toDouble(),
                salt = hashMap["salt"]?.toString()?.toDouble(),
                fiber = hashMap["fiber"]?.toString()?.toDouble(),
                sugar = hashMap["sugar"]?.toString()?.toDouble(),
                objectID = hashMap["objectID"]?.toString(),
                isCreatedByUser = hashMap.getBoolean("isCreatedByUser"),
                isFavorite = hashMap.getBoolean("isFavorite"),
                category = hashMap["iconName"].toString(),
                servings = servings,
                country = hashMap["country"].toString(),
                firestoreId = hashMap["firestoreId"]?.toString(),
                selectedNumberOfServingsRaw = hashMap["selectedNumberOfServingsRaw"].toString(),
                selectedNumberOfServingType = hashMap["selectedNumberOfServingType"].toString(),
                authorID = hashMap["authorID"]?.toString(),
                preparationTime = hashMap.getDouble("preparationTime").toInt(),
                difficultyLevel = hashMap.getDouble("difficultyLevel").toInt(),
                servingsPerRecipe = hashMap.getDouble("servingsPerRecipe").toInt(),
                cookingSteps = hashMap["cookingSteps"] as ArrayList<String>,
                foods = foods,
                tags = tags,
                isModifiedByPlanner = hashMap.getBoolean("isModifiedByPlanner"),
                iconName = hashMap["iconName"].toString(),
                pictureURL = hashMap["pictureURL"]?.toString(),
                userUID = hashMap["userUID"].toString(),
                isGeneratedByAI = hashMap["isGeneratedByAI"].toString().toBooleanStrictOrNull() ?: false,
                nutritionTableType = hashMap["nutritionTableType"]?.toString() ?: "owned",
                subcollection = hashMap["subcollection"] as? String,
                nutritionalScore = hashMap["nutritionalScore"]?.toString()?.toIntOrNull(),
                brand = hashMap["brand"] as? String,
                nutrients = Nutrients.mapFromFirebase(hashMap, true),
                selectedBoiledSizeInGrams = hashMap["selectedBoiledSizeInGrams"]?.toString()?.toDoubleOrNull()
            )
        }
    }

    // mealUID defaults to an empty string and is passed both to the model and to every food's
    // toFoodModel. The arguments are positional, so their order must match the RecipeModel
    // constructor exactly.
    fun toRecipeModel(mealUID: String = ""): RecipeModel {
        // servings.first() below throws NoSuchElementException if the servings list is empty. The
        // servings are mapped twice, so the model gets two separately built lists.
        return RecipeModel(
            uniqueID,
            mealUID,
            this.userUID,
            name,
            registrationDate,
            isEaten,
            order,
            category,
            country,
            firestoreId,
            isCreatedByUser,
            isFavorite,
            objectID?.toString(),
            selectedNumberOfServingsRaw,
            selectedNumberOfServingType,
            servings.first().unit,
            "",
            0.0,
            servings.map { it.toServingModel() },
            servings.map { it.toServingModel() },
            NutritionLabelModel(
                calories,
                proteins,
                fats,
                fatSat,
                fatTrans,
                carbs,
                sugar,
                fiber,
                sodium,
                salt
            ),
            tags.toRecipeTagsModel(),
            servingsPerRecipe,
            cookingSteps,
            difficultyLevel,
            preparationTime,
            pictureURL,
            null,
            iconName,
            isModifiedByPlanner,
            1.0,
            AuthorMealItem(authorID, null, ""),
            foods.values.map { foodPlanItem ->
                foodPlanItem.toFoodModel(mealUID).toFood()
            },
            isGeneratedByAI,
            nutritionTableType,
            repetitiveRegularItemUID,
            subcollection,
            nutritionalScore,
            brand,
            nutrients?.toNutrientsModel(),
            selectedBoiledSizeInGrams
        )
    }
}
