/*
 * Maps a Firestore-synced plan food record onto an existing local RegularItem for a given meal.
 * FoodPlanItemSync carries the stored fields, including server timestamps, nutrition values and a
 * list of ServingPlanItemSync entries. toRegularItem takes a caller-supplied item, picks a branch
 * by its runtime type, overwrites that object's fields in place and returns the same instance.
 * PlannerFood and Food get serving lists, a NutritionLabel and cooking states, while Recipe gets
 * only the shared fields and servings. Any other type, or null, raises Failure.InconsistentData.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers

import com.google.firebase.firestore.ServerTimestamp
import app.meal.CookingState as AppServices
import meal.NumberOfServingType
import app.meal.UnitUtils

import android.util.Log

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem

import java.io.Serializable
import java.util.Date

import kotlin.jvm.JvmField

data class FoodPlanItemSync(
    @Transient override var type: String,
    @Transient override var uniqueID: String,
    @Transient override var repetitiveRegularItemUID: String?,
    val name:String,
    var userUID: String?,
    @ServerTimestamp
    val registrationDate: Date,
    @ServerTimestamp
    val registrationDateMeal: Date,
    @JvmField
    val isEaten: Boolean,
    val order: Int,
    //Nutrition information
    val calories: Double,
    val proteins: Double,
    val carbs: Double,
    val fats: Double,
    val fatTrans: Double?,
    val fatSat: Double?,
    val sodium: Double?,
    val salt: Double?,
    val fiber: Double?,
    val sugar: Double?,
    val objectID: String?,
    @JvmField
    val isCreatedByUser: Boolean,
    @JvmField
    val isFavorite: Boolean,
    val category: String,
    val servings: List<ServingPlanItemSync>,
    val country: String,
    val firestoreId: String?,
    val selectedNumberOfServingsRaw: String,
    val selectedNumberOfServingType: String,
    val brand: String,
    val factor: Double,
    val cookingState: String?,
    val barcodes: List<String>,
    @JvmField
    val isVerified: Boolean?,
    @JvmField
    val isPurchased: Boolean,
    val shoppingCategory: String,
    val selectedCookingState: String,
    val energyUnit: String,
    val language: String,
    @JvmField
    val isGeneratedByAI: Boolean,
    val nutritionTableType: String?,
    val subcollection: String?,
    val nutritionalScore: Int?,
): RegularItemPlanItem(type, uniqueID, repetitiveRegularItemUID) ,Serializable {

    // Callers must pass an already built item of the right kind, since this method fills an object
    // and never creates one; the returned reference is the argument itself.
    @Throws(Failure.InconsistentData::class)
    fun toRegularItem(regularItem: RegularItem?, mealUID: String): RegularItem {
        // Branches are tested top to bottom and the first match wins, so a value matching more
        // than one type is handled by the earliest branch; null matches none and reaches the
        // throw.
        when (regularItem) {
            is PlannerFood -> {
                return regularItem.apply {
                    this.name = this@FoodPlanItemSync.name
                    this.mealUID = mealUID
                    // The eaten flag is always reset to false here, whatever the stored isEaten
                    // value is.
                    this.isEaten = false
                    this.registrationDate = this@FoodPlanItemSync.registrationDate?:Date()
                    this.order = this@FoodPlanItemSync.order
                    this.category = this@FoodPlanItemSync.category
                    this.country = this@FoodPlanItemSync.country
                    // A null objectID becomes an empty string, so the target never receives null
                    // for objectId.
                    this.objectId = this@FoodPlanItemSync.objectID?:""
                    this.selectedNumberOfServingsRaw = this@FoodPlanItemSync.selectedNumberOfServingsRaw
                    // For PlannerFood the serving type is forced to NUMBER and the stored
                    // selectedNumberOfServingType is ignored.
                    this.selectedNumberOfServingType = NumberOfServingType.NUMBER.value

                    // Each stored serving is converted through its model to a serving, and its
                    // name is passed through UnitUtils.normalizeUnitName before assignment.
                    this.servingsCustom = this@FoodPlanItemSync.servings.map { it.toServingModel().toServing().apply {
                        name = UnitUtils.normalizeUnitName(name)
                    } }

                    // servings and servingsCustom end up holding the same list object, so changing
                    // one list's contents changes the other.
                    this.servings = this.servingsCustom

                    // The arguments are positional and several share the type Double?, so the
                    // order (calories, proteins, fats, fatSat, fatTrans, carbs, sugar, fiber,
                    // sodium, salt) must match the NutritionLabel constructor, or values are
                    // silently swapped.
                    this.nutritionLabel = NutritionLabel(
                        this@FoodPlanItemSync.calories,
                        this@FoodPlanItemSync.proteins,
                        this@FoodPlanItemSync.fats,
                        this@FoodPlanItemSync.fatSat,
                        this@FoodPlanItemSync.fatTrans,
                        this@FoodPlanItemSync.carbs,
                        this@FoodPlanItemSync.sugar,
                        this@FoodPlanItemSync.fiber,
                        this@FoodPlanItemSync.sodium,
                        this@FoodPlanItemSync.salt
                    )
                    // Revisa tipo de poder concvertir el cooking state
                    AppServices.findByCookingState(this@FoodPlanItemSync.selectedCookingState)?.let {
                        this.selectedCokkingState = it.value
                    }
                    // A null stored cookingState, or one findByCookingState does not recognise,
                    // leaves the target's existing cookingState unchanged; the same holds for
                    // selectedCokkingState just above.
                    this@FoodPlanItemSync.cookingState?.let {
                        AppServices.findByCookingState(it)?.let { item-> this.cookingState = item.value }
                    }
                    this.energyUnit = this@FoodPlanItemSync.energyUnit
                    this.language = this@FoodPlanItemSync.language
                    // repetitiveRegularItemUID is copied here even though it is transient on this
                    // class, so after Java deserialization it holds whatever the deserialized
                    // object has.
                    this.repetitiveRegularItemUID = this@FoodPlanItemSync.repetitiveRegularItemUID
                }
            }
            is Food -> {
                return regularItem.apply {
                    this.name = this@FoodPlanItemSync.name
                    this.mealUID = mealUID
                    this.isEaten = false
                    this.registrationDate = this@FoodPlanItemSync.registrationDate?:Date()
                    this.order = this@FoodPlanItemSync.order
                    this.category = this@FoodPlanItemSync.category
                    this.country = this@FoodPlanItemSync.country
                    this.objectId = this@FoodPlanItemSync.objectID?:""
                    this.selectedNumberOfServingsRaw = this@FoodPlanItemSync.selectedNumberOfServingsRaw
                    // Unlike the PlannerFood and Recipe branches, Food keeps the serving type
                    // stored in the sync record.
                    this.selectedNumberOfServingType = this@FoodPlanItemSync.selectedNumberOfServingType

                    this.servingsCustom = this@FoodPlanItemSync.servings.map { it.toServingModel().toServing().apply {
                        name = UnitUtils.normalizeUnitName(name)
                    } }
                    this.servings = this.servingsCustom

                    this.nutritionLabel = NutritionLabel(
                        this@FoodPlanItemSync.calories,
                        this@FoodPlanItemSync.proteins,
                        this@FoodPlanItemSync.fats,
                        this@FoodPlanItemSync.fatSat,
                        this@FoodPlanItemSync.fatTrans,
                        this@FoodPlanItemSync.carbs,
                        this@FoodPlanItemSync.sugar,
                        this@FoodPlanItemSync.fiber,
                        this@FoodPlanItemSync.sodium,
                        this@FoodPlanItemSync.salt
                    )
                    // Revisa tipo de poder concvertir el cooking state
                    AppServices.findByCookingState(this@FoodPlanItemSync.selectedCookingState)?.let {
                        this.selectedCokkingState = it.value
                    }
                    this@FoodPlanItemSync.cookingState?.let {
                        AppServices.findByCookingState(it)?.let { item-> this.cookingState = item.value }
                    }
                    this.energyUnit = this@FoodPlanItemSync.energyUnit
                    this.language = this@FoodPlanItemSync.language
                    this.repetitiveRegularItemUID = this@FoodPlanItemSync.repetitiveRegularItemUID
                    // These debug logs run after every field is assigned, so they show the copied
                    // state; the calories line calls fetchNutritionLabelCalculated just to produce
                    // the logged value.
                    Log.d("FoodFit_name2", this.name)
                    Log.d("FoodFit_servings", this.servingsCustom.toString())
                    Log.d("FoodFit_CookingState", this.cookingState.toString())
                    Log.d("FoodFit_SelcetedCookingState", this.selectedCokkingState.toString())
                    Log.d("FoodFit_SelectedNumberOfServingRaw", this.selectedNumberOfServing.toString())
                    Log.d("FoodFit_calories", this.fetchNutritionLabelCalculated().calories.toString())
                }
            }
            is Recipe -> {
                return regularItem.apply {
                    this.name = this@FoodPlanItemSync.name
                    this.mealUID = mealUID
                    this.isEaten = false
                    this.registrationDate = this@FoodPlanItemSync.registrationDate?:Date()
                    this.order = this@FoodPlanItemSync.order
                    this.category = this@FoodPlanItemSync.category
                    this.country = this@FoodPlanItemSync.country
                    this.objectId = this@FoodPlanItemSync.objectID?:""
                    this.selectedNumberOfServingsRaw = this@FoodPlanItemSync.selectedNumberOfServingsRaw
                    this.selectedNumberOfServingType = NumberOfServingType.NUMBER.value

                    // Recipe servings are converted without unit name normalisation, and each
                    // mapping builds its own list, so servingsCustom and servings are separate
                    // list objects with equal contents.
                    this.servingsCustom = this@FoodPlanItemSync.servings.map { it.toServingModel().toServing()}
                    val servingsModel = this@FoodPlanItemSync.servings.map { it.toServingModel().toServing() }
                    this.servings = servingsModel

                     // This branch sets no nutrition label, cooking states or energy unit, so the
                     // Recipe keeps whatever values it already had for those.
                     this.language = this@FoodPlanItemSync.language
                    this.repetitiveRegularItemUID = this@FoodPlanItemSync.repetitiveRegularItemUID
                }

            }
            else -> throw Failure.InconsistentData()
        }
    }
}
