/*
 * Moves the current user from their present family plan into the plan named by the invite code
 * held in the shared repository's metadata. It calls deleteFamilyMember on the current plan, then
 * clearPriveRia, then joinWithCode, and on success it runs JoinSuccessCoroutine on the main
 * dispatcher. Missing input or a failed call posts FAMILY_PLAN_GENERIC_ERROR instead.
 */
package app.paywall3

import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModelWork(
    private val viewModel: PayWallViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.paywallShareDataRepository.metadataState.value
        val priveRiaId = state?.priveRiaId
        val inviteCode = state?.inviteCode
        val currentUser = viewModel.widgetWeightSource.repository.getCurrentUser()
        val priveRia = viewModel.contentInfoParams.priveRiaRepository.getPriveRia()
        // Mevcut üyenin ID’si
        val currentMemberId = priveRia?.fetchCurrentUser(currentUser?.userID ?: "")?.id

        // A blank invite code counts as missing. All five values must be present before anything
        // is deleted.
        if (priveRiaId == null || inviteCode == null || inviteCode.isBlank() ||
            priveRia == null || currentMemberId == null
        ) {
            // Eksik bilgi varsa hata yayınlanır.
            viewModel.paywallShareDataRepository.postEvent(PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR)
            return
        }

        // Mevcut üyeyi eski plandan çıkar
        val deleteResponse =
            viewModel.purchaseArgumentsHolder.repository.deleteFamilyMember(priveRia.id, currentMemberId)
        when (deleteResponse) {
            is Response.Success<*> -> { // boş
            }
            is Response.Error -> {
                viewModel.paywallShareDataRepository.postEvent(PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR)
                return
            }
        }
        // Reached only after the delete returns Success.
        viewModel.setProgressVisible.userRepository.clearPriveRia()

        // Yeni plana katıl
        when (val joinResponse =
            viewModel.paymentRepository.joinWithCode(
                priveRiaId = priveRiaId,
                inviteCode = inviteCode,
                ownerUserId = null,
            )) {
            is Response.Success<*> -> {
                // The success steps run on the main dispatcher, and this call suspends until they
                // finish.
                withContext(Dispatchers.Main) {
                    JoinSuccessCoroutine(viewModel, currentUser).invoke()
                }
            }

            is Response.Error -> {
                // The generic error is posted only while errorState is still null, so an error
                // state that is already set is left as it is.
                if (viewModel.paywallShareDataRepository.errorState.value == null) {
                    viewModel.paywallShareDataRepository.postEvent(PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR)
                }
            }
        }
    }
}
