/*
 * Checks the user against the current plan data with the view model's heavy-user checker and emits
 * the success data; an error only prints a console message and emits nothing.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.planner.PlanUIState

suspend fun LiveDataScope<Any?>.heavyUserLiveData(viewModel: PlanViewModel, user: User) {
    // The cast requires the daily-record flow state to currently be a PlanUIState.
    val currentRecord = (viewModel._dailyRecordFlowState.value as PlanUIState).planDataImmutable
    val result = viewModel.heavyUserChecker.invoke(user, currentRecord)
    when (result) {
        is Response.Success -> {
            emit(result.data)
        }
        is Response.Error -> {
            println("ocurrio un error al validar si el usuario es heavy user")
        }
    }
}
