/*
 * Fetches a status from the session view model's repository and emits it into a LiveData scope; on
 * an error it prints the failure and emits false.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Carga el estado y lo emite; si falla, emite false.
 */
public class LoadStatusLambda(private val sessionViewModel: SessionViewModel) : suspend (LiveDataScope<Any>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any>) {
        val response = sessionViewModel.statusUseCase.repository.fetchStatus(false)
        when (response) {
            is Response.Success -> scope.emit(response.data)
            is Response.Error -> {
                println(response.failure)
                // Observers therefore get a Boolean on failure, whatever type the success data
                // has.
                scope.emit(false)
            }
        }
    }

}
