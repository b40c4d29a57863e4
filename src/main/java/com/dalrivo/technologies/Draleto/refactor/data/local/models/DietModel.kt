package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Diet
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import java.io.Serializable
import java.util.Date

/**
 * The diet columns of UserModel, see [Diet]; the target weight is stored as goalWeight.
 */
data class DietModel(
    val creationDate: Date,
    val isPlannerOn: Boolean,
    val requireUpdatePlan: Boolean,
    val plannerSuggestionType: Int,
    val isUsingEquivalentServingSizes: Boolean,
    val numberOfMeals: Int,
    val goal: String,
    val goalWeight: Double,
    val initialWeight: Double,
    val weightChangeVelocity: String,
    val selectMealTypes: List<Int>,
    val mealProportions: List<MealProportions>,
    val mealVarietyLevel: String?,
    val phaseStartDateUTC: Date?
) : Serializable {

    fun toDiet(): Diet = Diet(
        creationDate = creationDate,
        isPlannerOn = isPlannerOn,
        requireUpdatePlan = requireUpdatePlan,
        plannerSuggestionType = plannerSuggestionType,
        isUsingEquivalentServingSizes = isUsingEquivalentServingSizes,
        numberOfMeals = numberOfMeals,
        goal = goal,
        targetWeight = goalWeight,
        initialWeight = initialWeight,
        weightChangeVelocity = weightChangeVelocity,
        selectedMealTypes = ArrayList(selectMealTypes),
        mealProportions = ArrayList(mealProportions),
        mealVarietyLevel = mealVarietyLevel,
        phaseStartDateUTC = phaseStartDateUTC
    )
}
