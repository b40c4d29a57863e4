/*
 * Decides how to answer a PriveRia invite by checking connectivity, the current user's local
 * PriveRia and premium state, and the group's fetched metadata. It reports the outcome as
 * PriveRiaEvent emissions on PaywallShareDataRepository, which also receives fetched metadata.
 * Early returns end the flow for the already-member, full and already-premium cases. Otherwise it
 * may emit a join or error event, store metadata marked premium, pass the invite to
 * PriveRiaAccountService and emit null on login. Any exception ends the call without an event.
 */
package app.holder

import app.format.SupportHelper
import app.paywall.PaywallShareDataRepository
import app.paywall4.PriveRiaEvent
import app.sync3.AnalyticsLogger
import app.sync3.PriveRiaRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest

class PriveRiaMetadataUseCase(
    private val priveRiaRepository: PriveRiaRepository,
    private val userRepository: UserRepository2,
    private val paywallShareDataRepository: PaywallShareDataRepository,
    private val priveRiaAccountService: PriveRiaAccountService,
    private val draletoUtilsRefactor: SupportHelper,
    private val analyticsTracker: AnalyticsLogger
) {

    suspend fun handlePriveRiaMetadata(
        metadataRequest: CreatePriveRiaMetadataRequest,
        isPremiumFlow: Boolean,
        authMode: AuthMode
    ) {

        try {

            // Without a known transport, the thrown Failure goes straight to the catch, so the
            // call ends with no event emitted.
            if(!draletoUtilsRefactor.isConnectedViaKnownTransport()){
                throw Failure.PriveRiaInternalError
            }

            val localPriveRia = when (val responseLocal = priveRiaRepository.fetchOrCreatePriveRia(false)) {
                is Response.Error -> null
                is Response.Success -> responseLocal.data
            }

            val localUser = userRepository.getCurrentUser()


            // With no current user, every membership check is skipped and the flow goes straight
            // on to the auth-mode steps.
            localUser?.apply {
                // 1- si ya tengo priveRia, ya soy miembro
                if ( localPriveRia != null ){
                    // The metadata is stored only when this fetch succeeds, but the already-member
                    // event is emitted either way.
                    val metadataResponse = priveRiaRepository.fetchPriveRiaMetadata(metadataRequest)
                    when(metadataResponse){
                        is Response.Error -> { }
                        is Response.Success -> {
                            paywallShareDataRepository.setPriveRiaMetadata(metadataResponse.data)
                        }
                    }

                    analyticsTracker.logFamilyMemberJoinError(localPriveRia.id, "priveRiaActive" )
                    paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_ALREADY_MEMBER)
                    return
                }
                else {
                    // 2- priveria nullo
                    // validar si existe el plan padre
                    val metadataResponse = priveRiaRepository.fetchPriveRiaMetadata(metadataRequest)

                    when(metadataResponse){
                        is Response.Error -> { }
                        is Response.Success -> {
                            val metadata = metadataResponse.data

                            // Si ya está lleno
                            val isFull = metadata != null && (metadata.maxCapacity == metadata.currentCapacity)
                            if(isFull){
                                analyticsTracker.logFamilyMemberJoinError(metadataRequest.priveRiaId, "priveRiaFull")
                                paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_FULL)
                                return
                            }
                        }
                    }

                    // 3- el usuario ya es premium
                    if(isPremium){
                        // localPriveRia is always null in this branch, so this log never runs.
                        if(localPriveRia != null){
                            analyticsTracker.logFamilyMemberJoinError(localPriveRia.id, "subscriptionActive")
                        }
                        paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_ALREADY_PREMIUM)
                        return
                    }

                }
            }


            // For every mode other than LOGIN, the metadata is fetched again and the fetch result
            // alone picks the join event or the generic error event.
            if (authMode != AuthMode.LOGIN) {
                val metadataResponse = priveRiaRepository.fetchPriveRiaMetadata(metadataRequest)
                when(metadataResponse){
                    is Response.Error -> { paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_GENERIC_ERROR) }
                    is Response.Success -> {paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_JOIN_MEMBER)}
                }
            }


            // What is stored here is a copy with isPremium forced to true. A null payload stores
            // null, and a failed fetch stores nothing.
            if(isPremiumFlow){
                val metadataResponse = priveRiaRepository.fetchPriveRiaMetadata(metadataRequest)

                when(metadataResponse){
                    is Response.Error -> { }
                    is Response.Success -> {
                        paywallShareDataRepository.setPriveRiaMetadata(metadataResponse.data?.copy(isPremium = true))
                    }
                }

            }

            // Only SIGN_UP and LOGIN pass the invite id and code on to the account service.
            if(authMode == AuthMode.SIGN_UP || authMode == AuthMode.LOGIN){
                priveRiaAccountService.processInvite(metadataRequest.priveRiaId, metadataRequest.inviteCode, authMode)
            }

            // LOGIN is the one mode that skipped the event block above, so it ends with a null
            // emission instead.
            if(authMode == AuthMode.LOGIN){
                paywallShareDataRepository.emitEvent(null)
            }

        }catch (e: Exception){
            // Errors are only printed and never emitted as events, so observers see no outcome for
            // a failed call.
            e.printStackTrace()
            return
        }
    }

}
