package exercise.menu

import x0.J_2
import x0.b

suspend fun ExerciseLoadAltCoroutine(source: b) {
	// Same as the default loader except for the second argument, 1.
	J_2.g(source, 1, null)
}
