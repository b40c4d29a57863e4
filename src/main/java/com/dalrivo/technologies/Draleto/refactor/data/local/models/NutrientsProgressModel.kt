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
        calories = calories,
        protein = protein,
        carbs = carbs,
        netCarbs = netCarbs,
        fat = fat,
        satFat = satFat,
        transFat = transFat,
        fiber = fiber,
        sugars = sugars,
        addedSugars = addedSugars,
        alcohol = alcohol,
        sodium = sodium,
        salt = salt,
        calcium = calcium,
        copper = copper,
        folate = folate,
        iron = iron,
        magnesium = magnesium,
        manganese = manganese,
        phosphorus = phosphorus,
        potassium = potassium,
        selenium = selenium,
        zinc = zinc,
        vitaminA = vitaminA,
        vitaminB1 = vitaminB1,
        vitaminB2 = vitaminB2,
        vitaminB3 = vitaminB3,
        vitaminB5 = vitaminB5,
        vitaminB6 = vitaminB6,
        vitaminB12 = vitaminB12,
        vitaminC = vitaminC,
        vitaminD = vitaminD,
        vitaminE = vitaminE,
        vitaminK = vitaminK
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
