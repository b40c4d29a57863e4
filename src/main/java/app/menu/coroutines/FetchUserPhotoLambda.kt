/*
 * Fetches the plan on the IO dispatcher and prints either a formatted success message built from
 * the plan data or the failure. Nothing is returned or stored, so the result only reaches standard
 * output.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.compose3.StringFormatter

suspend fun fetchUserPhoto(viewModel: UserDataViewModel) {
    val planResponse =
        withContext(
            Dispatchers.IO
        ) {
            viewModel.planRepository.fetchPlan()
        }
    when (planResponse) {
        is Response.Success -> {
            println(
                StringFormatter.format(
                    planResponse.data,
                    "Se obtuvo las foto del usuario correctamente "
                )
            )
        }

        is Response.Error -> {
            println(planResponse.failure)
        }
    }
}
