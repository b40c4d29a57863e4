/*
 * Loads stored preferences and emits the loaded data on success; on error it prints the failure
 * and emits false, so observers must handle either.
 */
package account

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Any?>.fetchResponseFlow(viewModel: AccountViewModel) {
        when (val response = viewModel.appPreferences.load()) {
            is Response.Success -> {
                emit(response.data)
            }
            is Response.Error -> {
                println(response.failure)
                emit(false)
            }
        }

    }
