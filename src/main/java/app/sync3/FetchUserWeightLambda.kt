/*
 * Fetches the weight records for the given user id and turns the response into a plain list.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FetchUserWeightLambda(private val repository: UserRepository2, private val userId : String) {
    suspend operator fun invoke(): List<Any?> {
        return when (val response = repository.userServices.fetchUserWeight(userId)) {
            is Response.Success -> {
                response.data
            }
            is Response.Error -> {
                // Errors are dropped here: a failure returns the same empty list as a user with no
                // entries.
                emptyList()
            }
        }
    }
}
