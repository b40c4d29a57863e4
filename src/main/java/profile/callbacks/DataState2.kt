package profile.callbacks

/**
 * The state of a value the profile screen waits for (PlanViewModel.coreUser): [Loading] until it
 * is read, then [Success] with the value (which may still be null), or [Error] when reading failed.
 */
sealed class DataState2<out T> {
    data class Success<out T>(val data: T) : DataState2<T>()
    data class Error(val failure: Throwable? = null) : DataState2<Nothing>()
    data object Loading : DataState2<Nothing>()
}
