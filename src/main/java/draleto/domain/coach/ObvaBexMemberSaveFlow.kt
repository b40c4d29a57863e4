/*
 * Saves one ObvaBexMember by passing it and the isNew flag to the view model's member updater,
 * then emits the updater's response unchanged, whether it is a Success or not.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ObvaBexMemberSaveFlow(
    private val viewModel: ObvaBexViewModel,
    private val member: ObvaBexMember,
    private val isNew: Boolean
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.memberUpdater.updateMember(member, isNew)
        val isSuccess = response is Response.Success<*>
        scope.emit(response)
    }
}
