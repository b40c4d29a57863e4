/*
 * Runs as a suspending two-argument lambda in a coroutine scope, stepping through invokeSuspend.
 * The label field records which suspending call a resumption returns from. It must start at 0
 * through invoke or create, because any other first value either skips steps or throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Refreshes the premium state, then runs the cancelling use case when the premium came from a coupon
 * and no coupon end date is flagged in the preferences.
 */
internal class PremiumCouponRefreshAction(
    @JvmField val manager: PremiumChecker,
    @JvmField val fromCoupon: Boolean,
    @JvmField val user: User,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means not started, 1 means waiting on refreshPremium, and 2 means waiting on the
     * cancelling use case.
     */
    @JvmField var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PremiumCouponRefreshAction(manager, fromCoupon, user, completion as Continuation<Any?>)
    override fun invoke(scope: CoroutineScope, p: Continuation<Unit>): Any? =
        (create(scope, p) as PremiumCouponRefreshAction).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Rethrows a failure delivered by the resumption, so it reaches the completion
                // instead of starting the refresh.
                result.getOrThrow()
                // Set before the call, so a refreshPremium that suspends resumes this object at
                // step 1.
                label = 1
                if (PremiumChecker.refreshPremium(manager, fromCoupon, user, this) === suspended) {
                    return suspended
                }
            }
            // A refresh that suspended and then finished falls through to the same preference
            // check as one that returned directly.
            1 -> result.getOrThrow()
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A missing key reads as false, so for a coupon premium the cancelling use case then runs.
        val fromCouponEndDate = manager.preferencesDataSource.sharedPreferences.getBoolean("PREMIUM_FROM_CUOPON_END_DATE", false)
        if (!fromCouponEndDate && fromCoupon) {
            val cancellingUseCase = manager.cancellingUseCase
            // Set before executing, so a suspended cancellation resumes at step 2 and returns Unit
            // there.
            label = 2
            if (cancellingUseCase.execute(user, this) === suspended) {
                return suspended
            }
        }
        // Reached when cancellation is skipped or finishes without suspending.
        return Unit
    }
}
