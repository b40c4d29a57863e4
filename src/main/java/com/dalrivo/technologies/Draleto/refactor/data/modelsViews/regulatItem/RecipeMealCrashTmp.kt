/*
 * Holds a full set of recipe fields, with the registration date kept as text, and turns them into
 * a Recipe model through toRecipe. Each field is passed across by name, and each food is converted
 * through its own toFood. The registration date is not parsed; it is replaced by the moment of
 * conversion. The class and most of its later properties are open, so a subclass can override
 * those values, and toRecipe then reads the overridden ones.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTags

import java.util.Date

/**
 * Each constructor parameter maps onto the Recipe named argument of the same name, with two
 * exceptions: toRecipe never reads registrationDate, and nutritionScore becomes Recipe's
 * nutritionalScore. Only uid, uniqueID, order, likes, dislikes and allowPublic have defaults, so
 * the caller must supply every other value.
 */
open class RecipeMealCrashTmp (
    var uid: Int=0,
    var uniqueID: String="",
    var mealUID: String,
    var name: String,
    var registrationDate: String,
    var isEaten: Boolean,
    var order: Int = -1,
    var category: String,
    var country: String,
    var firestoreId: String?,
    val isCreatedByUser: Boolean,
    var isFavorite: Boolean,
    var objectId: String,
    var selectedNumberOfServingsRaw: String,
    val servingUnit: String,
    val totalServingName: String,
    val totalServingSize: Double,
    var nutritionLabel: NutritionLabel,
    var servingsCustom: List<Serving>,
    var servings: List<Serving>,
    var selectedNumberOfServingType: String,
    var language: String,
    var isObvaBexShare: Boolean,
    var repetitiveRegularItemUID: String?,
    open var userUID: String?,
    open var servingsPerRecipe: Int,
    open var cookingSteps: List<String>,
    open var difficultyLevel: Int,
    open var preparationTime: Int,
    open var pictureUrl: String?,
    open var picture: ByteArray?,
    open val iconName: String,
    open var isModifiedByPlanner: Boolean,
    open val recipeTags: RecipeTags,
    open var foods: ArrayList<FoodMealCrahTmp>,
    open var defaultServings: Double,
    open val author: AuthorMealItem,
    open val likes: Int? = null,
    open val dislikes: Int? = null,
    open var allowPublic: Boolean? = null,
    open val isGeneratedByAI: Boolean,
    open val nutritionTableType: String?,
    open val nutritionScore: Int?,
    open val subcollection: String?,
    open val brand: String?,
    open val nutrients:Nutrients?,
    val selectedBoiledSizeInGrams: Double?)
    {
        // Builds a new Recipe on each call, so two calls give distinct objects whose
        // registrationDate values differ by the time between them. Even when the stored
        // registrationDate string holds a date, the result carries the current clock time.
        fun toRecipe(): Recipe {
            // foods is the only field rebuilt here: each FoodMealCrahTmp goes through toFood and
            // the results fill a fresh ArrayList, so an empty list yields an empty one. The other
            // lists, the picture bytes and the label objects are handed over by this method
            // without copying.
            return Recipe(
                uid = uid,
                uniqueID = uniqueID,
                mealUID = mealUID,
                name = name,
                registrationDate = Date(),
                isEaten = isEaten,
                order = order,
                category = category,
                country = country,
                firestoreId = firestoreId,
                isCreatedByUser = isCreatedByUser,
                isFavorite = isFavorite,
                objectId = objectId,
                selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
                servingUnit = servingUnit,
                totalServingName = totalServingName,
                totalServingSize = totalServingSize,
                nutritionLabel = nutritionLabel,
                servingsCustom = servingsCustom,
                servings = servings,
                selectedNumberOfServingType = selectedNumberOfServingType,
                language = language,
                isObvaBexShare = isObvaBexShare,
                repetitiveRegularItemUID = repetitiveRegularItemUID,
                nutritionalScore = nutritionScore,
                userUID = userUID,
                servingsPerRecipe = servingsPerRecipe,
                cookingSteps = cookingSteps,
                difficultyLevel = difficultyLevel,
                preparationTime = preparationTime,
                pictureUrl = pictureUrl,
                picture = picture,
                iconName = iconName,
                isModifiedByPlanner = isModifiedByPlanner,
                recipeTags = recipeTags,
                foods = ArrayList(foods.map { it.toFood() }),
                defaultServings = defaultServings,
                author = author,
                likes = likes,
                dislikes = dislikes,
                allowPublic = allowPublic,
                isGeneratedByAI = isGeneratedByAI,
                nutritionTableType = nutritionTableType,
                subcollection = subcollection,
                brand = brand,
                nutrients = nutrients,
                selectedBoiledSizeInGrams = selectedBoiledSizeInGrams
            )
        }
    }
