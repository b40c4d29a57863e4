package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import android.util.Log
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.convertToOuncesRounded
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.meal.AppConstants
import app.meal.UnitUtils
import app.notifications4.containsSlash
import text.matchesUnit
import java.io.Serializable
import java.util.Date
import java.util.Locale

open class Food : RegularItem, Serializable {
    private var isFiltered: Boolean

    open var name: String

    open var isEaten: Boolean

    open val isCreatedByUser: Boolean

    open var isFavorite: Boolean

    open var servingsCustom: List<Serving>

    open var servings: List<Serving>

    open val barCodes: List<String>

    open var cookingState: String

    open var isPurchased: Boolean

    open var isVerified: Boolean?

    open val isGeneratedByAI: Boolean

    open val ingredients: List<String>

    open val primaryAllergens: List<String>

    open val secondaryAllergens: List<String>

    private val countryFormatBDUser: String?

    fun convertServingsFromGramsToOunces() {
        try {
            Log.d(
                "FOOD_DEBUG",
                "Iniciando convertServingsFromGramsToOunces. Country: '$country', isCountryGeneric: $isCountryGeneric"
            )

            // Conversion runs only for a generic country or an empty country string; any specific
            // country keeps its stored grams or milliliters untouched.
            if (!(isCountryGeneric || country.length == 0)) {
                Log.d(
                    "FOOD_DEBUG",
                    "No se cumple condición de país (No es genérico o country no está vacío). Se omite conversión."
                )
                return
            }

            val selectedServing = selectedServing
            val isDefault = selectedServing.validateIfItIsServingsDefault()

            Log.d(
                "FOOD_DEBUG",
                "Condición de país cumplida. SelectedServing Name: '${selectedServing.name}', AmountRaw: '$selectedNumberOfServingsRaw', AmountDouble: $selectedNumberOfServing, isDefault: $isDefault"
            )

            // Only a default serving named as grams or milliliters is converted; a user-chosen
            // serving or any other unit falls through to the final branch and is left as is.
            if (isDefault && selectedServing.name.matchesUnit("g", false)) {
                Log.d("FOOD_DEBUG", "-> Lógica de GRAMOS detectada")

                // A portion label or a unit serving of size 100 means one selected serving stands
                // for 100 g, so the amount is scaled by 100 further down.
                val is100GramsServing =
                    (UnitUtils.getAllPortionLabels().contains(selectedServing.name)
                            || selectedServing.isUnitServingNameAndSize100())

                val containsSlashNumber = containsSlash(selectedNumberOfServingsRaw)
                Log.d(
                    "FOOD_DEBUG",
                    "is100G: $is100GramsServing, isFraction: $containsSlashNumber"
                )

                // A fraction such as "1/2" in the raw amount is not converted, and the food keeps
                // its gram serving.
                if (containsSlashNumber) {
                    Log.d(
                        "FOOD_DEBUG",
                        "Se omite conversión de gramos porque el valor es una fracción."
                    )
                    return
                }

                val targetOunceServing = servingsCustom.find { it.name == "oz" }

                // Without an "oz" entry in servingsCustom nothing changes, so the selection flags
                // are cleared only once a target is known to exist.
                if (targetOunceServing == null) {
                    Log.w("FOOD_DEBUG", "No se encontró 'OUNCES_SINGULAR' en servingsCustom.")
                    return
                }

                Log.d("FOOD_DEBUG", "Unidad destino 'OUNCES_SINGULAR' encontrada.")

                // Every custom serving is deselected first so that the ounce serving ends up as
                // the only selected one.
                servingsCustom.forEach { it.isSelected = false }

                // For example, 1.5 servings of a 100 g portion gives 1.5 × 100 = 150 g before
                // conversion; a plain gram serving of 150 stays 150 × 1 = 150 g.
                val factor = if (is100GramsServing) 100.0 else 1.0
                val amountInGrams = selectedNumberOfServing * factor
                val amountInOunces = amountInGrams.convertToOuncesRounded().toString()

                Log.d(
                    "FOOD_DEBUG",
                    "Cálculo Gramos -> Onzas: Base($selectedNumberOfServing) -> Intermedio($amountInGrams g) -> Final($amountInOunces oz)"
                )

                // The raw amount is replaced by the ounce value as text, so later reads of
                // selectedNumberOfServing parse the converted number.
                selectedNumberOfServingsRaw = amountInOunces.toString()
                targetOunceServing.isSelected = true

            } else if (isDefault && selectedServing.name.matchesUnit("ml", false)) {
                Log.d("FOOD_DEBUG", "-> Lógica de MILILITROS detectada")

                // Unlike the gram branch, only the portion labels count as a 100 ml serving; a
                // unit serving of size 100 is not checked here.
                val is100MLServing =
                    UnitUtils.getAllPortionLabels().contains(selectedServing.name)

                val containsSlashNumber = containsSlash(selectedNumberOfServingsRaw)
                Log.d(
                    "FOOD_DEBUG",
                    "is100G (ML): $is100MLServing, isFraction: $containsSlashNumber"
                )

                if (containsSlashNumber) {
                    Log.d(
                        "FOOD_DEBUG",
                        "Se omite conversión de mililitros porque el valor es una fracción."
                    )
                    return
                }

                // The target is looked up by the exact name "fl oz"; a missing entry ends the
                // method with no changes.
                val targetFluidOunceServing = servingsCustom.find { it.name == "fl oz" }

                if (targetFluidOunceServing == null) {
                    Log.w(
                        "FOOD_DEBUG",
                        "No se encontró 'FLUID_OUNCE_SINGULAR' en servingsCustom."
                    )
                    return
                }

                Log.d(
                    "FOOD_DEBUG",
                    "Unidad destino 'FLUID_OUNCE_SINGULAR' encontrada."
                )

                servingsCustom.forEach { it.isSelected = false }

                // For example, 2 servings of a 100 ml portion gives 2 × 100 = 200 ml before
                // conversion.
                val factor = if (is100MLServing) 100.0 else 1.0
                val amountInMl = selectedNumberOfServing * factor
                // Milliliters to fluid ounces, rounded to one decimal
                val amountInFlOz = c_2.g0(c_2.L(amountInMl), 1).toString()

                Log.d(
                    "FOOD_DEBUG",
                    "Cálculo ML -> FL OZ: Base($selectedNumberOfServing) -> Intermedio($amountInMl ml) -> Final($amountInFlOz fl oz)"
                )

                selectedNumberOfServingsRaw = amountInFlOz
                targetFluidOunceServing.isSelected = true

            } else {
                Log.d(
                    "FOOD_DEBUG",
                    "La unidad seleccionada no es GRAM ni MILLILITERS, o no es default. No se hace conversión."
                )
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so a failure partway can leave servingsCustom
            // deselected while the raw amount has not yet been rewritten.
            Log.e(
                "FOOD_DEBUG",
                "EXCEPCIÓN en convertServingsFromGramsToOunces: ${e.message}",
                e
            )
        }
    }

    /**
     * Every argument left null keeps the current value, so this copy can never set a property to
     * null, including isVerified, which is itself nullable.
     */
    fun copyFood(
        uid: Int? = null,
        uniqueID: String? = null,
        mealUID: String? = null,
        name: String? = null,
        registrationDate: Date? = null,
        isEaten: Boolean? = null,
        order: Int? = null,
        category: String? = null,
        country: String? = null,
        firestoreId: String? = null,
        isCreatedByUser: Boolean? = null,
        isFavorite: Boolean? = null,
        objectId: String? = null,
        selectedNumberOfServingsRaw: String? = null,
        servingUnit: String? = null,
        totalServingName: String? = null,
        totalServingSize: Double? = null,
        servingsCustom: List<Serving>? = null,
        servings: List<Serving>? = null,
        nutritionLabel: NutritionLabel? = null,
        selectedNumberOfServingType: String? = null,
        language: String? = null,
        isObvaBexShare: Boolean? = null,
        repetitiveRegularItemUID: String? = null,
        userUID: String? = null,
        barCodes: List<String>? = null,
        brand: String? = null,
        cookingState: String? = null,
        isPurchased: Boolean? = null,
        isVerified: Boolean? = null,
        selectedCokkingState: String? = null,
        shoppingCategory: String? = null,
        sizeConversionFactor: Double? = null,
        recipeUID: Int? = null,
        tropicalizedName: String? = null,
        portionsInRecipe: Double? = null,
        energyUnit: String? = null,
        isGeneratedByAI: Boolean? = null,
        nutritionTableType: String? = null,
        subcollection: String? = null,
        nutritionalScore: Int? = null,
        nutrients: Nutrients? = null,
        foodCategory: FoodCategory? = null,
        foodSubcategory: FoodSubcategory? = null,
        ingredients: List<String>? = null,
        processingLevel: ProcessingLevel? = null,
        primaryAllergens: List<String>? = null,
        secondaryAllergens: List<String>? = null,
        version: Int? = null,
        ghostServing: GhostServing? = null
    ): Food {
        // Positional arguments must keep the constructor's parameter order; swapping two of the
        // same type would compile silently.
        return Food(
            uid ?: this.uid,
            uniqueID ?: this.uniqueID,
            mealUID ?: this.mealUID,
            name ?: this.name,
            registrationDate ?: this.registrationDate,
            isEaten ?: this.isEaten,
            order ?: this.order,
            category ?: this.category,
            country ?: this.country,
            firestoreId ?: this.firestoreId,
            isCreatedByUser ?: this.isCreatedByUser,
            isFavorite ?: this.isFavorite,
            objectId ?: this.objectId,
            selectedNumberOfServingsRaw ?: this.selectedNumberOfServingsRaw,
            servingUnit ?: this.servingUnit,
            totalServingName ?: this.totalServingName,
            totalServingSize ?: this.totalServingSize,
            servingsCustom ?: this.servingsCustom,
            servings ?: this.servings,
            nutritionLabel ?: this.nutritionLabel,
            selectedNumberOfServingType ?: this.selectedNumberOfServingType,
            language ?: this.language,
            isObvaBexShare ?: this.isObvaBexShare,
            repetitiveRegularItemUID ?: this.repetitiveRegularItemUID,
            userUID ?: this.userUID,
            barCodes ?: this.barCodes,
            brand ?: this.brand,
            cookingState ?: this.cookingState,
            isPurchased ?: this.isPurchased,
            isVerified ?: this.isVerified,
            selectedCokkingState ?: this.selectedCokkingState,
            shoppingCategory ?: this.shoppingCategory,
            sizeConversionFactor ?: this.sizeConversionFactor,
            recipeUID ?: this.recipeUID,
            tropicalizedName ?: this.tropicalizedName,
            portionsInRecipe ?: this.portionsInRecipe,
            energyUnit ?: this.energyUnit,
            isGeneratedByAI ?: this.isGeneratedByAI,
            nutritionTableType ?: this.nutritionTableType,
            subcollection ?: this.subcollection,
            nutritionalScore ?: this.nutritionalScore,
            nutrients ?: this.nutrients,
            foodCategory ?: this.foodCategory,
            foodSubcategory ?: this.foodSubcategory,
            ingredients ?: this.ingredients,
            processingLevel ?: this.processingLevel,
            primaryAllergens ?: this.primaryAllergens,
            secondaryAllergens ?: this.secondaryAllergens,
            version ?: this.version,
            ghostServing ?: this.ghostServing,
        )
    }

    /**
     * Only the fields listed here count for equality; servings, ghostServing, nutrients, the
     * category objects, allergens, ingredients, version, order and language are ignored.
     */
    open override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, a subclass instance never equals a plain Food holding the
        // same data.
        if (other == null || javaClass != other.javaClass) return false

        val food = other as Food
        if (uid != food.uid) return false
        if (mealUID != food.mealUID) return false
        if (name != food.name) return false
        if (registrationDate != food.registrationDate) return false
        if (isEaten != food.isEaten) return false
        if (category != food.category) return false
        if (country != food.country) return false
        if (firestoreId != food.firestoreId) return false
        if (isCreatedByUser != food.isCreatedByUser) return false
        if (isFavorite != food.isFavorite) return false
        if (objectId != food.objectId) return false
        if (selectedNumberOfServingsRaw != food.selectedNumberOfServingsRaw) return false
        if (servingUnit != food.servingUnit) return false
        if (totalServingName != food.totalServingName) return false
        if (totalServingSize != food.totalServingSize) return false
        if (servingsCustom != food.servingsCustom) return false
        if (nutritionLabel != food.nutritionLabel) return false
        if (barCodes != food.barCodes) return false
        if (brand != food.brand) return false
        if (cookingState != food.cookingState) return false
        if (isPurchased != food.isPurchased) return false
        if (isVerified != food.isVerified) return false
        if (selectedCokkingState != food.selectedCokkingState) return false
        if (shoppingCategory != food.shoppingCategory) return false
        if (sizeConversionFactor != food.sizeConversionFactor) return false
        if (recipeUID != food.recipeUID) return false
        // The private countryFormatBDUser and isFiltered take part in equality even though
        // copyFood does not pass them along.
        if (countryFormatBDUser != food.countryFormatBDUser) return false
        return isFiltered == food.isFiltered
    }

    fun fetchCategoryToShow(context: Context): String? {
        // The category is matched against the entry keys ignoring case under Locale.ROOT, so the
        // result does not depend on the device locale.
        return AppConstants.categoryEntries
            .find {
                it.key.lowercase(Locale.ROOT) == category.lowercase(Locale.ROOT)
            }?.labelResId?.let {
                context.getString(it)
            }
            ?: category.takeIf {
                it == "Legumbres"
            }?.let {
                context.getString(R.string.legumes)
            }
    }

    fun fetchCookingStateLabel(context: Context, user: User): String {
        // Only the exact code "EN" selects English ordering; any other value, including lowercase
        // "en", uses the other order.
        val isEnglish = user.language == "EN"

        // English puts the state before the connecting word, other languages after it
        fun labelFor(resId: Int): String {
            val base = context.getString(resId).lowercase(Locale.ROOT)
            val with = context.getString(R.string.with)
            return if (isEnglish) {
                "($base $with)"
            } else {
                "($with $base)"
            }
        }

        // A non-empty selected cooking state takes priority over the food's own cookingState.
        val state =
            if (selectedCokkingState.isEmpty()) cookingState else selectedCokkingState

        // The "Raw" state is shown with the peeled string, and any state other than the two listed
        // gives an empty label.
        return when (state) {
            "Raw" -> labelFor(R.string.peeled)
            "Boiled" -> labelFor(R.string.boiled)
            else -> ""
        }
    }

    fun fetchFoodSourceForEvent(): String {
        // A verified flag counts only for a food that is neither AI-generated nor created by the
        // user, and a null isVerified counts as unverified.
        val isVerified = isVerified == true && isGeneratedByAI.not() && isCreatedByUser.not()
        // Order matters: a user-created food reports "byYou" even if it is also AI-generated.
        return when {
            isVerified -> "verified"
            isCreatedByUser -> "byYou"
            isGeneratedByAI -> "byAI"
            else -> "noVerified"
        }
    }

    fun fetchIconResourceCategoryV2(context: Context): Int {
        // A PlannerFood takes its icon from its own lookup, and the category resolution below is
        // skipped.
        if (this is PlannerFood) {
            return fetchResourceIconPlannerFood()
        }
        return getFoodCategoryIconResource(
            context,
            foodCategory,
            category
        )
    }

    companion object
}
