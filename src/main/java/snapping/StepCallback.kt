package snapping

/** Called with the distance still to cover after each animation step. */
typealias StepCallback = (Float) -> Unit
