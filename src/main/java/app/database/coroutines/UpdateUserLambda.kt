package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The database language banner's update (the language list's ActionLambda, case 15): the signed-in user takes
 * [language] as its database language, which is written as saveUserLanguage writes it (the databaseLanguage
 * field alone, through [DatabaseViewModel.updateUserUseCase]); once saved, the user is handed to [onUpdated]
 * (DatabaseFragmentCallbacks case 2, which rebuilds the remote list with it) on the main thread.
 * The continuation argument of the compiled form is not kept.
 */
class UpdateUserLambda(
    private val viewModel: DatabaseViewModel,
    private val language: String,
    private val onUpdated: (Any?) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // With no signed-in user there is nothing to update.
        val user = viewModel.userRepository.getCurrentUser() ?: return
        user.databaseLanguage = language
        val response = viewModel.updateUserUseCase.execute(hashMapOf("databaseLanguage" to language), user)
        if (response is Response.Success<*>) {
            withContext(Dispatchers.Main) { onUpdated(user) }
        }
    }
}
