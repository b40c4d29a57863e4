package exercise.menu

import x0.J_2
import x0.b

suspend fun ExerciseLoadCoroutine(source: b) {
	// Same as the alternate loader except for the second argument, 0.
	J_2.g(source, 0, null)
}
