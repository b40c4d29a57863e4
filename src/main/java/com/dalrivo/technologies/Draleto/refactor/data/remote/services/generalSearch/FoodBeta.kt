package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import ac.b

/**
 * Every non-null property has no default, so each instance must be given a value for all of them,
 * while subcategory, deletedAt and the trailing optional fields may be null and readers must
 * handle that. Snake-case strings in the annotations differ from the camel-case property names, so
 * renaming a property leaves its annotated string as is. Being a data class, equality compares
 * every property, including each list element.
 */
data class FoodBeta(
    val collection: CollectionType,
    val subcollection: SubcollectionType,
    @b("object_id")
    val objectId: String,
    @b("old_id")
    val oldId: Long,
    @b("public_id")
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
    @b("has_servings")
    val hasServings: Boolean,
    val servings: List<ServingGeneralSearchResponse>,
    val barcodes: List<String>,
    @b("conversion_factor")
    val conversionFactor: Double,
    @b("cooking_state")
    val cookingState: String,
    @b("energy_unit")
    val energyUnit: String,
    @b("nutrition_table_type")
    val nutritionTableType: String,
    @b("updated_by")
    val updatedBy: String,
    @b("created_by")
    val createdBy: String,
    val automation: Boolean,
    val likes: Int,
    val dislikes: Int,
    @b("created_at")
    val createdAt: String,
    @b("updated_at")
    val updatedAt: String,
    @b("deleted_at")
    val deletedAt: String?,
    @b("is_active")
    val isActive: Boolean,
    @b("is_indexable")
    val isIndexable: Boolean,
    @b("is_searchable")
    val isSearchable: Boolean,
    @b("is_divisible")
    val isDivisible: Boolean,
    @b("extra_fields_type")
    val extraFieldsType: String?,
    val colors: List<String>?,
    val description: String?,
    val flavor: String?,
    val keywords: List<String>?,
    @b("packaging_keywords")
    val packagingKeywords: List<String>?,
    val categories: List<String>?,
    @b("nutri_score")
    val nutriScore: Double?,
    @b("nutritional_photo_url")
    val nutritionalPhotoUrl: String?,
    @b("packaging_photo_url")
    val packagingPhotoUrl: String?,
    @b("group_id")
    val groupId: Long?,
    val tags: List<String>?,
    val ingredients: List<String>?,
    @b("processing_level")
    val processingLevel: String?,
    @b("primary_allergens")
    val primaryAllergens: List<String>?,
    @b("secondary_allergens")
    val secondaryAllergens: List<String>?,
    @b("generic_id")
    val genericId: String?,
)
