package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Simple flag emitter helper.
 */
internal fun flagEmitter(viewModel: PlanViewModel, flag: Boolean?): suspend CoroutineScope.() -> Unit = {
    viewModel.flagState.emit(flag)
}
