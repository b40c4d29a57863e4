/*
 * Joins the ObvaBex with the given id, then syncs with false and, on Success, posts the synced
 * ObvaBex's id to obvaBexIdLiveData.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

class ObvaBexIdFlow(
    private val viewModel: ObvaBexViewModel,
    private val obvaBexId: String
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        viewModel.obvaBexJoiner.joinObvaBex(obvaBexId)
        val response = viewModel.obvaBexRepository.syncObvaBex(false)
        if (response is Response.Success<*>) {
            viewModel.obvaBexIdLiveData.postValue((response.data as ObvaBex).id)
        }
        // Emitted even when the sync fails; only the posted id reflects success.
        scope.emit(true)
    }
}
