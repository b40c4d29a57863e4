package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

import java.io.Serializable
import java.util.Date

/**
 * What [calculateTargetCaloriesV2] works out: the energy components (BMR, NEAT and EAT as the app
 * calculates them, TEF), the maintenance calories that include TEF, the target after the goal's
 * deficit or surplus (signed: negative when losing weight), and whether the user was premium then.
 */
data class CalculateCaloriesV2Response(
    val bmr: Double,
    val neatCalculatedByFita: Double,
    val eatCalculatedByFita: Double,
    val tef: Double,
    val maintenanceCalorisWithoutTef: Double,
    val targetCalories: Double,
    val caloris: Double,
    val caloriesDeficitSurplusPercentage: Double,
    val caloriesDeficitSurplus: Double,
    val isPremium: Boolean,
    val premiumDate: Date
) : Serializable {
    val neat: Double get() = neatCalculatedByFita
    val eat: Double get() = eatCalculatedByFita

    /** Maintenance calories: BMR + NEAT + EAT + TEF, as TEF is a tenth of this total. */
    val tdee: Double get() = maintenanceCalorisWithoutTef

    /** The signed deficit (negative) or surplus as a fraction of maintenance. */
    val finalDeficitPercentage: Double get() = caloriesDeficitSurplusPercentage
}

/**
 * [getDeficitPercentageByDefaultWithSymbol]'s result: the target calories (floored for weight loss
 * when asked) and the deficit as a fraction of maintenance, signed by the goal.
 */
data class DeficitPercentageWithSymbol(
    val targetCalories: Double,
    val signedDeficitPercentage: Double
)
