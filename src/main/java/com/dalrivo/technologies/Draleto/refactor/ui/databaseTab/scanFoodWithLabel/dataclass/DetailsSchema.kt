package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass

/**
 * The product details sent with a nutrition-label scan (the "details" part of
 * MealRepository.requestFoodLabelScan): what the front-of-package scan found. [toMap] gives the
 * request's keys, the same ones the create-food upload sends under "details" (Food).
 */
data class DetailsSchema(
    val name: String?,
    val brand: String?,
    val category: String?,
    val subcategory: String?,
    /** The scanned ultra-processing level, or the ProcessingLevel id the caller falls back to. */
    val processingLevel: Any?,
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "name" to name,
        "brand" to brand,
        "category" to category,
        "subcategory" to subcategory,
        "processingLevel" to processingLevel,
    )
}
