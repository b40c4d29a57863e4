package app.ui

/**
 * Animates the sheet back to its anchor; this suspends until the animation finishes or is
 * cancelled.
 */
class AnimateCurrentValueCoroutine(val state: CollapsibleState<*>) {
    suspend operator fun invoke() {
        state.animateTo(state.anchorOffset)
    }


}
