package servings

/** Adjusts a food's servings; its banner is dismissed once the user has acted on it (StateUpdateAction id 15). */
interface ServingAdjuster {
    fun dismissBanner()
}
