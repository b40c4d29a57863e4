package exerciseicons

import androidx.annotation.DrawableRes

/** An exercise category's own icon. */
data class ExerciseIcon(@DrawableRes val drawableRes: Int)

/**
 * The exercise icons by category key (the category with "-" written "_", as SingleExercise looks it
 * up). Guess: the app's drawables hold no per-category exercise icon (only the running icon that
 * SingleExercise falls back to), so no category has an entry and every exercise shows the fallback.
 */
object ExerciseIconMap {
    val iconMap: Map<String, ExerciseIcon> = emptyMap()
}
