/*
 * Navigation event carrying the exercise that a delete request targets.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

internal data class DeleteExercise(
    val exercise: Exercise,
) : NavigationEvent
