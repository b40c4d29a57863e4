/*
 * Carries one meal-plan item as read from remote storage, with nutrients, servings, cooking states
 * and sync data, and copies it onto a local RegularItem. toRegularItem takes an existing item,
 * picks a branch by its runtime type, and overwrites that item's fields from this response. It
 * then runs the item's own serving setup and validation, and returns the same instance. The
 * response itself is never changed, so one response can fill several items.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import app.meal.CookingState as AppServices
import com.google.firebase.firestore.ServerTimestamp
import android.util.Log
import app.notifications4.parseRatioOrDouble
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.FoodPlanItemSync
import java.util.Date

/**
 * Every field except type has a default, so fields missing from the stored record fall back to
 * empty strings, zeros, null nutrients or empty collections. The default for
 * selectedNumberOfServingsRaw is the text "0.0", not a number.
 */
data class  RegularSolverResponse (
    @Transient val type: String ,
    val uniqueID: String = "",
    val name: String = "",
    @field:ServerTimestamp
    val registrationDate:Date=Date(),
    @field:ServerTimestamp val registrationDateMeal:Date=Date(),
    @JvmField val isEaten: Boolean = false,
    val order: Int = 0,
    val calories: Double =  0.0,
    val proteins: Double =  0.0,
    val carbs: Double = 0.0,
    val fats: Double = 0.0,
    val fatTrans: Double? = null,
    val fatSat: Double? = null,
    val sodium:Double? = null,
    val salt: Double? = null,
    val fiber:Double? = null,
    val sugar: Double? = null,
    val objectID:String? = null,
    val isCreatedByUser:Boolean = false,
    val isFavorite:Boolean = false,
    val category: String="",
    val servings: List<Serving> = mutableListOf(),
    val country:String="",
    val firestoreId:String? = null,
    val selectedNumberOfServingsRaw: String = "0.0",
    val selectedNumberOfServingType: String = "number",
    val brand:String="",
    val factor:Double = 1.0,
    val cookingState: String? = null,
    val barcodes: List<String> = listOf(),
    val isVerified: Boolean? = null,
    val isPurchased: Boolean = false,
    val shoppingCategory: String = "",
    val selectedCookingState: String = "",
    val energyUnit: String = "",
    val language:String ="",
    val foods: Map<String, FoodPlanItemSync>   =  hashMapOf()


) {

    /**
     * Fills the given item in place and returns that same object, so callers may ignore the return
     * value or chain on it. The mealUID argument, not anything stored in this response, decides
     * which meal the item belongs to.
     */
    @Throws(Failure.InconsistentData::class)
    fun toRegularItem(regularItem: RegularItem?, mealUID: String): RegularItem {

        // The branch is chosen by the item's runtime type. A null item, or any type other than the
        // three handled, falls through to the InconsistentData failure.
        when (regularItem) {
            is PlannerFood -> {
                regularItem.apply {
                    this.name = this@RegularSolverResponse.name
                    this.mealUID = mealUID
                    // isEaten is always reset to false here, whatever this response's own isEaten
                    // holds.
                    this.isEaten = false
                    this.registrationDate = this@RegularSolverResponse.registrationDate
                    this.order = this@RegularSolverResponse.order
                    this.category = this@RegularSolverResponse.category
                    this.country = this@RegularSolverResponse.country
                    // A missing objectID becomes an empty string, because the item's objectId is
                    // assigned a non-null value.
                    this.objectId = this@RegularSolverResponse.objectID?:""
                    // The stored text is first parsed with parseRatioOrDouble. A successful parse
                    // is passed to UnitConverter.formatNumber with 1 as its second argument before
                    // being stored back as text.
                    this.selectedNumberOfServingsRaw = this@RegularSolverResponse.selectedNumberOfServingsRaw.parseRatioOrDouble()?.let { UnitConverter.formatNumber(it, 1) }.toString()
                    this.selectedNumberOfServingType = this@RegularSolverResponse.selectedNumberOfServingType
                    this.servingsCustom = this@RegularSolverResponse.servings
                    // Both the custom and the regular serving lists are filled from the same
                    // response list.
                    this.servings = this@RegularSolverResponse.servings
                    // The arguments are positional in the order calories, proteins, fats,
                    // saturated fat, trans fat, carbs, sugar, fiber, sodium, salt. This differs
                    // from the field order in this class, so reordering either side changes which
                    // value lands in which slot.
                    this.nutritionLabel = NutritionLabel(
                        this@RegularSolverResponse.calories,
                        this@RegularSolverResponse.proteins,
                        this@RegularSolverResponse.fats,
                        this@RegularSolverResponse.fatSat,
                        this@RegularSolverResponse.fatTrans,
                        this@RegularSolverResponse.carbs,
                        this@RegularSolverResponse.sugar,
                        this@RegularSolverResponse.fiber,
                        this@RegularSolverResponse.sodium,
                        this@RegularSolverResponse.salt
                    )
                    // fromString can return null for an unrecognised name, and then the item keeps
                    // its previous selected cooking state.
                    AppServices.fromString( this@RegularSolverResponse.selectedCookingState)?.let { this.selectedCokkingState = it.value }
                    // A null cookingState skips the lookup entirely. Both a null value and an
                    // unrecognised name leave the item's current cookingState untouched.
                    this@RegularSolverResponse.cookingState?.let { AppServices.fromString(it) }?.let { this.cookingState = it.value }
                     // Basic servings are added only after the response's servings are in place,
                     // so they are added on top of the copied list.
                     this.addBasicServings()
                     this.energyUnit = this@RegularSolverResponse.energyUnit
                     this.language = this@RegularSolverResponse.language
                     // Serving names are checked before the unit-serving check, which runs with
                     // true for planner foods.
                     this.validateServingNames()
                     this.validateIfHasUnitServingSelected(true)
                    }
                // Writes the name, raw serving amount and custom servings to standard output.
                System.out.println("PLANNER FOOD "+regularItem.name+" \n"+regularItem.selectedNumberOfServingsRaw+" \nservingSelected "+regularItem.servingsCustom.toString())
                return regularItem
            }
            is Food -> {
                regularItem.apply {
                    this.name = this@RegularSolverResponse.name
                    this.mealUID = mealUID
                    this.isEaten = false
                    this.registrationDate = this@RegularSolverResponse.registrationDate
                    this.order = this@RegularSolverResponse.order
                    this.category = this@RegularSolverResponse.category
                    this.country = this@RegularSolverResponse.country
                    this.objectId = this@RegularSolverResponse.objectID ?: ""
                    this.selectedNumberOfServingsRaw = this@RegularSolverResponse.selectedNumberOfServingsRaw.parseRatioOrDouble()?.let { UnitConverter.formatNumber(it, 1) }.toString()
                    this.selectedNumberOfServingType = this@RegularSolverResponse.selectedNumberOfServingType
                    this.servingsCustom = this@RegularSolverResponse.servings
                    // Logs the copied custom servings under the tag servingsCustomFood.
                    Log.d("servingsCustomFood", this.servingsCustom.toString())
                    this.servings = this@RegularSolverResponse.servings
                    this.nutritionLabel = NutritionLabel(
                        this@RegularSolverResponse.calories,
                        this@RegularSolverResponse.proteins,
                        this@RegularSolverResponse.fats,
                        this@RegularSolverResponse.fatSat,
                        this@RegularSolverResponse.fatTrans,
                        this@RegularSolverResponse.carbs,
                        this@RegularSolverResponse.sugar,
                        this@RegularSolverResponse.fiber,
                        this@RegularSolverResponse.sodium,
                        this@RegularSolverResponse.salt
                    )
                    AppServices.fromString( this@RegularSolverResponse.selectedCookingState)?.let { this.selectedCokkingState = it.value }
                    this@RegularSolverResponse.cookingState?.let { AppServices.fromString(it) }?.let { this.cookingState = it.value }
                    this.addBasicServings()
                    this.validateServingNames()
                    // Food runs the unit-serving check twice. It first uses the method's default
                    // argument before energyUnit and language are copied, then passes true after
                    // they are set.
                    this.validateIfHasUnitServingSelected()
                    this.energyUnit = this@RegularSolverResponse.energyUnit
                    this.language = this@RegularSolverResponse.language
                    this.validateIfHasUnitServingSelected(true)
                }
                return regularItem
            }
            is Recipe -> {
                regularItem.apply {
                    this.name = this@RegularSolverResponse.name
                    this.mealUID = mealUID
                    this.isEaten = false
                    this.registrationDate = this@RegularSolverResponse.registrationDate
                    this.order = this@RegularSolverResponse.order
                    this.category = this@RegularSolverResponse.category
                    this.country = this@RegularSolverResponse.country
                    this.objectId = this@RegularSolverResponse.objectID ?: ""
                    this.selectedNumberOfServingsRaw = this@RegularSolverResponse.selectedNumberOfServingsRaw.parseRatioOrDouble()?.let { UnitConverter.formatNumber(it, 1) }.toString()
                    // Recipes always use the serving type "number", whatever type the response
                    // stores.
                    this.selectedNumberOfServingType = "number"
                    this.servingsCustom = this@RegularSolverResponse.servings
                    this.servings = this@RegularSolverResponse.servings
                    // Unit serving names are cleared before basic servings are added. This branch
                    // copies no nutrition label, cooking states, energy unit or language from the
                    // response.
                    this.clearUnitServingNames()
                    this.addBasicServings()
                    this.validateServingNames()
                    // Recipes pass false to the unit-serving check, unlike the planner-food and
                    // food branches.
                    this.validateIfHasUnitServingSelected(false)
                }
                return regularItem
            }

            else ->throw Failure.InconsistentData()
        }
    }

}
