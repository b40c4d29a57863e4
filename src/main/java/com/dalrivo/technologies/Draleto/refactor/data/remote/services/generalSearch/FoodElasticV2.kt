/*
 * Holds one food record from the general search response and turns it into the app's local meal
 * items. Gson fills the fields from snake_case JSON keys through the SerializedName annotations.
 * toFood builds a Food from the record, using isFoodVerified to set its verified flag and choosing
 * a selected serving. convertSourceToTallariaMealItem calls toFood once for each serving the user
 * asked for, runs the serving steps on the copy, and converts it to a Tallaria item. Any failure
 * in that process drops only the serving where it occurred.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ProductItemServing as ServingGeneralSearchResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.meal.CookingState
import app.meal.LanguageCode

import com.google.gson.annotations.SerializedName

import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel as GammaNutrients
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.calculateServingDetails
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ServingCalculationResult
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.nameWithoutNumberToTallariaCollection

import java.util.Date
import java.util.UUID

import foodcategory.FoodCategory
import foodcategory.FoodSubcategory

/**
 * Gson sets these properties by reflection, not through Kotlin's null checks, so a key missing
 * from the JSON can leave a non-null property such as brand or servings null at runtime.
 */
data class FoodElasticV2 (
    val collection: CollectionType,
    val subcollection: SubcollectionType?,

    @SerializedName(value = "object_id")
    val objectId: String,

    @SerializedName(value = "old_id")
    val oldId: Long,

    @SerializedName(value = "public_id")
    val publicId: String,

    val identifier: String,
    val slug: String,
    val name: String,
    val length: Double,
    val country: String?,
    val language: String?,
    val source: String,
    val subtype: String,
    val relevance: Double,
    val popularity: Double,

    val category: Category?,
    val subcategory: Subcategory?,
    val brand: Brand,
    val nutrients: GammaNutrients,

    @SerializedName(value = "has_servings")
    val hasServings: Boolean,

    val servings: List<ServingGeneralSearchResponse>,
    val barcodes: List<String>?,

    @SerializedName(value = "conversion_factor")
    val conversionFactor: Double,

    @SerializedName(value = "cooking_state")
    val cookingState: String?,

    @SerializedName(value = "energy_unit")
    val energyUnit: String?,

    @SerializedName(value = "nutrition_table_type")
    val nutritionTableType: String?,

    @SerializedName(value = "updated_by")
    val updatedBy: String,

    @SerializedName(value = "created_by")
    val createdBy: String,

    val automation: Boolean,
    val likes: Int,
    val dislikes: Int,

    @SerializedName(value = "created_at")
    val createdAt: String,

    @SerializedName(value = "updated_at")
    val updatedAt: String,

    @SerializedName(value = "deleted_at")
    val deletedAt: String?,

    @SerializedName(value = "is_active")
    val isActive: Boolean,

    @SerializedName(value = "is_indexable")
    val isIndexable: Boolean,

    @SerializedName(value = "is_searchable")
    val isSearchable: Boolean,

    @SerializedName(value = "is_divisible")
    val isDivisible: Boolean,

    @SerializedName(value = "extra_fields_type")
    val extraFieldsType: String?,

    val colors: List<String>?,
    val description: String?,
    val flavor: String?,
    val keywords: List<String>?,

    @SerializedName(value = "packaging_keywords")
    val packagingKeywords: List<String>?,

    val categories: List<String>?,

    @SerializedName(value = "nutri_score")
    val nutriScore: Double?,

    @SerializedName(value = "nutritional_photo_url")
    val nutritionalPhotoUrl: String?,

    @SerializedName(value = "packaging_photo_url")
    val packagingPhotoUrl: String?,

    @SerializedName(value = "group_id")
    val groupId: Long?,

    val tags: List<String>?,
    val ingredients: List<String>?,

    @SerializedName(value = "processing_level")
    val processingLevel: ProcessingLevel?,

    @SerializedName(value = "primary_allergens")
    val primaryAllergens: List<String>?,

    @SerializedName(value = "secondary_allergens")
    val secondaryAllergens: List<String>?,

    @SerializedName(value = "generic_id")
    val genericId: String?,

    @SerializedName(value = "ghost_serving")
    val ghostServing: GhostServing?,

    @SerializedName(value = "selected_number_of_servings")
    val selectedNumberOfServings: Double?,

    @SerializedName(value = "selected_serving")
    val selectedServing: ServingGeneralSearchResponse?,

    @SerializedName(value = "is_generated_by_ai")
    val isGeneratedByAi: Boolean,

    val version: Int?,
    val variant: String?

): GeneralSearchItem{

    // Tallaria
    fun convertSourceToTallariaMealItem(
        user: User,
        mealItemTextToFoodResponse: MealItemTextToFoodResponse,
        tallariaUID: String,
        isFromTallariaVoice: Boolean = false
    ): List<RegularItem>{

        // Each requested serving becomes at most one item. A serving that throws is mapped to null
        // and removed, so the list can be shorter than userServing, or empty.
        val responses: List<RegularItem> = mealItemTextToFoodResponse.userServing.mapNotNull { serving ->
            try {
                // The result supplies the raw count, serving type, serving list and the two match
                // types used below, all worked out against this food's own servings.
                val result:ServingCalculationResult = serving.calculateServingDetails(servings)

                // toFood gives the base item with this record's data. copyFood then replaces its
                // count, type and servings with the calculated ones.
                val regularItem: RegularItem = this.toFood().copyFood(
                    selectedNumberOfServingsRaw = result.selectedNumberOfServingsRaw,
                    selectedNumberOfServingType = result.selectedNumberOfServingType,
                    servings = result.servingsOfRegularItem.map { it.toServing() }
                ).apply {
                    // Every serving is built from the same record and so shares one objectId. The
                    // fresh UUID keeps the resulting items apart.
                    this.uniqueID = UUID.randomUUID().toString()
                    // addBasicServings runs both before and after the Tallaria-specific serving step.
                    // The second call covers servings added by fetchListServingFromGeneralSearchV3
                    // and addingBasicServingForTallariaItems.
                    this.addBasicServings(checkIfFromTextToFood = true)
                    this.fetchListServingFromGeneralSearchV3(
                        user = user,
                        checkViewToCheckIfIsEditIngredient = false
                    )
                    this.validateIfHasUnitServingSelected(
                        checkIfIsServingToClone = true,
                        checkToRecalculateRatioFromGeneralSearch = true
                    )
                    this.addingBasicServingForTallariaItems()
                    this.addBasicServings(checkIfFromTextToFood = true)
                    // This runs after the second addBasicServings, so it sees every serving the
                    // earlier steps added.
                    this.validateIngredientServingIsGreater(user)
                    // Sorting comes last, so the final order includes servings added by every step
                    // above.
                    this.sortServingsCustom()
                }.run{
                    // run returns the value of toTallariaFood, so regularItem holds the converted
                    // Tallaria item, not the prepared copy.
                    this.toTallariaFood().apply {
                        // this@run refers to the prepared RegularItem, not the Tallaria food being
                        // built. Its serving name and count are kept as the original values.
                        this.originalServingUnit = this@run.nameWithoutNumberToTallariaCollection
                        // The count is stored as its string form. For example, a value of 1.5
                        // becomes "1.5".
                        this.originalServingSize = this@run.selectedNumberOfServing.toString()
                        // The match types come from the serving calculation, not from the prepared
                        // item.
                        this.matchTypeQuantity = result.matchTypeQuantity
                        this.matchTypeServing = result.matchTypeServing
                        this.tallariaUID = tallariaUID
                        // The user's search text is kept on each item, so all items from one
                        // response carry the same input.
                        this.originalInput = mealItemTextToFoodResponse.search
                    }
                }
                return@mapNotNull regularItem

            }catch (e:Exception){
                e.printStackTrace()
                // The same key is written on every failure, so the key keeps only the latest error
                // string. Each exception is still recorded on its own.
                FirebaseCrashlytics.getInstance().setCustomKey("ERROR_TALLARIA_PARSE","${e}")
                FirebaseCrashlytics.getInstance().recordException(
                    e
                )
                // Returning null drops only this serving. The other servings are still processed.
                return@mapNotNull null
            }


        }
        // The result may be empty if every serving failed.
        return responses

    }
    // Verified
    fun isFoodVerified():Boolean{
        // When variant is set, it alone decides the result, and source and subtype are ignored.
        // For example, variant "regular" with source "user" gives true, and variant "generic"
        // gives false.
        if(this.variant != null){
            Log.d("FoodVERIFIED",this.variant)
            return this.variant == "barcode" || this.variant == "regular"
        }

        // With no variant, only source "verified" with subtype "primary" or "secondary" gives
        // true. Any other subtype, or any other source, gives false.
        if(this.source == "verified" && this.subtype == "primary" ){
            return true
        }else if(this.source == "verified" && this.subtype == "secondary" ){
            return true
        }
        else{
            return false
        }
    }

    // Convert
    fun toFood(): Food {
        val nameFood = this.name

        val ghostServing = this.ghostServing
        Log.d("NAMEFOOD","GhostServing $ghostServing FOOD NAME : $nameFood")

        // Fields that are local-only start at fixed defaults: uid 0, empty mealUID, the current
        // date, not eaten, not favourite. Nullable search values fall back to empty strings, 0.0
        // nutrients, "kcal" or "1". For example, selectedNumberOfServings 2.0 gives "2.0", and
        // null gives "1". servingUnit and selectedNumberOfServingType call first(), which throws
        // NoSuchElementException when servings is empty. servingsCustom and servings are built by
        // separate map calls, so they start as separate lists.
        return Food(
            uid = 0,
            mealUID = "",
            name = this.name,
            registrationDate = Date(),
            isEaten = false,
            order = 0,
            category = this.category?.uid ?: "",
            firestoreId = null,
            isCreatedByUser = false,
            isFavorite = false,
            objectId = this.objectId,
            selectedNumberOfServingsRaw = this.selectedNumberOfServings?.toString() ?: "1",
            servingUnit = this.servings.map { it.toServing() }.first().unit,
            totalServingName = "",
            totalServingSize = 0.0,
            servingsCustom = this.servings.map { it.toServing() },
            servings = this.servings.map { it.toServing() },
            nutritionLabel = NutritionLabel(
                calories = this.nutrients.calories?.size ?: 0.0,
                proteins = this.nutrients.protein?.size ?: 0.0,
                fats = this.nutrients.fat?.size ?: 0.0,
                satFats = this.nutrients.satFat?.size ?: 0.0,
                transFats = this.nutrients.transFat?.size ?: 0.0,
                carbs = this.nutrients.carbs?.size ?: 0.0,
                sugars = this.nutrients.sugars?.size ?: 0.0,
                fiber = this.nutrients.fiber?.size ?: 0.0,
                sodium = this.nutrients.sodium?.size ?: 0.0,
                salt = this.nutrients.salt?.size ?: 0.0,
            ),
            selectedNumberOfServingType = this.servings.map { it.toServing() }.first().type,
            country = this.country ?: "",
            language = this.language ?: "",
            repetitiveRegularItemUID = null,
            isObvaBexShare = false,
            userUID = null,
            barCodes = this.barcodes ?: emptyList(),
            brand = this.brand.name ?: "",
            cookingState = this.cookingState,
            isPurchased = false,
            isVerified = this.isFoodVerified(),
            selectedCokkingState = CookingState.normalizeCookingState(this.cookingState ?: ""),
            shoppingCategory = "",
            recipeUID = null,
            sizeConversionFactor = this.conversionFactor,
            tropicalizedName = "",
            portionsInRecipe = 1.0,
            energyUnit = this.energyUnit ?: "kcal",
            isGeneratedByAI = this.isGeneratedByAi,
            nutritionTableType = this.nutritionTableType,
            subcollection = this.subcollection?.type ?: LanguageCode.DEFAULT.value,
            nutritionalScore = this.nutriScore?.toInt(),
            nutrients = this.nutrients.toNutrients(),
            foodCategory = FoodCategory.fromUid(this.category?.uid),
            foodSubcategory = FoodSubcategory.fromUid(this.subcategory?.uid),
            ingredients = this.ingredients,
            processingLevel = ProcessingLevel.fromId(this.processingLevel?.id),
            primaryAllergens = this.primaryAllergens,
            secondaryAllergens = this.secondaryAllergens,
            version = this.version,
            ghostServing = this.ghostServing
        ).apply {
            // When the record has a selected serving, the matching custom entry is one with equal
            // name, size and unit. If one is found, both it and the first entry are marked
            // selected.
            this@FoodElasticV2.selectedServing?.toServing()?.let { serving ->
                // Applying selected serving if exist
                val servingF = servingsCustom.find { it.name == serving.name && it.size == serving.size && it.unit == serving.unit  }
                servingF?.let {
                    it.isSelected = true
                    servingsCustom.firstOrNull()?.isSelected = true
                }
                // servings is set to the custom list whether or not a match was found, so both
                // properties then refer to the same list.
                this.servings = this.servingsCustom
            }?:run {

                // Validating if food has already selected serving
                val isSelected = servingsCustom.any { it.isSelected }
                // An entry already marked selected is kept as it is. Otherwise the first entry is
                // selected, and an empty list stays with nothing selected.
                if(isSelected) return@apply
                servingsCustom.firstOrNull()?.isSelected = true
            }
        }
    }


}
