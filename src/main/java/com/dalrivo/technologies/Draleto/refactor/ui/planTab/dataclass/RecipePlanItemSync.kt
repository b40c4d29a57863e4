/*
 * Holds one recipe entry of a meal plan: its nutrition totals, servings, cooking steps, foods and
 * tags. It is annotated for Firestore and also implements Java's Serializable. The type, unique ID
 * and repetition ID are passed on to the RegularItemPlanItem base constructor.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.FoodPlanItemSync
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.ServingPlanItemSync
import java.io.Serializable
import java.util.Date
import kotlin.jvm.JvmField

/**
 * Keep stops code shrinking from removing or renaming this class. The three overridden base
 * properties get transient backing fields here, so Java serialization of this object skips them.
 * JvmField exposes the is-prefixed booleans as public fields under their own names, not as
 * getters.
 */
@Keep
data class RecipePlanItemSync(

    @Transient override var type: String,
    @Transient override var uniqueID: String,
    @Transient override var repetitiveRegularItemUID: String?,

    var userUID: String?,
    val name: String,
    @ServerTimestamp val registrationDate: Date,
    @ServerTimestamp val registrationDateMeal: Date,

    @JvmField val isEaten: Boolean,
    val order: Int,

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
    @JvmField val isCreatedByUser: Boolean,
    @JvmField val isFavorite: Boolean,
    var category: String,

    val servings: List<ServingPlanItemSync>,
    val country: String,
    val firestoreId: String?,
    val selectedNumberOfServingsRaw: String,
    val selectedNumberOfServingType: String,
    val authorID: String?,

    val preparationTime: Int,
    val difficultyLevel: Int,
    val servingsPerRecipe: Int,
    val cookingSteps: List<String>,
    val foods: Map<String, FoodPlanItemSync>,
    val tags: RecipeTagsPlanItem,
    @JvmField val isModifiedByPlanner: Boolean,
    var iconName : String,

    val pictureURL : String?,
    @JvmField val isGeneratedByAI : Boolean,

    val nutritionTableType: String?,
    val subcollection: String?,
    val nutritionalScore: Int?,
    val brand: String?

    ) : RegularItemPlanItem(
    type = type,
    uniqueID = uniqueID,
    repetitiveRegularItemUID = repetitiveRegularItemUID),
    Serializable
