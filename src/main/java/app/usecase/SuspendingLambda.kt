package app.usecase

/**
 * A suspend step that the use cases run inside a coroutine: [invoke] takes the scope it runs in
 * (so it can start children there) and gives its result. The extracted lambdas of the migration,
 * fixed-status and exercise-delete use cases implement it.
 */
interface SuspendingLambda<in S, out R> {
    suspend fun invoke(scope: S): R
}
