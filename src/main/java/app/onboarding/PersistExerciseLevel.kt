/*
 * A persist action whose payload is the chosen exercise-level option.
 */
package app.onboarding

import app.ui.callbacks3.ExerciseLevelOption

data class PersistExerciseLevel(val option: ExerciseLevelOption) : PersistAction.Persist
