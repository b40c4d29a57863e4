/*
 * Event carrying the exercise level option the user chose.
 */
package app.onboarding
import app.ui.callbacks3.ExerciseLevelOption

data class ExerciseLevelSelected(
    val option: ExerciseLevelOption
) : ExerciseLevelSelectedBase
