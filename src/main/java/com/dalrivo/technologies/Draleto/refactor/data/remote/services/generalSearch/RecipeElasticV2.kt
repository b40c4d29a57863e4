/*
 * Converts a recipe search hit, read by Gson from snake_case JSON, into the app's local Recipe
 * model and forms derived from it. toRecipe is the base conversion: it builds a Recipe through
 * Recipe.create from this hit's fields, turns the tag labels into RecipeTags flags and makes sure
 * a custom serving is selected. Every other conversion calls toRecipe first and then changes the
 * result for its own caller: the AI-created flow, a flow that assigns a new uniqueID and resets
 * food servings, and the planner flow that fetches servings and formats the name.
 * convertSourceToTallariaMealItem builds one RecipeTallaria for each user serving in a
 * text-to-food response, logs any failure to Crashlytics and drops that entry.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ProductItemServing as ServingGeneralSearchResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import android.util.Log
import cd.Category
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTags
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.calculateServingDetails
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.nameWithoutNumberToTallariaCollection
import java.util.Date
import java.util.UUID
import app.notifications4.RecipeNameFormatter
import app.notifications4.toArrayList

data class RecipeElasticV2(
    @SerializedName("object_id") override val objectId: String,
    @SerializedName("old_id") val oldId: Long? = null,
    @SerializedName("public_id") val publicId: String? = null,
    override val collection: String,
    override val subcollection: String,
    val identifier: String,
    val slug: String,
    val name: String,
    val length: Int,
    val country: String,
    val language: String,
    val source: String,
    val subtype: String,
    val relevance: Double,
    val popularity: Double,
    @SerializedName("category_uid") val categoryUid: String,
    val category: RecipeCategory,
    override val servings: List<ServingGeneralSearchResponse>,
    @SerializedName("has_servings") override val hasServings: Boolean,
    @SerializedName("servings_per_recipe") val servingsPerRecipe: Int,
    @SerializedName("default_servings") val defaultServings: Int,
    @SerializedName("cooking_steps") val cookingSteps: List<String>?,
    @SerializedName("difficulty_level") val difficultyLevel: Int,
    @SerializedName("total_time") val totalTime: Int,
    @SerializedName("ingredient_count") val ingredientCount: Int,
    val ingredients: List<FoodElasticV2>,
    @SerializedName("category_slugs") val categorySlugs: String,
    val calories: Double,
    val protein: Double,
    val carbs: Double,
    @SerializedName("net_carbs") val netCarbs: Double,
    val fat: Double,
    @SerializedName("macros_per_serving") override val macrosPerServing: RecipeMacros,
    val image: RecipeImage,
    @SerializedName("alt_image") val altImage: RecipeImage,
    @SerializedName("nutrition_table_type") val nutritionTableType: NutritionTableType?,
    val complexity: Complexity,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("is_indexable") val isIndexable: Boolean,
    @SerializedName("is_searchable") override val isSearchable: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_generated_by_ai") override val isGeneratedByAi: Boolean,
    val tags: List<Tag>? = null,
    val version: Int
) : PlannerMealItem(), GeneralSearchItem, RecipeSearchSource {


    /**
    Seccion de determinacion de servings similares INIT
     */

    fun convertSourceToTallariaMealItem(
        user: User,
        mealItemTextToFoodResponse: MealItemTextToFoodResponse,
        tallariaUID: String,
        isFromTallariaVoice: Boolean = false,
    ): List<RegularItem> {
        // Each user serving yields at most one RegularItem, so an empty userServing list returns
        // an empty result.
        val userServing = mealItemTextToFoodResponse.userServing
        val cleanFoods = mutableListOf<RegularItem>()

        userServing.forEach {
            // The try sits inside the loop, so an exception skips only the current user serving
            // and the others are still converted.
            val tallariaRecipe: RecipeTallaria? = try {


                // The serving details are matched against this hit's servings, and the chosen
                // quantity and type are copied onto a fresh Recipe before it becomes a
                // RecipeTallaria.
                val servingCalculationResult = it.calculateServingDetails(originalServings = this@RecipeElasticV2.servings)
                val recipe = this.toRecipe().copy(
                    selectedNumberOfServingsRaw = servingCalculationResult.selectedNumberOfServingsRaw,
                    selectedNumberOfServingType = servingCalculationResult.selectedNumberOfServingType
                )
                val recipeTallaria = recipe.toRecipeTallaria()

                if (recipeTallaria.uniqueID == UUID.randomUUID().toString()) {

                } else {

                }

                // Unit serving names are cleared before servings are fetched at the next step.
                // originalServingUnit and originalServingSize are read only after that fetch, so
                // they reflect the fetched state.
                recipeTallaria.clearUnitServingNames()

                recipeTallaria.fetchListServingFromGeneralSearchV3(user, true)
                recipeTallaria.originalServingUnit = recipeTallaria.nameWithoutNumberToTallariaCollection
                // The selected serving count is stored as its string form, not as a number.
                recipeTallaria.originalServingSize = recipeTallaria.selectedNumberOfServing.toString()

                // The match types come from the same serving calculation that set the selected
                // quantity and type, so all four values describe one match.
                recipeTallaria.matchTypeQuantity = servingCalculationResult.matchTypeQuantity
                recipeTallaria.matchTypeServing = servingCalculationResult.matchTypeServing

                // Ingredients whose selected serving passes validateIfItIsServingsDefault are
                // replaced by a fresh food built from the response. All other ingredients are
                // changed in place, getting basic servings and a size check, and are kept. The
                // mapped list is then collected back into an ArrayList.
                recipeTallaria.foods = recipeTallaria.foods.map { ing ->
                    val food = if (ing.selectedServing.validateIfItIsServingsDefault())
                        mealItemTextToFoodResponse.convertRecipeIngredientToTallariaFood(
                            ingredient = ing,
                            user = user,
                            tallariaUID = tallariaUID
                        )
                    else {
                        ing.addBasicServings(true)
                        ing.validateIngredientServingIsGreater(user)
                        ing
                    }



                    food
                }.toArrayList()

                recipeTallaria

            } catch (e: Exception) {
                // The exception text is stored as a custom key before recordException, so it is
                // attached to the report. Returning null makes the let below skip this entry.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().setCustomKey("ERROR_TALLARIA_PARSE", "$e")
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }

            tallariaRecipe?.let { cleanFoods.add(it) }

        }

        // The items keep the order of userServing, minus any entries that threw.
        return cleanFoods
    }




    /**
    Seccion de determinacion de servings similares END
     */

    fun toRecipe(isFromRechange: Boolean = false): Recipe {
        val namePrueba = this.name
        // The category is logged under a tag that includes the recipe name.
        Log.d("category_uid$namePrueba", this.category.toString())
        // When tags is null the list is empty, so every RecipeTags flag below is false.
        val tagsList = this.tags?.map { it.label } ?: emptyList()
        // servings.first() throws NoSuchElementException when servings is empty. originalServings
        // and servings come from two separate map calls, so they are two distinct lists. The
        // language code and version are fixed values, not taken from the hit.
        return Recipe.create(
            name = name,
            date = Date(),
            categoryId = Category.findCategory(category.name).id,
            country = country,
            description = null,
            objectId = objectId,
            version = "1.0",
            unit = this.servings.first().unit,
            nutritionLabel = NutritionLabel(),
            originalServings = this.servings.map { it.toServing() },
            servings = this.servings.map { it.toServing() },
            servingType = this.servings.first().type,
            languageCode = "ES",
            sourceUrl = null,
            externalId = null,
            servingsPerRecipe = servingsPerRecipe,
            cookingSteps = cookingSteps ?: emptyList(),
            difficultyLevel = difficultyLevel,
            totalTime = totalTime,
            image = if (isFromRechange) altImage.fullSize.ifEmpty { image.fullSize } else image.fullSize,
            thumbnailUrl = image.thumbnail ?: "",
            isPrivate = false,
            tags = RecipeTags(
                isLowCalorie = tagsList.contains("lowCalorie"),
                isHighProtein = tagsList.contains("highInProtein"),
                isLowCarb = tagsList.contains("lowInCarbs"),
                isKeto = tagsList.contains("keto"),
                isLowFat = tagsList.contains("lowInFat"),
                isLowSodium = tagsList.contains("lowInSodium"),
                isLowSugar = tagsList.contains("lowInSugars"),
                isHighFiber = tagsList.contains("highInFiber"),
                isVegan = tagsList.contains("vegan"),
                isVegetarian = tagsList.contains("vegetarian"),
                isBreakfast = tagsList.contains("breakfast"),
                isLunch = tagsList.contains("lunch"),
                isDinner = tagsList.contains("dinner"),
                isSnack = tagsList.contains("midAfternoon"),
                isSmallMeal = tagsList.contains("midMorning"),
                isPreWorkout = tagsList.contains("preWorkout"),
                isPostWorkout = tagsList.contains("postWorkout"),
                isGlutenFree = tagsList.contains("glutenFree"),
                isSweet = tagsList.contains("sweet"),
                isSalty = tagsList.contains("salty"),
                isDessert = tagsList.contains("dessert"),
                isLactoseFree = tagsList.contains("lactoseFree"),
                isSoupOrCream = tagsList.contains("soupsandcreams"),
                isSalad = tagsList.contains("salad"),
                isShake = tagsList.contains("shake"),
                isSauceOrDressing = tagsList.contains("saucesanddressings"),
                isSide = tagsList.contains("side") && tagsList.contains("salad"),
                isOven = tagsList.contains("oven"),
                isSaladDressing = tagsList.contains("saladdressing"),
                isBlend = tagsList.contains("shake"),
                isSandwich = tagsList.contains("sandwich"),
                isAppetizer = tagsList.contains("saucesanddressings"),
                isRiceWraps = tagsList.contains("tortilla"),
                isBowl = tagsList.contains("soupsandcreams"),
                isHookingFree = tagsList.contains("shellfishfree"),
                isMicrowave = tagsList.contains("microwave"),
                isNoCook = tagsList.contains("nocooking"),
                isStove = tagsList.contains("stove"),
                isMainDish = tagsList.contains("side") && !tagsList.contains("salad")
            ),
            ingredients = ArrayList(this.ingredients.map { it.toFood() }),
            defaultServings = this.defaultServings.toDouble(),
            author = AuthorMealItem(),
            isGeneratedByAi = this.isGeneratedByAi,
            nutritionTableType = this.nutritionTableType?.value,
            subcollection = this.subcollection,
            videoUrl = null,
            shareUrl = null
        ).apply {
            // When no custom serving is selected, the first one is marked selected. An empty
            // servingsCustom list is left unchanged.
            servingsCustom.find { it.isSelected } ?: servingsCustom.firstOrNull()?.let { it.isSelected = true }
        }
    }

    // Returns the toRecipe result with the same selected-serving rule applied. If a serving is
    // already selected, nothing changes.
    fun toRecipeCreatedByAI(): Recipe{
        return toRecipe().apply {
            servingsCustom.find { it.isSelected } ?: servingsCustom.firstOrNull()?.let { it.isSelected = true }
        }
    }

    fun toRecipeDraletoBelderia(isFromRechange: Boolean = false): Recipe{
        return toRecipe(isFromRechange).apply {
            // A new random uniqueID is set on every call, so two calls on the same hit produce
            // recipes with different IDs.
            uniqueID = UUID.randomUUID().toString()
            foods.forEach {
                // This throws if any food has no custom servings. It marks the first serving as
                // selected without clearing the others.
                it.servingsCustom.first().isSelected = true
            }
            // Names are cleared on each food first, then on the recipe, and
            // validate100gForRecipeWithIA runs last, on the cleared state.
            foods.forEach {
                it.clearUnitServingNames()
            }
            clearUnitServingNames()
            validate100gForRecipeWithIA()
        }
    }

    fun toRecipePlanner(user: User, refactorText: RecipeNameFormatter ): Recipe{
        return toRecipe().apply {
            // Servings are fetched for the recipe with the user's data, then for each ingredient.
            // The name is reformatted last, using the recipe's current name and country.
            fetchListServingFromGeneralSearchV3(user, true)
            foods.forEach {
                it.fetchListServingFromGeneralSearchForIngridient()
            }
            this.name = refactorText.formatName(this.name, this.country, true)
        }
    }

}
