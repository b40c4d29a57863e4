/*
 * Removes one ObvaBexMember through the view model's memberSyncChecker and emits whatever response
 * comes back, success or failure, to the LiveData scope.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ObvaBexMemberRemoveFlow(
    private val viewModel: ObvaBexViewModel,
    private val member: ObvaBexMember
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.memberSyncChecker.removeMember(member)
        scope.emit(response)
    }
}
