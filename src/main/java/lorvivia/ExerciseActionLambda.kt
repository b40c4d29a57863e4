/*
 * Wraps a one-argument exercise callback and its exercise as a no-argument function; invoking it
 * calls the callback with that exercise.
 */
package lorvivia

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise

class ExerciseActionLambda(private val function: (Exercise) -> Unit, private val exercise: Exercise, private val id: Int) : () -> Unit {
    /**
     * Every branch, including else, makes the same call, so any id value gives the same result.
     */
    override fun invoke() : Unit = when (id) {
        0 -> {
            function(exercise)
        }
        1 -> {
            function(exercise)
        }
        2 -> {
            function(exercise)
        }
        3 -> {
            function(exercise)
        }
        4 -> {
            function(exercise)
        }
        5 -> {
            function(exercise)
        }
        6 -> {
            function(exercise)
        }
        else -> {
            function(exercise)
        }
    }
}
