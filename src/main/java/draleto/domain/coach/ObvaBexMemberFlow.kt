/*
 * Fetches one ObvaBexMember through the view model's member fetcher and emits the fetcher's
 * response to the LiveData scope without inspecting it.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ObvaBexMemberFlow(
    private val viewModel: ObvaBexViewModel,
    private val member: ObvaBexMember
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.memberFetcher.fetchMember(member)
        scope.emit(response)
    }
}
