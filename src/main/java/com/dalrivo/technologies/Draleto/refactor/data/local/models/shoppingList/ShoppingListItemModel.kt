package com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import java.util.Date

/**
 * Local model of one shopping-list entry. Its fields mirror a meal item plus shopping state
 * (isPurchased, shoppingCategory, units, totalPortion). uid defaults to 0 and isPurchased to
 * false, so a new entry starts unpurchased.
 */
data class ShoppingListItemModel(
    var uid: Int = 0,
    val uniqueID: String,

    var mealUID: String,
    var name: String,
    var registrationDate: Date,
    var isEaten: Boolean = false,
    val order: Int,
    val category: String,
    val country: String,
    var firestoreId:String?,
    val isCreatedByUser: Boolean,
    var isFavorite:Boolean,
    var objectId:String,

    var selectedNumberOfServingsRaw:String,
    var selectedNumberOfServingType:String,
    var servingUnit: String,
    val totalServingName:String,
    val totalServingSize:Double,
    val servingsCustom: List<ServingModel>,
    val servings: List<ServingModel>,
    val nutritionLabel: NutritionLabelModel,
    val barCodes: List<String>,
    val brand:String,
    val cookingState: String?,
    var isPurchased:Boolean = false,

    var isVerified:Boolean? = false,
    var selectedCokkingState:String = "",
    val shoppingCategory: String,
    val sizeConversionFactor: Double,
    var recipeUID: Int? = null,
    var units: Double,
    var totalPortion:Double,
    val userID: String,
    val energyUnit:String,
    val language:String,
    val imageUrl:String
){
    /**
     * Converts this model to a shopping list item
     */
    fun toShoppingList(): ShoppingListItem {
        // Maps this model onto the UI item field by field. Serving lists and the nutrition label
        // are converted element by element, so an empty list maps to an empty list.
        // tropicalizedName is always set to "". The nine positional nulls fill the constructor
        // parameters that come between energyUnit and unitsDescrip, so they depend on that parameter
        // order. If ShoppingListItem gains, loses or reorders a parameter there, these nulls shift
        // onto the wrong fields or the call stops compiling.
        return ShoppingListItem(
            uid = uid,
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = name,
            registrationDate = registrationDate,
            isEaten = isEaten,
            order = order,
            category = category,
            country = country,
            firestoreId = firestoreId,
            isCreatedByUser = isCreatedByUser,
            isFavorite = isFavorite,
            objectId = objectId,
            selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
            selectedNumberOfServingType = selectedNumberOfServingType,
            servingUnit = servingUnit,
            totalServingName = totalServingName,
            totalServingSize = totalServingSize,
            servingsCustom = servingsCustom.map { it.toServing() },
            servings = servings.map { it.toServing() },
            nutritionLabel = nutritionLabel.toNutritionalLabel(),
            barCodes = barCodes,
            brand = brand,
            cookingState = cookingState,
            isPurchased = isPurchased,
            isVerified = isVerified,
            selectedCokkingState = selectedCokkingState,
            shoppingCategory = shoppingCategory,
            sizeConversionFactor = sizeConversionFactor,
            recipeUID = recipeUID,
            tropicalizedName = "",
            language = language,
            energyUnit = energyUnit,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            unitsDescrip = units,
            totalSizeDescrip = totalPortion,
            imageUrl = imageUrl
        )
    }

}
