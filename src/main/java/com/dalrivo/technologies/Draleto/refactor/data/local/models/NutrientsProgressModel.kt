package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * The stored form of [NutrientsProgress] (JSON column nutrientsProgress of DailyRecordModel).
 */
data class NutrientsProgressModel(
    val calories: Double? = null,
    val protein: Double? = null,
    val carbs: Double? = null,
    val netCarbs: Double? = null,
    val fat: Double? = null,
    val satFat: Double? = null,
    val transFat: Double? = null,
    val fiber: Double? = null,
    val sugars: Double? = null,
    val addedSugars: Double? = null,
    val alcohol: Double? = null,
    val sodium: Double? = null,
    val salt: Double? = null,
    val calcium: Double? = null,
    val copper: Double? = null,
    val folate: Double? = null,
    val iron: Double? = null,
    val magnesium: Double? = null,
    val manganese: Double? = null,
    val phosphorus: Double? = null,
    val potassium: Double? = null,
    val selenium: Double? = null,
    val zinc: Double? = null,
    val vitaminA: Double? = null,
    val vitaminB1: Double? = null,
    val vitaminB2: Double? = null,
    val vitaminB3: Double? = null,
    val vitaminB5: Double? = null,
    val vitaminB6: Double? = null,
    val vitaminB12: Double? = null,
    val vitaminC: Double? = null,
    val vitaminD: Double? = null,
    val vitaminE: Double? = null,
    val vitaminK: Double? = null
) : Serializable {

    fun toNutrientsProgress(): NutrientsProgress = NutrientsProgress(
        calories = calories ?: 0.0,
        protein = protein ?: 0.0,
        carbs = carbs ?: 0.0,
        netCarbs = netCarbs ?: 0.0,
        fat = fat ?: 0.0,
        satFat = satFat ?: 0.0,
        transFat = transFat ?: 0.0,
        fiber = fiber ?: 0.0,
        sugars = sugars ?: 0.0,
        addedSugars = addedSugars ?: 0.0,
        alcohol = alcohol ?: 0.0,
        sodium = sodium ?: 0.0,
        salt = salt ?: 0.0,
        calcium = calcium ?: 0.0,
        copper = copper ?: 0.0,
        folate = folate ?: 0.0,
        iron = iron ?: 0.0,
        magnesium = magnesium ?: 0.0,
        manganese = manganese ?: 0.0,
        phosphorus = phosphorus ?: 0.0,
        potassium = potassium ?: 0.0,
        selenium = selenium ?: 0.0,
        zinc = zinc ?: 0.0,
        vitaminA = vitaminA ?: 0.0,
        vitaminB1 = vitaminB1 ?: 0.0,
        vitaminB2 = vitaminB2 ?: 0.0,
        vitaminB3 = vitaminB3 ?: 0.0,
        vitaminB5 = vitaminB5 ?: 0.0,
        vitaminB6 = vitaminB6 ?: 0.0,
        vitaminB12 = vitaminB12 ?: 0.0,
        vitaminC = vitaminC ?: 0.0,
        vitaminD = vitaminD ?: 0.0,
        vitaminE = vitaminE ?: 0.0,
        vitaminK = vitaminK ?: 0.0
    )

    companion object {
        /**
         * Reads the "nutrientsProgress" map of a day document; numbers may arrive as Long or
         * Double.
         */
        fun mapFromDocumentSnapshot(map: Map<*, *>?): NutrientsProgressModel? {
            map ?: return null
            return NutrientsProgressModel(
                calories = (map["calories"] as? Number)?.toDouble(),
                protein = (map["protein"] as? Number)?.toDouble(),
                carbs = (map["carbs"] as? Number)?.toDouble(),
                netCarbs = (map["netCarbs"] as? Number)?.toDouble(),
                fat = (map["fat"] as? Number)?.toDouble(),
                satFat = (map["satFat"] as? Number)?.toDouble(),
                transFat = (map["transFat"] as? Number)?.toDouble(),
                fiber = (map["fiber"] as? Number)?.toDouble(),
                sugars = (map["sugars"] as? Number)?.toDouble(),
                addedSugars = (map["addedSugars"] as? Number)?.toDouble(),
                alcohol = (map["alcohol"] as? Number)?.toDouble(),
                sodium = (map["sodium"] as? Number)?.toDouble(),
                salt = (map["salt"] as? Number)?.toDouble(),
                calcium = (map["calcium"] as? Number)?.toDouble(),
                copper = (map["copper"] as? Number)?.toDouble(),
                folate = (map["folate"] as? Number)?.toDouble(),
                iron = (map["iron"] as? Number)?.toDouble(),
                magnesium = (map["magnesium"] as? Number)?.toDouble(),
                manganese = (map["manganese"] as? Number)?.toDouble(),
                phosphorus = (map["phosphorus"] as? Number)?.toDouble(),
                potassium = (map["potassium"] as? Number)?.toDouble(),
                selenium = (map["selenium"] as? Number)?.toDouble(),
                zinc = (map["zinc"] as? Number)?.toDouble(),
                vitaminA = (map["vitaminA"] as? Number)?.toDouble(),
                vitaminB1 = (map["vitaminB1"] as? Number)?.toDouble(),
                vitaminB2 = (map["vitaminB2"] as? Number)?.toDouble(),
                vitaminB3 = (map["vitaminB3"] as? Number)?.toDouble(),
                vitaminB5 = (map["vitaminB5"] as? Number)?.toDouble(),
                vitaminB6 = (map["vitaminB6"] as? Number)?.toDouble(),
                vitaminB12 = (map["vitaminB12"] as? Number)?.toDouble(),
                vitaminC = (map["vitaminC"] as? Number)?.toDouble(),
                vitaminD = (map["vitaminD"] as? Number)?.toDouble(),
                vitaminE = (map["vitaminE"] as? Number)?.toDouble(),
                vitaminK = (map["vitaminK"] as? Number)?.toDouble()
            )
        }
    }
}
