/*
 * Immutable holder for one exercise's sync details: name, drawable resource, minutes and three
 * flags.
 */
package app.sync.state

import androidx.annotation.DrawableRes

data class ExerciseSyncContentState(
    val exerciseName: String,
    @DrawableRes val exerciseDrawableId: Int,
    val minutes: Double,
    val isKJ: Boolean,
    val isModifiedExercise: Boolean,
    val isNeatExercise: Boolean
)
