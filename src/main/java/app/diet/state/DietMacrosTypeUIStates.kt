package app.diet.state

/**
 * [DietMacrosTypeUIState.copy] in the form Kotlin callers use: a state with the given values,
 * the others kept (e.g. `state.copy(isVisible = false)` collapses the section).
 */
fun DietMacrosTypeUIState.copy(
    isVisible: Boolean = this.isVisible,
    forceShake: Boolean = this.forceShake,
): DietMacrosTypeUIState = DietMacrosTypeUIState(isVisible, forceShake)
