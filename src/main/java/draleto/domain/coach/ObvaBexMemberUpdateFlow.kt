/*
 * Validates one ObvaBexMember through the view model's member validator and emits the validator's
 * response as is, so observers see failures as well as Success.
 */
package draleto.domain.coach

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ObvaBexMemberUpdateFlow(
    private val viewModel: ObvaBexViewModel,
    private val member: ObvaBexMember
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = viewModel.memberValidator.validate(member)
        val isSuccess = response is Response.Success<*>
        scope.emit(response)
    }
}
