/*
 * Navigation event carrying the exercise the user has just selected.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

internal data class ExerciseSelected(
    val exercise: Exercise,
) : NavigationEvent
