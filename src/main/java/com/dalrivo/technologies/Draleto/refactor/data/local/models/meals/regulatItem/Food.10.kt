package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.permission.UserSession

import android.content.Context
import android.util.Log

import category.FoodCategory
import category.FoodSubcategory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MatchTypeTallaria

import java.io.Serializable
import java.util.Date
import app.core2.FoodImmutable

open class Food(
    private var uid: Int = 0,
    private var uniqueID: String,
    private var mealUID: String,
    private var userUID: String,
    private var name: String,
    private var registrationDate: Date,
    private var isEaten: Boolean,
    private var order: Int = 0,
    private var category: String,
    private var country: String?,
    private var firestoreId: String?,
    private val isCreatedByUser: Boolean = false,
    private var isFavorite: Boolean = false,
    private var objectId: String,
    private var selectedNumberOfServingsRaw: String,
    private var servingUnit: String,
    private var totalServingName: String?,
    private var totalServingSize: Double,
    private var servingsCustom: List<Serving>,
    private var servings: List<Serving>,
    private var nutritionLabel: NutritionLabel,
    private var selectedNumberOfServingType: String,
    private var isObvaBexShare: Boolean = false,
    private var repetitiveRegularItemUID: String? = null,
    private val barCodes: List<String> = listOf(),
    private var brand: String?,
    private var cookingState: String,
    private var isPurchased: Boolean = false,
    private var isVerified: Boolean? = null,
    private var selectedCokkingState: String,
    private var shoppingCategory: String,
    private var sizeConversionFactor: Double = 0.0,
    private var recipeUID: Int? = null,
    private var energyUnit: String,
    private var language: String,
    private var tropicalizedName: String? = null,
    private var portionsInRecipe: Double? = null,
    private val isGeneratedByAI: Boolean = false,
    private var nutritionTableType: String?,
    private var subcollection: String?,
    private var nutritionalScore: Int? = null,
    private var nutrients: Nutrients?,
    private var foodCategory: FoodCategory? = null,
    private var foodSubcategory: FoodSubcategory? = null,
    private val ingredients: List<String> = listOf(),
    private var processingLevel: ProcessingLevel?,
    private val primaryAllergens: List<String> = listOf(),
    private val secondaryAllergens: List<String> = listOf(),
    private var version: Int?,
    private var ghostServing: GhostServing?
) : RegularItem(), Serializable {

    // -----------------------------------------------------------------------
    //  Setters
    // -----------------------------------------------------------------------
    open fun setNutritionLabel(nutritionLabel: NutritionLabel) { this.nutritionLabel = nutritionLabel }
    open fun setObjectId(objectId: String) { this.objectId = objectId }
    override fun setOrder(order: Int) { this.order = order }
    override fun setObvaBexShare(obvaBexShare: Boolean) { this.isObvaBexShare = obvaBexShare }
    open fun setPortionsInRecipe(portionsInRecipe: Double?) { this.portionsInRecipe = portionsInRecipe }
    open fun setPurchased(purchased: Boolean) { this.isPurchased = purchased }
    open fun setRecipeUID(recipeUID: Int?) { this.recipeUID = recipeUID }
    override fun setRegistrationDate(registrationDate: Date) { this.registrationDate = registrationDate }
    override fun setRepetitiveRegularItemUID(repetitiveRegularItemUID: String?) {
        this.repetitiveRegularItemUID = repetitiveRegularItemUID
    }
    open fun setSelectedCokkingState(selectedCokkingState: String) {
        this.selectedCokkingState = selectedCokkingState
    }

    /**
     * Recalcula la cantidad de porciones seleccionadas de acuerdo al valor nutricional deseado.
     * Por ejemplo, si la etiqueta indica que 2 porciones tienen 100 kcal, pero el usuario
     * ingresa que tiene 150 kcal, esta función devuelve las porciones ajustadas.
     */
    fun setSelectedNumberOfServingRawByNutritionValue(
        currentNutritionValue: Double,
        newNutritionValue: Double,
        tagNutritionData: String,
        isEuropeanCountry: Boolean
    ): String {
        // 1. Validar el valor nutricional actual base
        val currentNutritionValueValidated = (if (currentNutritionValue == 0.0) {
            // Resetear a 1 porción base
            setSelectedNumberOfServingsRaw("1.0")
            // This reset changes the food's own state before anything is returned, even though the
            // caller gets only the new serving string. After a zero input the food stays at "1.0"
            // servings of type "number" until the caller applies the result.
            setSelectedNumberOfServingType("number")

            // Reads the label after the reset to one numeric serving, so the chosen nutrient value
            // is the amount in one serving. That value then becomes the divisor in the proportion
            // below.
            val label = fetchNutritionLabelCalculated()
            // An unknown tag falls back to currentNutritionValue, which is 0.0 on this branch, so
            // the guard below turns the divisor into 1.0.
            when (tagNutritionData) {
                // A null field on the label becomes 0.0 through the elvis operator, and then
                // becomes 1.0 through the guard. Because of that, the divisor is never zero or
                // negative.
                TAG_CALORIES -> label.calories
                TAG_PROTEINS -> label.proteins
                TAG_CARBS -> label.carbs
                TAG_FATS -> label.fats
                TAG_SUGAR -> label.sugars
                TAG_FIBER -> label.fiber
                TAG_SATFAT -> label.satFats
                TAG_TRANSFAT -> label.transFats
                // The sodium tag reads salt when isEuropeanCountry is true and sodium otherwise.
                // The caller must pass the current value in the same quantity, or the ratio mixes
                // two different measures.
                TAG_SODIUM -> if (isEuropeanCountry) label.salt else label.sodium
                else -> currentNutritionValue
            } ?: 0.0
        } else {
            // A negative current value is also replaced by 1.0 by the guard that follows. Only a
            // strictly positive value is used as given.
            currentNutritionValue
        }).let { if (it <= 0.0) 1.0 else it }

        // 2. Interpolación matemática
        val newSelectedNumberOfServings = (this.getSelectedNumberOfServing() * newNutritionValue) / currentNutritionValueValidated

        // The same values go both to standard output and to logcat under the "FoodNewServing" tag.
        // Lines 133 to 135 and 138 to 140 print identical data.
        println("----------- setSelectedNumberOfServingRawByNutritionValue -----------")
        println("currentNutritionValue -> $currentNutritionValue")
        println("newNutritionValue -> $newNutritionValue")
        println("selectedNumberOfServing -> ${this.getSelectedNumberOfServing()}")

        Log.d("FoodNewServing", "----------- setSelectedNumberOfServingRawByNutritionValue -----------")
        Log.d("FoodNewServing", "currentNutritionValue -> $currentNutritionValue")
        Log.d("FoodNewServing", "newNutritionValue -> $newNutritionValue")
        Log.d("FoodNewServing", "selectedNumberOfServing -> ${this.getSelectedNumberOfServing()}")
        Log.d("FoodNewServing", "currentNutritionValueValidated -> $currentNutritionValueValidated")
        Log.d("FoodNewServing", " --- newSelectedNumberOfServings --- -> $newSelectedNumberOfServings")

        // 3. Validar resultado
        val safeServing = if (!newSelectedNumberOfServings.isNaN() && !newSelectedNumberOfServings.isInfinite()) {
            // Any finite double is passed through as its toString form. A negative or zero result
            // is not rejected here, so a negative newNutritionValue gives a negative serving
            // string.
            newSelectedNumberOfServings.toString()
        } else {
            "1.0"
        }

        // The result is only returned and never stored. The caller has to pass it to
        // setSelectedNumberOfServingsRaw to apply it.
        return safeServing
    }

    override fun setSelectedNumberOfServingType(selectedNumberOfServingType: String) {
        this.selectedNumberOfServingType = selectedNumberOfServingType
    }
    override fun setSelectedNumberOfServingsRaw(selectedNumberOfServingsRaw: String) {
        this.selectedNumberOfServingsRaw = selectedNumberOfServingsRaw
    }
    open fun setServingUnit(servingUnit: String) { this.servingUnit = servingUnit }
    override fun setServings(servings: List<Serving>) { this.servings = servings }
    override fun setServingsCustom(servingsCustom: List<Serving>) {
        this.servingsCustom = servingsCustom
    }
    open fun setSizeConversionFactor(sizeConversionFactor: Double) {
        this.sizeConversionFactor = sizeConversionFactor
    }
    open fun setTropicalizedName(tropicalizedName: String?) { this.tropicalizedName = tropicalizedName }
    override fun setUid(uid: Int) { this.uid = uid }
    override fun setUniqueID(uniqueID: String) { this.uniqueID = uniqueID }
    open fun setVerified(verified: Boolean?) { this.isVerified = verified }

    // ============================================================ //
    //  Métodos agregados para mapear a otros composite models
    // ============================================================ //

    /**
     * Map Food → FoodModel
     */
    fun toFoodModel(): FoodModel {
        // Servings, custom servings, the nutrition label, nutrients and ghostServing are converted
        // through toModel or toNutrientsModel. The remaining fields are passed as they are. uid,
        // isObvaBexShare, tropicalizedName and portionsInRecipe are not part of this model.
        return FoodModel(
            uniqueID = this.getUniqueID(),
            mealUID = this.getMealUID(),
            userUID = this.getUserUID(),
            name = this.getName(),
            registrationDate = this.getRegistrationDate(),
            isEaten = this.isEaten(),
            order = this.getOrder(),
            category = this.getCategory(),
            country = this.getCountry(),
            firestoreId = this.getFirestoreId(),
            isCreatedByUser = this.isCreatedByUser(),
            isFavorite = this.isFavorite(),
            objectId = this.getObjectId(),
            selectedNumberOfServingsRaw = this.getSelectedNumberOfServingsRaw(),
            selectedNumberOfServingType = this.getSelectedNumberOfServingType(),
            servingUnit = this.getServingUnit(),
            totalServingName = this.getTotalServingName(),
            totalServingSize = this.getTotalServingSize(),
            servingCustomForDB = this.getServingsCustom().map { it.toModel() },
            servingsForDB = this.getServings().map { it.toModel() },
            nutritionLabel = this.getNutritionLabel().toModel(),
            barCodesDataBase = this.getBarCodes(),
            brand = this.getBrand(),
            cookingStateForDB = this.getCookingState(),
            isPurchased = this.isPurchased(),
            isVerified = this.isVerified(),
            selectedCokkingState = this.getSelectedCokkingState(),
            shoppingCategory = this.getShoppingCategory(),
            sizeConversionFactor = this.getSizeConversionFactor(),
            recipeUID = this.getRecipeUID(),
            energyUnit = this.getEnergyUnit(),
            language = this.getLanguage(),
            isGeneratedByAI = this.isGeneratedByAI(),
            nutritionTableType = this.getNutritionTableType(),
            repetitiveRegularItemUID = this.getRepetitiveRegularItemUID(),
            subcollection = this.getSubcollection(),
            nutritionalScore = this.getNutritionalScore(),
            nutrients = this.getNutrients()?.toNutrientsModel(),
            foodCategory = this.getFoodCategory(),
            foodSubcategory = this.getFoodSubcategory(),
            ingredients = this.getIngredients(),
            processingLevel = this.getProcessingLevel(),
            primaryAllergens = this.getPrimaryAllergens(),
            secondaryAllergens = this.getSecondaryAllergens(),
            version = this.getVersion(),
            ghostServing = this.getGhostServing()?.toModel()
        )
    }

    // Convierte un Food en un FoodImmutable
    fun toImmutableFood(context: Context): FoodImmutable {
        // The result has the form "package:drawable/name", which lets getIdentifier resolve it
        // with null type and package arguments. getIdentifier returns 0 when no drawable with that
        // name exists, so iconResId can be 0.
        val imageResourceName = "${context.packageName}:drawable/${generateIconFoodName()}"
        val iconResId = context.resources.getIdentifier(imageResourceName, null, null)

        // nutritionLabel here is the calculated label from fetchNutritionLabelCalculated, not the
        // stored label used by the other mappers.
        return FoodImmutable(
            uid = this.getUid(),
            uniqueID = this.getUniqueID(),
            mealUID = this.getMealUID(),
            name = this.getName(),
            registrationDate = this.getRegistrationDate(),
            isEaten = this.isEaten(),
            order = this.getOrder(),
            category = this.getCategory(),
            country = this.getCountry(),
            firestoreId = this.getFirestoreId(),
            isCreatedByUser = this.isCreatedByUser(),
            isFavorite = this.isFavorite(),
            objectId = this.getObjectId(),
            selectedNumberOfServingsRaw = this.getSelectedNumberOfServingsRaw(),
            servingUnit = this.getServingUnit(),
            nutritionLabel = this.fetchNutritionLabelCalculated(),
            selectedNumberOfServingType = this.getSelectedNumberOfServingType(),
            language = this.getLanguage(),
            isObvaBexShare = this.isObvaBexShare(),
            repetitiveRegularItemUID = this.getRepetitiveRegularItemUID(),
            userUID = this.getUserUID(),
            barCodes = this.getBarCodes(),
            brand = this.getBrand(),
            cookingState = this.getCookingState(),
            selectedCokkingState = this.getSelectedCokkingState(),
            energyUnit = this.getEnergyUnit(),
            isGeneratedByAI = this.isGeneratedByAI(),
            fatSecretId = generateNumberForMainPortion(
                UserSession.currentUser?.isImperialMassVolume ?: false,
                UserSession.portionDisplaySetting
            ),
            isGeneric = this.isGeneric(),
            fetchBrandToShow = this.fetchBrandToShow,
            iconResId = iconResId
        )
    }

    // Unlike toFoodModel, this mapper passes servings, the label and nutrients without conversion.
    // Fields specific to the planner get fixed defaults: empty uid and email, no repetitions
    // beyond 1.0, multipliers of 1.0, empty lists and no consumed time.
    fun toRechangesPlannerFood(imgURL: String): PlannerFood {
        return PlannerFood(
            id = this.getUid(),
            uniqueID = this.getUniqueID(),
            mealUID = this.getMealUID(),
            name = this.getName(),
            registrationDate = this.getRegistrationDate(),
            isEaten = this.isEaten(),
            order = this.getOrder(),
            category = this.getCategory(),
            country = this.getCountry(),
            firestoreId = this.getFirestoreId(),
            isCreatedByUser = this.isCreatedByUser(),
            isFavorite = this.isFavorite(),
            objectId = this.getObjectId(),
            selectedNumberOfServingsRaw = this.getSelectedNumberOfServingsRaw(),
            servingUnit = this.getServingUnit(),
            totalServingName = this.getTotalServingName(),
            totalServingSize = this.getTotalServingSize(),
            servingsCustomForDB = this.getServingsCustom(),
            servingsForDB = this.getServings(),
            nutritionLabel = this.getNutritionLabel(),
            bardCodesDataBase = this.getBarCodes(),
            brand = this.getBrand(),
            cookingStateForDB = this.getCookingState(),
            isPurchased = this.isPurchased(),
            isVerified = this.isVerified(),
            selectedCokkingState = this.getSelectedCokkingState(),
            shoppingCategory = this.getShoppingCategory(),
            sizeConversionFactor = this.getSizeConversionFactor(),
            recipeUID = this.getRecipeUID(),
            selectedNumberOfServingType = this.getSelectedNumberOfServingType(),
            repetitiveRegularItemUID = this.getRepetitiveRegularItemUID(),
            imgURL = imgURL,
            sizes = mutableListOf(),
            uid = "",
            email = "",
            isRepetitive = false,
            isCommentRead = false,
            isOptionsMenuOpen = false,
            isDeleted = false,
            isTranslated = false,
            numberOfRepetitions = 1.0,
            morningMultiplier = 1.0,
            nightMultiplier = 1.0,
            participatingMeals = mutableListOf(),
            selectedDays = mutableListOf(),
            energyUnit = this.getEnergyUnit(),
            language = this.getLanguage(),
            tropicalizedName = this.getTropicalizedName(),
            consumedTime = null,
            nutrients = this.getNutrients(),
            foodCategory = this.getFoodCategory(),
            foodSubcategory = this.getFoodSubcategory(),
            ingredients = this.getIngredients(),
            processingLevel = this.getProcessingLevel(),
            primaryAllergens = this.getPrimaryAllergens(),
            secondaryAllergens = this.getSecondaryAllergens(),
            version = this.getVersion(),
            ghostServing = this.getGhostServing()
        )
    }

    // Arguments are positional, so their order must match the FoodTallariaItem constructor exactly.
    // Adding or moving a parameter there shifts every value that follows. The trailing literals
    // fill the Tallaria-only fields with empty strings, fixed flags and MatchTypeTallaria.MATCH_ALL.
    fun toTallariaFood(): FoodTallariaItem {
        return FoodTallariaItem(
            this.getUid(),
            this.getUniqueID(),
            this.getMealUID(),
            this.getName(),
            this.getRegistrationDate(),
            this.isEaten(),
            this.getOrder(),
            this.getCategory(),
            this.getCountry(),
            this.getFirestoreId(),
            this.isCreatedByUser(),
            this.isFavorite(),
            this.getObjectId(),
            this.getSelectedNumberOfServingsRaw(),
            this.getServingUnit(),
            this.getTotalServingName(),
            this.getTotalServingSize(),
            this.getServingsCustom(),
            this.getServings(),
            this.getNutritionLabel(),
            this.getSelectedNumberOfServingType(),
            this.getBarCodes(),
            this.getBrand(),
            this.getCookingState(),
            this.isPurchased(),
            this.isVerified(),
            this.getSelectedCokkingState(),
            this.getShoppingCategory(),
            this.getSizeConversionFactor(),
            this.getRecipeUID(),
            this.getTropicalizedName(),
            this.getPortionsInRecipe(),
            this.getEnergyUnit(),
            this.getLanguage(),
            false,
            this.getNutritionTableType(),
            this.getRepetitiveRegularItemUID(),
            this.getSubcollection(),
            this.isGeneratedByAI(),
            this.getNutritionalScore(),
            this.getNutrients(),
            this.getFoodCategory(),
            this.getFoodSubcategory(),
            this.getIngredients(),
            this.getPrimaryAllergens(),
            this.getProcessingLevel(),
            this.getSecondaryAllergens(),
            this.getVersion(),
            this.getGhostServing(),
            "",
            "",
            "",
            "",
            false,
            true,
            true,
            MatchTypeTallaria.MATCH_ALL.match,
            false
        )
    }
}

// Constantes de nutrientes
const val TAG_CALORIES = "TAG_CALORIES"
const val TAG_PROTEINS = "TAG_PROTEINS"
const val TAG_CARBS = "TAG_CARBS"
const val TAG_FIBER = "TAG_FIBER"
const val TAG_FATS = "TAG_FATS"
const val TAG_SODIUM = "TAG_SODIUM"
const val TAG_SATFAT = "TAG_SATFAT"
const val TAG_TRANSFAT = "TAG_TRANSFAT"
const val TAG_SUGAR = "TAG_SUGAR"
