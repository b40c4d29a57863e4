/*
 * Fetches the user on the IO dispatcher, then, back on the caller's context, pushes the data into
 * the view model's open-view event or prints a formatted error message. The Any result is just the
 * value of the when expression.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringFormatter

suspend fun loadResponse(viewModel: UserDataViewModel): Any =
    withContext(Dispatchers.IO) {
        viewModel.userRepository.fetchUser()
    }.let { response ->
        when (response) {
            is Response.Success -> {
                viewModel.openViewEvent.value = response.data
            }

            is Response.Error ->
                println(
                    StringFormatter.format(
                        "Ha ocurrido un error", response.failure.message
                    )
                )
        }
    }
