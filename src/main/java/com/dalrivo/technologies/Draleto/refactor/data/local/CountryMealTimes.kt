/*
 * Groups five MealTime values, one for each named meal slot of a day.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local

import androidx.annotation.Keep

@Keep
data class CountryMealTimes(
    val breakfast: MealTime,
    val midmorning: MealTime,
    val lunch: MealTime,
    val midAfternoon: MealTime,
    val dinner: MealTime
)
