package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * Where a nutrient amount comes from: the product's own label, or an estimate made by the app.
 * [type] is the value stored in a nutrient item's `source` field.
 */
enum class NutrientSource(val type: String) {
    OFFICIAL("official"),
    ESTIMATED("estimated");

    companion object {
        /** The source stored as [value], or null when it is unknown or missing. */
        fun fromValue(value: String?): NutrientSource? = entries.firstOrNull { it.type == value }

        /** True when a stored source says the amount was estimated by the app. */
        fun isEstimatedByDraleto(source: String?): Boolean = source == ESTIMATED.type
    }
}
