/*
 * Shows a loading flag while the search repository looks up exercises matching a name, then emits
 * the result into the caller's LiveData scope.
 */
package app.exercise.search

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.SearchRepository

class FetchAndEmitAction(
    private val viewModel: HealthConnectViewModel,
    private val name: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<Any>>) {
        viewModel.isLoading = true
        // The cast throws ClassCastException unless searchRepository is a SearchRepository.
        val response = (viewModel.exerciseRepository.searchRepository as SearchRepository).searchExercise(name)
        if (response is Response.Error) println(response.failure)
        viewModel.isLoading = false
        // Emitting comes last, so isLoading is already false when observers receive the response.
        scope.emit(response)
    }
}
