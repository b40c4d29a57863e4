/*
 * Runs the deactivate-planner use case inside a LiveData builder, emitting its data to observers
 * on success and only printing the failure otherwise.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Any?>.ObservePlannerCoroutine(viewModel: PlanViewModel) {
    when (val result = viewModel.deactivatePlannerUseCase()) {
        is Response.Success -> {
            println("Se desactivo planner correcatamnete")
            emit(result.data)
        }
        is Response.Error -> println(result.failure)
    }
}
