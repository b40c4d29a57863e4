package createfood

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import foodcategory.FoodCategory
import java.util.Date

/**
 * Builds a food from the create food form, in the form's own names, onto [Food]'s constructor.
 * foodGroup is the group label kept in [Food.category] and category the [FoodCategory]; the
 * serving name and weight are the total serving, portions the servings and nutritionLabels the
 * custom servings, sumPerQuantity the nutrition label, auxConteoServings the objectId,
 * measureUnit the energy unit and foodVersion the version. Food has no field for isEdited,
 * isAllDataEnough, isExperiment or languageCode: they are accepted and not kept. The fields the
 * form does not give take the values a food read from its stored document starts with.
 */
fun Food.Companion.create(
    creationDate: Date,
    isOfficial: Boolean,
    foodGroup: String,
    country: String,
    name: String,
    brand: String,
    barCode: List<String>,
    servingName: String,
    servingWeight: Double,
    servingUnit: String,
    portions: List<Serving>,
    nutritionLabels: List<Serving>,
    sumPerQuantity: NutritionLabel,
    category: FoodCategory?,
    languageSearch: String,
    isEdited: Boolean,
    auxConteoServings: String,
    firestoreId: String?,
    isUserCreated: Boolean,
    isAllDataEnough: Boolean,
    measureUnit: String,
    isExperiment: Boolean,
    languageCode: String,
    nutrients: Nutrients?,
    foodVersion: Int?,
): Food =
    Food(
        mealUID = "",
        name = name,
        registrationDate = creationDate,
        category = foodGroup,
        country = country,
        firestoreId = firestoreId,
        isCreatedByUser = isUserCreated,
        isFavorite = false,
        objectId = auxConteoServings,
        selectedNumberOfServingsRaw = "1.0",
        servingUnit = servingUnit,
        totalServingName = servingName,
        totalServingSize = servingWeight,
        servingsCustom = nutritionLabels,
        servings = portions,
        nutritionLabel = sumPerQuantity,
        selectedNumberOfServingType = "number",
        language = languageSearch,
        isObvaBexShare = false,
        repetitiveRegularItemUID = null,
        userUID = null,
        barCodes = barCode,
        brand = brand,
        cookingState = null,
        isVerified = isOfficial,
        shoppingCategory = "",
        sizeConversionFactor = 1.0,
        tropicalizedName = null,
        energyUnit = measureUnit,
        isGeneratedByAI = false,
        nutritionTableType = null,
        subcollection = "default",
        nutritionalScore = null,
        nutrients = nutrients,
        foodCategory = category,
        foodSubcategory = null,
        ingredients = null,
        processingLevel = null,
        primaryAllergens = null,
        secondaryAllergens = null,
        version = foodVersion,
        ghostServing = null,
    )
