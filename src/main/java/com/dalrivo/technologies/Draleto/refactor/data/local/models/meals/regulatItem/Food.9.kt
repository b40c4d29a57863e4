package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import android.util.Log
import cd.FoodCategory
import com.google.gson.i_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.io.Serializable
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import com.google.firebase.crashlytics.FirebaseCrashlytics
import M9.ChartMetricKind
import Jm.ViewFinder
import Uc.CategoryType

open class Food(
    override var nutritionLabel: NutritionLabel,
    override var uid: Int = 0,
    override var uniqueID: String? = "",
    override var mealUID: String = "",
    override var name: String = "",
    override var registrationDate: Date = Date(),
    override var isEaten: Boolean = false,
    override var order: Int = 0,
    open var category: String = "",
    override var barCodes: MutableList<String> = mutableListOf(),
    override var brand: String = "",
    open var country: String = "",
    open var firestoreId: String? = null,
    override val isCreatedByUser: Boolean = true,
    override var isFavorite: Boolean = false,
    open var isFromRecipe: Boolean = false,
    override var objectId: String = "",
    private var selectedNumberOfServingsRaw: String = "",
    override var servingUnit: String = "",
    override val totalServingName: String = "", // unidad total
    override val totalServingSize: Double = 0.0, // unidad total
    override var servingsCustom: MutableList<Serving> = mutableListOf(),
    override var servings: MutableList<Serving> = mutableListOf(),
    override var selectedNumberOfServingType: String = "", // si es que es serving o units
    override var language: String = "",
    override var isObvaBexShare: Boolean = false, // si es que es un share de plan
    override var repetitiveRegularItemUID: String? = null,
    open val userUID: String = "",
    open var cookingState: String? = null,
    open var isPurchased: Boolean = false,
    open var isVerified: Boolean? = null,
    open var selectedCokkingState: String = "",
    override var foodCategory: FoodCategory? = null,
    open val shoppingCategory: String = "",
    open var sizeConversionFactor: Double = 1.0, // factor de conversion (conversion de cocido a crudo) si hay
    open var recipeUID: Int? = null,
    open var tropicalizedName: String? = null,
    open var portionsInRecipe: Double? = null, // numero de porciones en la receta
    override var energyUnit: String = "kcal",
    open val isGeneratedByAI: Boolean = false,
    open val subcollection: String = "",
    override val nutritionalScore: Int? = null,
    open val processingLevel: ProcessingLevel? = null,
    open val primaryAllergens: List<String> = emptyList(),
    open val secondaryAllergens: List<String> = emptyList(),
    open val version: Int? = null,
    override val ghostServing: GhostServing? = null,
    var createdBy: String = userUID,
    val countryFormatBDUser: String = "VE",
): RegularItem(), Serializable {

    var isFiltered: Boolean = false

    override fun setSelectedNumberOfServingsRaw(selectedNumberOfServingsRaw: String) {
        this.selectedNumberOfServingsRaw = selectedNumberOfServingsRaw
    }

    override fun getSelectedNumberOfServingsRaw(): String {
        return selectedNumberOfServingsRaw
    }

    val restaurantsFromDraleto: Boolean
        get() = subcollection == "restaurant"

    val selectedServingSizePerSelectedNumberOfServings: Double
        get() = selectedNumberOfServing * selectedServing.size

    val selectedServingSizeValidatingGhostServingNoCookingState: Double
        get() {
            // Falls back to the ghost serving only when the selected serving has size exactly 0.0.
            if (selectedServing.size == 0.0 && ghostServing != null) {
                return ghostServing!!.size
            }
            return selectedServing.size
        }

    val selectedSize: Double
        get() = selectedServing.size

    // Has no zero guard. A selected serving of size 0.0 gives Infinity or NaN.
    val selectedUnits: Double
        get() = totalSize / selectedServing.size

    // Factor between the selected cooking state and the cooking state the food is stored in
    val sizeConversionFactorCalculated: Double
        get() {
            // Applies only when a stored cooking state is set; otherwise sizes are used as stored
            // and the factor is 1.0.
            if (cookingState != null && cookingState?.length != 0) {
                // A stored factor of 0.0 is treated as 1.0, so the later divide never runs by
                // zero. This makes the factor == 0.0 branch below unreachable.
                val factor = if (sizeConversionFactor == 0.0) 1.0 else sizeConversionFactor
                if (selectedCokkingState.isNotEmpty()) {
                    // Raw selected on food stored raw needs no conversion. Raw selected on food
                    // stored cooked falls through and returns the factor itself.
                    if (ChartMetricKind.isRaw(selectedCokkingState)) {
                        if (ChartMetricKind.isRaw(cookingState ?: "")) {
                            return 1.0
                        }
                    } else if (ChartMetricKind.isCooked(selectedCokkingState)) {
                        // Cooked selected on food stored raw divides by the factor. With a factor
                        // of 2.5, 100 g becomes 100 × (1 / 2.5) = 40 g. Cooked selected on food
                        // stored cooked returns 1.0.
                        return if (ChartMetricKind.isRaw(cookingState ?: "")) 1.0 / factor else 1.0
                    }
                } else if (factor == 0.0) {
                    return 1.0
                }
                // Reached when no state is selected, or a raw state is selected on food not stored
                // raw.
                return factor
            }
            return 1.0
        }

    val sizeConversionFactorCalculatedForIngridient: Double
        get() {
            // Unlike sizeConversionFactorCalculated, this returns the raw factor as stored, with
            // no zero guard. A stored 0.0 makes totalSizeForIngridientCooked zero.
            if (selectedCokkingState.isNotEmpty() && ChartMetricKind.isRaw(selectedCokkingState)) {
                return sizeConversionFactor
            }
            return 1.0
        }

    val titleToShare: String
        get() = if (brand != "Genérico") "$name ($brand)" else name

    val totalSize: Double
        get() {
            return try {
                // A serving size of zero or less counts as one metric unit per serving. The getter
                // of selectedServing can throw, for example when servings are empty, so it sits
                // inside the try.
                val size = (if (selectedServing.size > 0.0) selectedServing.sizeInMetricSystem else 1.0) * selectedNumberOfServing
                size * sizeConversionFactorCalculated
            } catch (e: Exception) {
                // The "servings_empty" key is tagged with the firestoreId for PlannerFood and with
                // objectId and name otherwise. The exception is recorded and the size falls back
                // to 0.0 instead of crashing the caller.
                val crashReporter = FirebaseCrashlytics.getInstance()
                if (this is PlannerFood) {
                    crashReporter.setCustomKey("servings_empty", "plannerFood -> firestoreId: ${this.firestoreId}")
                } else {
                    crashReporter.setCustomKey("servings_empty", "food -> objectId: $objectId name: $name")
                }
                crashReporter.recordException(e)
                0.0
            }
        }

    val totalSizeForIngridientCooked: Double
        get() {
            return try {
                // This is the same fallback as totalSize but uses the ingredient factor, so a raw
                // selection scales the result by sizeConversionFactor.
                val size = (if (selectedServing.size > 0.0) selectedServing.sizeInMetricSystem else 1.0) * selectedNumberOfServing
                size * sizeConversionFactorCalculatedForIngridient
            } catch (e: Exception) {
                val crashReporter = FirebaseCrashlytics.getInstance()
                if (this is PlannerFood) {
                    crashReporter.setCustomKey("servings_empty", "plannerFood -> firestoreId: ${this.firestoreId}")
                } else {
                    crashReporter.setCustomKey("servings_empty", "food -> objectId: $objectId name: $name")
                }
                crashReporter.recordException(e)
                0.0
            }
        }

    val totalSizeWithoutSizeConversionFactorCalculated: Double
        get() {
            // Unlike totalSize, this tests sizeInMetricSystem and not size, and has no try/catch.
            // A throwing selectedServing propagates from here.
            val size = if (selectedServing.sizeInMetricSystem > 0.0) selectedServing.sizeInMetricSystem else 1.0
            return selectedNumberOfServing * size
        }

    val totalSizeWithoutSizeConversionFactorCalculatedInSelectedUnit: Double
        get() {
            val size = if (selectedServing.size > 0.0) selectedServing.size else 1.0
            return selectedNumberOfServing * size
        }

    val totalSizeWithoutWithoutSelectedNumberOfServing: Double
        get() = totalSize / selectedNumberOfServing

    val validateTypeString: String
        get() {
            // Turns the category into an enum constant name. Spaces become underscores, NFD splits
            // off the accents and the regex strips them, so "Lácteos" becomes "LACTEOS". Any name
            // without a matching CategoryType constant maps to "otros".
            val normalized = Normalizer.normalize(category.replace(" ", "_", false), Normalizer.Form.NFD)
            val withoutDiacritics = Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalized, "")
            // This uses the default locale. Under a Turkish locale, "i" uppercases to "İ" and
            // would not match the enum constant.
            val upperCased = withoutDiacritics.uppercase(Locale.getDefault())
            try {
                CategoryType.valueOf(upperCased)
            } catch (e: Exception) {
                return "OTROS".lowercase(Locale.ROOT)
            }
            return CategoryType.valueOf(upperCased).name.lowercase(Locale.ROOT)
        }

    // The hash uses only a subset of fields. Because isFiltered is included, toggling it changes
    // the hash of a Food already held in a hash-based collection.
    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + (firestoreId?.hashCode() ?: 0)
        result = 31 * result + isCreatedByUser.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + getSelectedNumberOfServingsRaw().hashCode()
        result = 31 * result + servingUnit.hashCode()
        result = 31 * result + totalServingName.hashCode()
        result = 31 * result + totalServingSize.hashCode()
        result = 31 * result + servingsCustom.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        result = 31 * result + barCodes.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (cookingState?.hashCode() ?: 0)
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        result = 31 * result + selectedCokkingState.hashCode()
        result = 31 * result + shoppingCategory.hashCode()
        result = 31 * result + sizeConversionFactor.hashCode()
        // A null recipeUID adds 0, the same as recipeUID 0.
        result = 31 * result + (recipeUID ?: 0)
        result = 31 * result + countryFormatBDUser.hashCode()
        result = 31 * result + isFiltered.hashCode()
        return result
    }

    val isCountryGeneric: Boolean
        get() = country == "GR"

    val isGeneric: Boolean
        get() = brand == "Genérico" || brand == "Generic"

    val isSupplement: Boolean
        get() = foodCategory == FoodCategory.SUPPLEMENTS || category == "supplements" || category == "Suplementos"

    fun newObjectWithAdjustmentFactor(adjustmentFactor: Double) {
        // This keeps the same total size scaled by adjustmentFactor and re-expresses it in
        // servings. For example, 2 servings of 50 g with a factor of 1.5 gives 150 / 50 = "3.0".
        setSelectedNumberOfServingsRaw(
            (selectedServingSizePerSelectedNumberOfServings * adjustmentFactor / selectedServing.size).toString()
        )
    }

    fun newObjectWithRecipePortions() {
        // With no servings, nothing changes and the raw servings value is kept.
        val firstServing = servings.firstOrNull()
        if (firstServing == null) {
            Log.d("newObjectWithRecipePortions", "servings null ")
            return
        }

        // Gram and milliliter foods round the total to steps of 25 for servings of 50 or more, 5
        // for servings from 10 up to 50, and 1 below that. The rounded total is then turned back
        // into a servings count.
        if (firstServing.isInGramsOrMililiters) {
            if (firstServing.size >= 50.0) {
                setSelectedNumberOfServingsRaw(
                    (selectedServingSizePerSelectedNumberOfServings.roundToNearest(25.0) / selectedSize).toString())
            }else if (firstServing.size < 50.0 && firstServing.size >= 10.0) {
                setSelectedNumberOfServingsRaw(
                    (selectedServingSizePerSelectedNumberOfServings.roundToNearest(5.0) / selectedSize).toString())
            }else {
                setSelectedNumberOfServingsRaw(
                    (selectedServingSizePerSelectedNumberOfServings.roundToNearest(1.0) / selectedSize).toString())
            }
        } else {
            // Unit foods round to a whole unit when small (under 50) or when the category is
            // "Huevo", to half units from 50 up to 200, and to quarter units above that.
            if (firstServing.oneUnitSize < 50.0 || category == "Huevo") {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 1)
                // If rounding yields 0, the minimum of one step (a whole unit here) is used, so
                // the amount never rounds down to nothing.
                if(roundedServing == 0.0) {
                    setSelectedNumberOfServingsRaw(
                        (firstServing.oneUnitSize / 1.0 / selectedSize).toString())
                }else {
                    setSelectedNumberOfServingsRaw(
                        (roundedServing / selectedSize).toString())
                }
            }else if (firstServing.oneUnitSize >= 50.0 && firstServing.oneUnitSize < 200.0) {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 2)
                if(roundedServing == 0.0) {
                    setSelectedNumberOfServingsRaw(
                        (firstServing.oneUnitSize / 2.0 / selectedSize).toString())
                }else {
                    setSelectedNumberOfServingsRaw(
                        (roundedServing / selectedSize).toString())
                }
            }else {
                val roundedServing = selectedServingSizePerSelectedNumberOfServings.roundToNearest(firstServing.oneUnitSize / 4)
                if(roundedServing == 0.0) {
                    setSelectedNumberOfServingsRaw(
                        (firstServing.oneUnitSize / 4.0 / selectedSize).toString())
                }else {
                    setSelectedNumberOfServingsRaw(
                        (roundedServing / selectedSize).toString())
                }
            }
        }
    }

    // Reads the values without writing them anywhere
    fun printFood() {
        name
        // first() throws NoSuchElementException when servingsCustom is empty.
        val firstServingCustom = servingsCustom.first()
        getSelectedNumberOfServingsRaw()
        name
        mealUID
        this.fetchNutritionLabelCalculated().calories
        this.fetchNutritionLabelCalculated().proteins
        this.fetchNutritionLabelCalculated().carbs
        this.fetchNutritionLabelCalculated().fats
        this.selectedSize
        sizeConversionFactor
        portionsInRecipe
        firstServingCustom.toString()
    }

    fun printNutritionalLabelRecipe() {
        val nutritionLabelCalculated = fetchNutritionLabelCalculated()
        println("--------------------------------------------- \n nombre : ${name} \nselectedNumberOfServings : ${this.selectedNumberOfServing} \ncalories : ${nutritionLabelCalculated.calories} + \ncarbs : ${nutritionLabelCalculated.carbs} \nfats : ${nutritionLabelCalculated.fats} \nprot : ${nutritionLabelCalculated.proteins}--------------------------------------------- ")
    }

    fun printServings() {
        println("this.selectedNumberOfServing : ${this.selectedNumberOfServing} \nselectedServing.size : ${selectedServing.size} \nsizeConversionFactorCalculated : $sizeConversionFactorCalculated \nservings : $selectedServing")
    }

    fun requireMigration(context: Context): Boolean {
        val sharedPref = ViewFinder.getPreferences(context)
        val gson = i_2()
        // A stored -1 means absent. When absent, the comparison against -1 can never be true,
        // because version also defaults to -1.
        val currentFoodVersion = sharedPref.getInt("currentFoodVersion", -1).takeIf { it != -1 }
        // Only catalog foods whose version is older than the stored one migrate. Foods created by
        // the user or generated by AI never do.
        return (this.version ?: -1) < (currentFoodVersion ?: -1) && !isCreatedByUser && !isGeneratedByAI
    }

    fun selectedServingSizeValidatingGhostServingCookingState(requireGhostSeving: Boolean): Double {
        // The ghost serving size is returned only when the selected serving is zero-sized and the
        // caller asks for it. Every other path returns the unconverted total size.
        if (selectedServing.size == 0.0 && ghostServing != null ) {
            if (requireGhostSeving) {
                return ghostServing!!.size
            } else {
                return totalSizeWithoutSizeConversionFactorCalculated
            }
        }
        return totalSizeWithoutSizeConversionFactorCalculated
    }
}
