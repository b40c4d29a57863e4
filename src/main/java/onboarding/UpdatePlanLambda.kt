/*
 * Acts as a liveData builder block: it asks planRepository to update the plan if needed with the
 * given answers and flags, then emits the success's data, or false on error.
 */
package onboarding

import androidx.lifecycle.LiveDataScope
import app.onboarding.DeleteAllArgs
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * Implements the suspend function type that liveData takes, so an instance can be passed straight
 * in as the block.
 */
class UpdatePlanLambda(
    private val viewModel: OnBoardingViewModel,
    private val userLastData: OnBoardingUserLastData,
    private val completeData: OnBoardingCompleteData,
    private val forceUpdate: Boolean,
    private val deleteAllArgs: DeleteAllArgs,
    private val notifyUser: Boolean
) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(p1: LiveDataScope<Any?>): Unit = p1.run {
        when (val response = viewModel.planRepository.updatePlanIfNeeded(userLastData, completeData, forceUpdate, deleteAllArgs, notifyUser)) {
            is Response.Success -> emit(response.data)
            is Response.Error -> {
                println("Ocurrio un error al actualizar el plan")
                emit(false)
            }
        }
    }
}
