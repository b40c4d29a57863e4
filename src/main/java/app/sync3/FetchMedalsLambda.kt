/*
 * Fetches the medals for the given user id and turns the response into a plain list.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FetchMedalsLambda(private val repository: UserRepository2, private val userId : String) {
    suspend operator fun invoke(): List<Any?> {
        return when (val response = repository.userServices.fetchMedals(userId)) {
            is Response.Success -> {
                response.data
            }
            is Response.Error -> {
                // An error gives an empty list, so callers cannot tell a failure from having no
                // medals.
                emptyList()
            }
        }
    }
}
