/*
 * Runs the social repository's execute on the IO dispatcher and suspends until it returns, then
 * only prints a success line or the error's message; nothing is returned.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParallelTask_UpdateUseCaseCollector(viewModel: UserDataViewModel) {
    when (val result = withContext(Dispatchers.IO) { viewModel.socialRepository.execute() }){
        is Response.Success<*> -> {
            println("se actualizo el useCase")
        }
        is Response.Error -> {
            println("Ha ocurrido un error${result.failure.message}")
        }
    }
}
