/*
 * Reports a social share event with the given bundle through the food repository and prints the
 * outcome; on error the failure is printed as well, and nothing is rethrown.
 */
package app.menu.coroutines

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SocialShareLambda(private val viewModel: UserDataViewModel, private val bundle: Bundle) {
    suspend operator fun invoke() {
        val response = viewModel.foodRepository.shareSocial(bundle)
        when (response) {
            is Response.Success<*> -> { println("se hizo el evento social share correctamente") }
            is Response.Error -> {
                println("se hizo el evento social share correctamente")
                println(response.failure)
            }
        }
    }
}
