/*
 * Holds one meal item's nutrient breakdown as 39 NutrientItemModel entries, read from JSON by Gson
 * and convertible to the Nutrients view type. Gson matches each property to a JSON key: by its own
 * name, or by the snake_case name in @SerializedName where one is given. toNutrients is the only
 * path out: it maps each entry through NutrientItemModel.toNutrientItem and passes the results to
 * Nutrients by name. The class is java.io.Serializable, so Java serialization writes all 39 items
 * along with it, and NutrientItemModel must be serializable too.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.google.gson.annotations.SerializedName
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import java.io.Serializable

/**
 * Every property is non-null and has no default, so the class has no no-arg constructor and Gson
 * fills it by reflection. Gson does not enforce Kotlin's null checks. If a JSON key is missing,
 * for example no "vitamin_b12", that property is left null despite its type, and toNutrients then
 * fails when it reaches that entry. Incoming JSON should therefore carry all 39 keys. Adding a
 * nutrient means adding it here, in its JSON key, and in the call below.
 */
data class NutrientsModel(
    val calories: NutrientItemModel,
    val fat: NutrientItemModel,
    val carbs: NutrientItemModel,
    val protein: NutrientItemModel,
    @SerializedName("sat_fat") val satFat: NutrientItemModel,
    @SerializedName("trans_fat") val transFat: NutrientItemModel,
    val sodium: NutrientItemModel,
    val salt: NutrientItemModel,
    @SerializedName("vitamin_d") val vitaminD: NutrientItemModel,
    @SerializedName("vitamin_e") val vitaminE: NutrientItemModel,
    @SerializedName("vitamin_k") val vitaminK: NutrientItemModel,
    @SerializedName("vitamin_b1") val vitaminB1: NutrientItemModel,
    @SerializedName("vitamin_b2") val vitaminB2: NutrientItemModel,
    @SerializedName("vitamin_b3") val vitaminB3: NutrientItemModel,
    @SerializedName("vitamin_b5") val vitaminB5: NutrientItemModel,
    @SerializedName("vitamin_b6") val vitaminB6: NutrientItemModel,
    @SerializedName("vitamin_b12") val vitaminB12: NutrientItemModel,
    val folate: NutrientItemModel,
    val alcohol: NutrientItemModel,
    val caffeine: NutrientItemModel,
    @SerializedName("omega3") val omega3: NutrientItemModel,
    @SerializedName("omega6") val omega6: NutrientItemModel,
    val cholesterol: NutrientItemModel,
    val water: NutrientItemModel,
    @SerializedName("alcohol_calculated") val alcoholCalculated: NutrientItemModel,
    val sugars: NutrientItemModel,
    val fiber: NutrientItemModel,
    @SerializedName("added_sugars") val addedSugars: NutrientItemModel,
    val calcium: NutrientItemModel,
    val iron: NutrientItemModel,
    val magnesium: NutrientItemModel,
    val phosphorus: NutrientItemModel,
    val potassium: NutrientItemModel,
    val zinc: NutrientItemModel,
    val selenium: NutrientItemModel,
    val copper: NutrientItemModel,
    val manganese: NutrientItemModel,
    @SerializedName("vitamin_a") val vitaminA: NutrientItemModel,
    @SerializedName("vitamin_c") val vitaminC: NutrientItemModel
) : Serializable {
    // Builds a new Nutrients on each call and has no cached state. It calls toNutrientItem on
    // every entry in declaration order, so any failure stops at the first bad entry.
    fun toNutrients(): Nutrients {
        // Arguments are passed by name, so each one lands in the Nutrients parameter of the same
        // name no matter the order. A nutrient present here but not in Nutrients, or the reverse,
        // is a compile error rather than a silent mismatch.
        return Nutrients(
            calories = calories.toNutrientItem(),
            fat = fat.toNutrientItem(),
            carbs = carbs.toNutrientItem(),
            protein = protein.toNutrientItem(),
            satFat = satFat.toNutrientItem(),
            transFat = transFat.toNutrientItem(),
            sodium = sodium.toNutrientItem(),
            salt = salt.toNutrientItem(),
            vitaminD = vitaminD.toNutrientItem(),
            vitaminE = vitaminE.toNutrientItem(),
            vitaminK = vitaminK.toNutrientItem(),
            vitaminB1 = vitaminB1.toNutrientItem(),
            vitaminB2 = vitaminB2.toNutrientItem(),
            vitaminB3 = vitaminB3.toNutrientItem(),
            vitaminB5 = vitaminB5.toNutrientItem(),
            vitaminB6 = vitaminB6.toNutrientItem(),
            vitaminB12 = vitaminB12.toNutrientItem(),
            folate = folate.toNutrientItem(),
            alcohol = alcohol.toNutrientItem(),
            caffeine = caffeine.toNutrientItem(),
            omega3 = omega3.toNutrientItem(),
            omega6 = omega6.toNutrientItem(),
            cholesterol = cholesterol.toNutrientItem(),
            water = water.toNutrientItem(),
            alcoholCalculated = alcoholCalculated.toNutrientItem(),
            sugars = sugars.toNutrientItem(),
            fiber = fiber.toNutrientItem(),
            addedSugars = addedSugars.toNutrientItem(),
            calcium = calcium.toNutrientItem(),
            iron = iron.toNutrientItem(),
            magnesium = magnesium.toNutrientItem(),
            phosphorus = phosphorus.toNutrientItem(),
            potassium = potassium.toNutrientItem(),
            zinc = zinc.toNutrientItem(),
            selenium = selenium.toNutrientItem(),
            copper = copper.toNutrientItem(),
            manganese = manganese.toNutrientItem(),
            vitaminA = vitaminA.toNutrientItem(),
            vitaminC = vitaminC.toNutrientItem()
        )
    }
}
