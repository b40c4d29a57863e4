/*
 * Pairs a Health Connect exercise session record with a calorie figure and an active-time figure.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local

import androidx.health.connect.client.records.ExerciseSessionRecord as ExerciseSession

import androidx.annotation.Keep

@Keep
data class TempExerciseData(
    val session: ExerciseSession,
    val calories: Double,
    val activeTime: Double
)
