/*
 * Reads the value stored under key through the view model's userDataService on the IO dispatcher
 * and only prints the result: formatted data on success, a fixed message on error.
 */
package onboarding

import app.compose3.StringFormatter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveResponseLambda(
    private val viewModel: OnboardingViewModel,
    private val key: String
) {
    suspend operator fun invoke() {
        // Access the dependency through the ViewModel
        when (val response = withContext(Dispatchers.IO) {
            viewModel.userDataService.fetchSafely<Any?>(key)
        }) {
            is Response.Success -> {
                println("${StringFormatter.format(response.data, "Save error ")}")
            }

            is Response.Error -> {
                println("Ha ocurrido un errorfalse")
            }
        }
    }
}
