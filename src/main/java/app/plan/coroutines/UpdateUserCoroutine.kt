/*
 * Updates the user locally on the IO dispatcher, then reports the outcome only by printing to
 * standard output; nothing is returned or retried.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserCoroutine(
    private val viewModel: PlanViewModel,
    private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until UpdateUserLocally finishes, so the when below sees its final
        // Response.
        val response: Response<*> = withContext(Dispatchers.IO, UpdateUserLocally(viewModel, user))
        when (response) {
            is Response.Success -> {
                println("Se actualizo el usuario correctamente ")
            }

            is Response.Error -> {
                // A failure is printed rather than thrown, so the calling coroutine carries on
                // normally after an unsuccessful update.
                val errorResponse = response.failure
                println(errorResponse)
                println("Ocurrio un error al actaulizar el usuario")
            }
        }
    }
}
