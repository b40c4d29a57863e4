/*
 * Runs the request use case's database request with the given email and uid, and returns its
 * result.
 */
package app.database.coroutines

class RequestCoroutine(
    private val viewModel: DatabaseViewModel,
    private val email: String,
    private val uid: String
) {
    suspend fun run() = viewModel.requestUseCase.database.request(email, uid)
}
