/*
 * Sends the list to the notification repository's migrateRecords and emits the success payload
 * into the LiveData scope; an error is only printed and nothing is emitted.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class FetchResponseEmitLambda(private val viewModel: UserDataViewModel, private val list: List<Any?>) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.notificationRepository.migrateRecords(list)
        when (response) {
            is Response.Success<*> -> {
                scope.emit(response.data)
            }
            is Response.Error -> { println(response.failure) }
        }
    }
}
