/*
 * Sends updated preferences and a date to the preferences repository and prints either the failure
 * or a success message; nothing is returned or rethrown.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import java.util.Date

internal class UpdatePreferencesCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val preferences: Preferences,
    private val date: Date
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Lets the object be passed wherever a suspend block on CoroutineScope is expected, such as
     * launch(...); the scope itself is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (val response = viewModel.preferencesRepository.updatePreferences(preferences, date)) {
            is Response.Error -> println(response.failure)
            is Response.Success -> println("Se actualizo las preferences del usuario correctamente")
        }
    }
}
