/*
 * Returns a block emitting the given flag into tab flag state.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

internal fun tabFlagEmitter(viewModel: PlanViewModel, flag: Boolean?): suspend CoroutineScope.() -> Unit = {
    viewModel.tabFlagState.emit(flag)
}
