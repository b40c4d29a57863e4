package app.paywall3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The paywall view model's load job (ViewModelInitLambda launches it with its sync job;
 * PriveRiaReminderCoroutine runs it after activating the trial). Guess: the load is the refresh of
 * the current plan and membership subscription into the paywall state ([PaywallProductsRefreshTask]).
 */
class ViewModelLoadAction(val vm: PayWallViewModel, completion: Continuation<Unit>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PaywallProductsRefreshTask(vm, null).invoke(scope)

    /** Runs the load in a scope of its own. */
    suspend operator fun invoke() = coroutineScope { invoke(this) }
}
