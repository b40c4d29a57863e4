package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * The base calories of this calculation: the stored [MacrosAndCaloriesData.baseCalories], or, when
 * none was stored, BMR + TEF + NEAT ([MacrosAndCaloriesData.bmrTefNeatSum]), the expenditure before
 * exercise that callers add the activity calories to. An extension, so that the class's mappers see
 * no extra field.
 */
val MacrosAndCaloriesData.baseCalories_2: Double
    get() = baseCalories ?: bmrTefNeatSum()
