package app.plan.coroutines

/**
 * The plan view model's coroutine bodies (RequestSuspendLambda, PreloadSuspendLambda,
 * LiveDataFetchLambda ...) are classes of this suspend function type: each is the block that a
 * `launch` or `liveData` builder runs in the scope [T] it hands in.
 */
typealias SuspendFunction<T> = suspend (T) -> Unit
