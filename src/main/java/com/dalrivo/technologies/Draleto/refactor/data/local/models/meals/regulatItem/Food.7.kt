package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import app.food.FoodCategory
import app.food.FoodSubcategory
import app.meal.AppServices
import app.meal.MeasureUnit
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import java.io.Serializable
import java.util.Locale
import unnamed.StringFormatter

open class Food(
    foodCategory: FoodCategory,
    foodSubcategory: FoodSubcategory,
    ingredients: List<String>,
    ghostServing: GhostServing,
    countryFormatBDUser: String
) : RegularItem(), Serializable {
    override var language: String? = null

    override var country: String? = null

    override var firestoreId: String? = null

    open var cookingState: String? = null

    open var energyUnit: String? = null


    open val foodCategory: FoodCategory = foodCategory


    open val foodSubcategory: FoodSubcategory = foodSubcategory

    open val ingredients: List<String> = ingredients

    open val ghostServing: GhostServing = ghostServing


    var createdBy: String? = null

    val countryFormatBDUser: String = countryFormatBDUser

    val categoryProtein: Boolean
        get() {
            // Exact, case-sensitive matches on these Spanish category names. Any other spelling is
            // not counted as protein.
            return category == "Carne de Pollo" ||
                    category == "Pescados y Mariscos" ||
                    category == "Carne de Pavo" ||
                    category == "Carne de Res" ||
                    category == "Carne de Cerdo" ||
                    category == "Huevo" ||
                    category == "Productos de Soya" ||
                    category == "Menestras" ||
                    category == "Hamburguesas"
        }
    val categorySauces: Boolean
        get() {
            return category == "Salsas y Condimentos"
        }



    val conversionFactorNoZero: Double
        get() {
            // A zero factor is replaced by 1.0 so that callers multiplying by it never get zero
            // and callers dividing by it never divide by zero.
            return if (sizeConversionFactor == 0.0) {
                1.0
            } else {
                sizeConversionFactor
            }
        }

    val cookingStateDraletoBelderia: String?
        get() {
            return when {
                // Boiled is checked before raw, so a state matching both reports "Boiled". Any
                // other state gives null.
                AppServices.isBoiled(selectedCokkingState) -> {
                    "Boiled"
                }
                AppServices.isRaw(selectedCokkingState) -> {
                    "Raw"
                }
                else -> {
                    null
                }
            }
        }

    val fetchBrandToShow: String
        get() {
            // Generic foods show an empty brand instead of the stored one.
            return if (isGeneric()) {
                ""
            } else {
                brand
            }
        }

    fun getFormattedWeight(totalGrams: Double, isMetric: Boolean, gramLabel: String): String {
        var grams = totalGrams
        val initialBaseSizeUnit = Serving.displayUnitFor(gramLabel)
        // Volume versus weight is decided only by the suffix of the display unit for gramLabel, so
        // totalGrams is treated as ml when that unit ends in ml, L or fl oz.
        val isMeasureOfVolume = initialBaseSizeUnit.endsWith("ml", ignoreCase = true) ||
                initialBaseSizeUnit.endsWith(
                    "L",
                    ignoreCase = true
                ) || initialBaseSizeUnit.endsWith("fl oz", ignoreCase = true)
        val unit: String

        if (isMetric) {
            // Metric amounts stay in g or ml below 1000 and switch to kg or L at 1000 and above,
            // dividing by 1000.
            if (grams < 1000) {
                unit =
                    if (isMeasureOfVolume) "ml" else MeasureUnit.GRAM.label()
            } else {
                grams /= 1000
                unit =
                    if (isMeasureOfVolume) "L" else MeasureUnit.KILOGRAMS.label()
            }
        } else {
            // Non-metric weight uses 0.035274 ounces per gram, so 100 g shows as "3,53" ounces.
            unit = if (isMeasureOfVolume) {
                grams = com.bumptech.glide.c_2.L(grams)
                "fl oz"
            } else {
                // grams to ounces
                grams *= 0.035274
                MeasureUnit.OUNCES_SINGULAR.label()
            }
        }

        // Whole amounts print with no decimals. Others keep at most two decimals, with trailing
        // zeros and any dangling point removed and a comma as separator, so 1500 g becomes 1.5 and
        // then "1,5" kg.
        val formattedAmount = if (grams % 1 == 0.0) {
            String.format(Locale.US, "%.0f", grams)
        } else {
            String.format(
                Locale.US,
                "%.2f",
                grams
            ).trimEnd('0').trimEnd('.').replace('.', ',')
        }
        return StringFormatter.join(formattedAmount, " ", unit)
    }

    fun getIconPathResource(context: Context): Int {
        return fetchIconResourceCategoryV2(context)
    }
}
