/*
 * Holds a meal's clock time as separate hour and minute integers.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local

import androidx.annotation.Keep

@Keep
data class MealTime(
    val hour: Int,
    val minute: Int
)
