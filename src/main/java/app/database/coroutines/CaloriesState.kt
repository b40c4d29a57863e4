package app.database.coroutines

/**
 * A callback that the database tab hands a value to once it is loaded (invokeUserCallback runs it
 * with the user, in the caller's coroutine).
 */
typealias CaloriesState<T> = suspend (T) -> Unit
