package app.meal.ui2

/**
 * Plan screen event carrying whether the screen shows its loading state.
 */
data class SetLoading(val isLoading: Boolean) : NavigationEvent
