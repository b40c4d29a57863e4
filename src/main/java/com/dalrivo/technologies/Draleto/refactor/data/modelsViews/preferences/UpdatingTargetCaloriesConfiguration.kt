/*
 * Holds only the calorie components, without targets or macros.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

data class UpdatingTargetCaloriesConfiguration(
    val bmr: Double,
    val neat: Double,
    val eat: Double,
    val tef: Double,
    val tdee: Double,
)
