package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import foodcategory.FoodCategory
import java.io.Serializable

/**
 * The product details that the package scan returns (and that the estimate request sends back):
 * the constructor takes the service's field names, read through Gson; the app reads them as
 * [brand], [subcategory] and [processingLevel]. Every field may be missing.
 */
data class BelraVoMobileDetailsResponse(
    val name: String? = null,
    val product_brand: String? = null,
    val category: String? = null,
    val sub_category: String? = null,
    val ultra_processing_level: Int? = null,
) : Serializable {

    val brand: String? get() = product_brand
    val subcategory: String? get() = sub_category
    val processingLevel: Int? get() = ultra_processing_level

    /** The scanned category as the app's FoodCategory; null when it names none. */
    fun fetchFoodCategoryV2(): FoodCategory? = FoodCategory.fromName(category)

    /** The fields under the service's names, as the estimate request sends them. */
    fun toMap(): Map<String, Any?> = mapOf(
        "name" to name,
        "product_brand" to product_brand,
        "category" to category,
        "sub_category" to sub_category,
        "ultra_processing_level" to ultra_processing_level,
    )

    /** The key of the scanned main [category] (FoodCategory.key); null when it names no category. */
    fun fetchMainCategory(): String? = fetchFoodCategoryV2()?.key
}
