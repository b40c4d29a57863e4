package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import conversion.getFoodCategoryFactor
import cooking.ComposeStringUtils
import app.meal.CookingState
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import java.io.Serializable
import java.util.Date

/**
 * Every constructor value that RegularItem also declares is passed to its constructor and
 * overridden here. Keep both argument lists in the same order when adding fields.
 */
open class Food(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean = false,
    override var order: Int = -1,
    override var category: String,
    override var country: String,
    override var firestoreId: String?,
    override val isCreatedByUser: Boolean,
    override var isFavorite: Boolean,
    override var objectId: String,
    override var selectedNumberOfServingsRaw: String,
    override var servingUnit: String,
    override val totalServingName: String,
    override val totalServingSize: Double,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    override var nutritionLabel: NutritionLabel,
    override var selectedNumberOfServingType: String,
    override var language: String,
    override var isObvaBexShare: Boolean,
    override var repetitiveRegularItemUID: String?,
    open val userUID: String?,
    open val barCodes: List<String>,
    open val brand: String,
    open var cookingState: String?,
    open var isPurchased: Boolean = false,
    open var isVerified: Boolean? = false,
    open var selectedCokkingState: String = "",
    open val shoppingCategory: String,
    open var sizeConversionFactor: Double,
    open var recipeUID: Int? = null,
    open var tropicalizedName: String?,
    open var portionsInRecipe: Double? = null,
    open var energyUnit: String,
    open val isGeneratedByAI: Boolean,
    open val nutritionTableType: String?,
    open val subcollection: String?,
    override val nutritionalScore: Int?,
    open val nutrients: Nutrients?,
    open val foodCategory: FoodCategory?,
    open val foodSubcategory: FoodSubcategory?,
    open val ingredients: List<String>?,
    open val processingLevel: ProcessingLevel?,
    open val primaryAllergens: List<String>?,
    open val secondaryAllergens: List<String>?,
    open val version: Int?,
    open val ghostServing: GhostServing?,

    ) : RegularItem(
    uid, uniqueID, mealUID, name, registrationDate, isEaten, order, category, country, firestoreId,
    isCreatedByUser, isFavorite, objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType,
    servingUnit, totalServingName, totalServingSize, nutritionLabel, servingsCustom, servings, language,
    isObvaBexShare, repetitiveRegularItemUID, nutritionalScore
), Serializable {

    // Runtime-only flags with defaults. They are not constructor parameters, so copies built from
    // the constructor start them as false.
    var isFiltered: Boolean = false

    var isFromRecipe: Boolean = false

    private var createdBy: String = ""

    // Derived once at construction from the country at that time. Changing country later does not
    // update it, e.g. "PE" gives "PE-U".
    val countryFormatBDUser = "$country-U"

    // Non-generic foods without a cooking state take the conversion factor of their category and are marked raw
    fun addConversionFactorForNoGenerics() {
        // The FoodCategory object takes precedence; the category string is consulted only when
        // foodCategory is null.
        val newConversionFactor = foodCategory?.let { getFoodCategoryFactor(it) }
            ?: ComposeStringUtils.conversionFactorForCategory(this.category)
        println("NAME -> ${this.name}")
        println("brand -> ${this.brand}")
        println("newConversionFactor -> $newConversionFactor")
        println("factorDeConversion ${this.sizeConversionFactor} CookingSate ${this.cookingState} food.selectedCokkingState ${this.selectedCokkingState}  " )
        // Only applies when the factor is still 1.0 and the cooking state is null or empty, so a
        // food that already has a factor or a state keeps it. Running it again after a change is a
        // no-op, because the factor is no longer 1.0.
        if (this.brand != "Genérico" && this.brand != "Generic" && this.sizeConversionFactor == 1.0 && newConversionFactor != 1.0 &&  this.cookingState.isNullOrEmpty()) {
            println("No es generico ${this.name} ${this.brand}")
            this.sizeConversionFactor = newConversionFactor
            // cookingState and selectedCokkingState are both set to the raw value, so the two stay
            // consistent after the factor is assigned.
            this.cookingState = CookingState.RAW.en
            println("new sizeConversion ${this.sizeConversionFactor}")
            this.selectedCokkingState = CookingState.RAW.en
        }
    }

    companion object {
        /**
         * Default objectId value for foods.
         */
        const val DEFAULT_OBJECT_ID = "999999"

        // Portion sizes estimated with a fist, in grams
        const val FIST_HIGH = 120.0
        const val FIST_LOW = 80.0
        const val FIST_MEDIUM = 100.0

        const val INSERT_FOOD_DEBUG_TAG = "INSERT_FOOD_DEBUG_TAG"

        // Marker for macros without data
        const val MACROS_NO_DATA = 99999.0

        // Portion sizes estimated with a palm, in grams and ounces
        const val PALM_HIGH_GRAMS = 60.0
        /**
         * Ounce equivalents of the palm sizes above, paired low, medium and high.
         */
        const val PALM_HIGH_OZ = 2.0
        const val PALM_LOW_GRAMS = 40.0
        const val PALM_LOW_OZ = 1.5
        const val PALM_MEDIUM_GRAMS = 50.0
        const val PALM_MEDIUM_OZ = 1.75

        const val UPDATE_FOOD_DEBUG_TAG = "UPDATE_FOOD_DEBUG_TAG"
    }
}
