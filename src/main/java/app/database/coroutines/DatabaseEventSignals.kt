package app.database.coroutines

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Sends a one-shot signal without suspending, as FoodDetailDialog does with DatabaseViewModel's refresh signals
 * (`refreshMeals.postEvent(true)`); the signal flows keep a buffer of one, so a signal sent with no collector
 * waiting is dropped only when one is already pending.
 */
fun <T> MutableSharedFlow<T>.postEvent(value: T) {
    tryEmit(value)
}
