/*
 * Action callback that carries one chosen exercise from the search menu.
 */
package exercise.menu

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

data class SelectExercise(val exercise: ExerciseSearchMenu) : ActionCallback
