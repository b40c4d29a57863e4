package app.rechange

import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of this flow to [action] for as long as the calling coroutine runs (collect), as
 * MealSuggestionsBottomSheet observes its view model's state from a lifecycleScope launch.
 */
suspend fun <T> Flow<T>.observe(action: suspend (T) -> Unit) = collect { action(it) }
