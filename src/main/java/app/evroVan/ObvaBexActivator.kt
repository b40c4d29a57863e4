package app.evroVan

import app.core.ResponseFactory
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.UserRepository2
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activación de un código ObvaBex.
 */
class ObvaBexActivator(
    val obvaBexRepository: ObvaBexRepositoryImpl,
    private val userRepository: UserRepository2,
    private val memberUpdater: ObvaBexMemberUpdater,
    private val obvaBexUseCase: PhotoCaptureController,
) {
    /**
     * Activa un código ObvaBex para el usuario actual.
     *
     * @param code Código provisto por el usuario.
     */

    suspend fun activate(code: String): Response<Any?> {
        return try {
            val currentUser = userRepository.getCurrentUser()!!
            // Usuario ya pertenece a un plan
            val userObvaBexID = currentUser.obvaBexID
            // A non-empty obvaBexID means the user already belongs to a plan, so every path in
            // this branch returns an error and nothing is joined.
            if (userObvaBexID.isNotEmpty()) {
                val obvaBexReference = obvaBexRepository.getObvaBexReference()
                // Re-entering the code already stored locally is reported separately from joining
                // a different plan.
                if (obvaBexReference == code) {
                    return Response.Error(Failure.ObvaBexSameCode)
                }
                val localObvaBex = obvaBexRepository.getLocalObvaBex()
                // A null member list counts as zero members, so it falls through to the generic
                // already-activated error.
                if (localObvaBex != null && (localObvaBex.members?.size
                        ?: 0) == 1
                ) {
                    // Usuario es el único miembro
                    return Response.Error(Failure.ObvaBexActivatedAlone)
                }
                return Response.Error(Failure.ObvaBexActivated)
            }

            // Usuario no tiene plan aún
            when (val syncInit = obvaBexRepository.syncObvaBex(true)) {
                is Response.Error -> {
                    return Response.Error(syncInit.failure)
                }

                is Response.Success -> {
                    val obvaBexResponse = syncInit.data
                    val obvaBex = obvaBexResponse.obvaBex
                    val isCreated = obvaBexResponse.isCreated
                    println("ISCREATEDDDDDDDDD $isCreated")

                    if (isCreated) {
                        obvaBexUseCase.syncPlanRealtime(obvaBex)
                    }

                    // Buscar al propio usuario en la lista de miembros
                    val member = obvaBex.fetchCurrentMember(currentUser.userID)
                        ?: return Response.Error(Failure.InconsistentData("MEMBER NOT FOUND "))

                    // Actualizar el estado local del miembro
                    val memberUpdateResponse: Response<Any?> = memberUpdater.updateMember(member, false)
                    // Any failure here stops activation before the user's diet fields or the
                    // remote user are touched.
                    if (memberUpdateResponse is Response.Error) {
                        return Response.Error(memberUpdateResponse.failure)
                    }

                    // Copiar los datos del ObvaBex al usuario y actualizar el remoto
                    val localUser = currentUser
                    // New lists are built from the plan's values, so later edits to the user's
                    // lists do not alter the plan object.
                    localUser.diet.selectedMealTypes = ArrayList(obvaBex.selectedMeals)
                    localUser.selectedPlannerFoods=ArrayList(obvaBex.availablePlannerFoodIds)
                    localUser.diet.plannerSuggestionType=obvaBex.suggestionType

                    val userRemote = currentUser.fetchObvaBexUserHashMapRemote()
                    // The remote user is updated before joinObvaBex, so a failed join still
                    // leaves these plan settings saved remotely.
                    userRepository.updateUserRemote(userRemote, false)

                    // Unirse al ObvaBex con el código
                    val registerResponse = obvaBexRepository.joinObvaBex(code)
                    return if (registerResponse is Response.Success) {
                        CoroutineScope(Dispatchers.IO).launch {
                        }
                        registerResponse
                    } else {
                        // The join result is either Success or Error, so this cast holds whenever
                        // the Success check fails.
                        val error = registerResponse as Response.Error
                        Response.Error(error.failure)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception, including the cast above, is turned into an error response rather
            // than thrown to the caller.
            ResponseFactory.fromException(ex, ex)
        }
    }

    /**
     * The shared-plan screen's confirm (ObvaBexLambda kind 2) calls the activator with the selected
     * member and a flag: the only use case of that form is [ObvaBexMemberUpdater.updateMember],
     * which this activator holds. Guess: the confirm is that member update (the member removed,
     * the plan synced again only when [isOutLoad]).
     */
    suspend operator fun invoke(member: ObvaBexMember, isOutLoad: Boolean): Response<ObvaBex?> =
        memberUpdater.updateMember(member, isOutLoad)
}
