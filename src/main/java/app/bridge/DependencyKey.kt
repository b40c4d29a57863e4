package app.bridge

/** Key of the cycle check: a component type and whether it is a set contribution (guess: type kept as Any). */
data class DependencyKey(val type: Any, val isSet: Boolean)
