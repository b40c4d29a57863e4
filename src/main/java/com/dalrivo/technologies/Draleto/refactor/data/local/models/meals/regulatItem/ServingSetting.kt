/*
 * Holds serving-size settings for a meal item. They are built from a list of raw key-value maps
 * and turned into a Serving for one display language. Missing or mistyped fields fall back to zero
 * or empty values instead of failing.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.core.bases.parseDoubleValue
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving

import java.util.Locale

data class ServingSetting(
    val maxSize: Double,
    val minSize: Double,
    val servingName: List<ServingName>,
    val servingNumber: Double,
    val servingSize: Double,
    val servingUnit: String,
    val sizeIntervals: Double,
    val system: String
) {
    companion object {
        /**
         * Each map yields one setting. A Number in maxSize or minSize keeps only its integer part,
         * so 2.7 becomes 2.0, and a non-Number becomes 0.0. A null list gives null, not an empty
         * list.
         */
        fun fetchServingSetting(hashMap: List<HashMap<String, Any>>?): List<ServingSetting>? {
            if (hashMap != null) {
                return hashMap.map { data ->
                    ServingSetting(
                        // Sizes are read as whole numbers.
                        maxSize = ((data["maxSize"] as? Number)?.toLong() ?: 0L).toDouble(),
                        minSize = ((data["minSize"] as? Number)?.toLong() ?: 0L).toDouble(),
                        servingName = ServingName.fetchServingName(data["servingName"] as? List<*>) ?: emptyList(),
                        servingNumber = parseDoubleValue(data, "servingNumber") ?: 0.0,
                        servingSize = parseDoubleValue(data, "servingSize") ?: 0.0,
                        servingUnit = data["servingUnit"] as? String ?: "",
                        sizeIntervals = parseDoubleValue(data, "sizeIntervals") ?: 0.0,
                        system = data["system"] as? String ?: ""
                    )
                }
            }
            return null
        }
    }

    fun toServing(language: String): Serving {
        // Entry languages are upper-cased before the match but language is not, so callers must
        // pass an upper-case code.
        val mapServingName =
            servingName.firstOrNull { language == it.language.uppercase(Locale.ROOT) }
        // The label truncates servingNumber, so 1.5 with the name "cups" reads "1 cups". With no
        // matching name it reads "1 " with a trailing space.
        return Serving(
            "${servingNumber.toInt()} ${mapServingName?.servingName ?: ""}",
            // A serving size of 1 means the amount is the number of servings.
            if (servingSize == 1.0) servingNumber else servingSize,
            servingUnit, "number", false
        )
    }
}
