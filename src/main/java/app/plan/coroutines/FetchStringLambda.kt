/*
 * Looks up stored text for a key through the view model's text repository.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Extracted coroutine body (invokeSuspend). */
internal class FetchStringLambda(
    private val viewModel: PlanViewModel,
    private val key: String
) {
    suspend operator fun invoke(): String? {
        val response = viewModel.textRepository.database.getText(key)
        // Success returns its data cast to String?; Error prints the failure and returns an empty
        // string.
        when(response){
            is Response.Success<*> -> {return response.data as String?}
            is Response.Error -> {println(response. failure)
                return ""}
        }
    }
}
