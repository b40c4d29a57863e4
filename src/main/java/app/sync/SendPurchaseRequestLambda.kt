/*
 * Coroutine body that sends the pending purchase request held in the saved state. It loads State
 * from owner.sharedPreferences, takes its purchaseRequest and hands it to sendPurchaseRequest on
 * owner.settingsStore, passing itself as the continuation. The repository either finishes at once
 * or resumes this object at label 1, where only a failure is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PurchaseRequest
import app.billing.State
import app.sync3.PurchaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SendPurchaseRequestLambda(
    private val owner: CheckUserIsLoggedUseCase,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SendPurchaseRequestLambda(owner, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2 as Continuation<*>) as SendPurchaseRequestLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                val purchaseRepository: PurchaseRepository = owner.settingsStore
                // Both !! operators make a missing state, or a state without a purchaseRequest,
                // throw NullPointerException before label changes, so nothing is sent.
                val state: State = owner.sharedPreferences.loadState()!!
                val request: PurchaseRequest = state.purchaseRequest!!
                this.label = 1
                if (purchaseRepository.sendPurchaseRequest(request, this) === singletons) return singletons
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
