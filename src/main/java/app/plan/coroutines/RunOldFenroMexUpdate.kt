/*
 * Updates one daily record's old repetitive meals on the IO dispatcher and prints the outcome.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers

/** Extracted coroutine body (invokeSuspend). */
internal class RunOldFenroMexUpdate(
    private val viewModel: PlanViewModel,
    private val recordId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the update through jm.J_2.w with Dispatchers.IO, then reports the response.
        val response = kotlinx.coroutines.withContext(
            Dispatchers.IO
        ) {
        // Delegates to UpdateOldFenroMexLambda, so the repository call runs on the IO dispatcher.
        UpdateOldFenroMexLambda(
            viewModel = viewModel,
            recordId = recordId
        ).invoke()
    }
        // Success prints a confirmation and Error prints its failure; any other result, including
        // null, throws NoWhenBranchMatchedException.
        when(response){
            is Response.Success<*> -> {println("daily record old fenromex updated")}
            is Response.Error -> {println(response. failure)}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
