/*
 * Holds one food record decoded from JSON by Gson, with one property per JSON field. Snake_case
 * keys are mapped to camelCase properties through @SerializedName, while properties without it
 * must match their JSON key exactly. Nested objects and list items are decoded into each
 * property's declared type, such as the serving type imported under an alias.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ProductItemServing as ServingGeneralSearchResponse
import com.google.gson.annotations.SerializedName

data class FoodBeta(
    val collection: CollectionType,
    val subcollection: SubcollectionType,
    @SerializedName("object_id")
    val objectId: String,
    @SerializedName("old_id")
    val oldId: Long,
    @SerializedName("public_id")
    val publicId: String,
    val identifier: String,
    val slug: String,
    val name: String,
    val length: Double,
    val country: String,
    val language: String,
    val source: String,
    val subtype: String,
    val relevance: Double,
    val popularity: Double,
    val category: Category,
    val subcategory: Subcategory?,
    val brand: Brand,
    val nutrients: List<Nutrient>,
    @SerializedName("has_servings")
    val hasServings: Boolean,
    val servings: List<ServingGeneralSearchResponse>,
    val barcodes: List<String>,
    @SerializedName("conversion_factor")
    val conversionFactor: Double,
    @SerializedName("cooking_state")
    val cookingState: String,
    @SerializedName("energy_unit")
    val energyUnit: String,
    @SerializedName("nutrition_table_type")
    val nutritionTableType: String,
    @SerializedName("updated_by")
    val updatedBy: String,
    @SerializedName("created_by")
    val createdBy: String,
    val automation: Boolean,
    val likes: Int,
    val dislikes: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("is_indexable")
    val isIndexable: Boolean,
    @SerializedName("is_searchable")
    val isSearchable: Boolean,
    @SerializedName("is_divisible")
    val isDivisible: Boolean,
    @SerializedName("extra_fields_type")
    val extraFieldsType: String?,
    val colors: List<String>?,
    val description: String?,
    val flavor: String?,
    val keywords: List<String>?,
    @SerializedName("packaging_keywords")
    val packagingKeywords: List<String>?,
    val categories: List<String>?,
    @SerializedName("nutri_score")
    val nutriScore: Double?,
    @SerializedName("nutritional_photo_url")
    val nutritionalPhotoUrl: String?,
    @SerializedName("packaging_photo_url")
    val packagingPhotoUrl: String?,
    @SerializedName("group_id")
    val groupId: Long?,
    val tags: List<String>?,
    val ingredients: List<String>?,
    @SerializedName("processing_level")
    val processingLevel: String?,
    @SerializedName("primary_allergens")
    val primaryAllergens: List<String>?,
    @SerializedName("secondary_allergens")
    val secondaryAllergens: List<String>?,
    @SerializedName("generic_id")
    val genericId: String?,
)
