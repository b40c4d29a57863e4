/*
 * Resolves the user's current subscription by trying up to three sources in order and returning
 * the first one that yields a plan. The active-purchases query runs first. If it fails, the call
 * ends with NoActiveSubscription. If it finds no purchase, the next source is tried. The first
 * purchase goes to the Play Store lookup, whose Found or failure results end the call and whose
 * Empty result falls through to the Stripe lookup. Stripe returns only on Found; every other
 * outcome is logged and handed to a fresh FetchQonversionSubscription built on the same
 * repository.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling

/**
 * Holds no state of its own; every lookup and log goes through the repository, which is also
 * passed to the Qonversion fallback.
 */
class FetchActiveSubscription(
    val repository: CurrentPlanRepository,
) {
    /**
     * Each source is consulted at most once per call, and whatever the last source reached returns
     * becomes the result.
     */
    suspend operator fun invoke(): Response<SubscriptionByPlayBilling> {

        //1. FETCH PROUCT PLAY STORE
        val activePurchases = when (val response = repository.billingApi.queryActivePurchases()) {
            is Response.Success -> response.data
            is Response.Error -> {
                repository.logError(
                    step = "invoke.fetchQueryPurchasesAsync",
                    message = "Returning NoActiveSubscription because fetchQueryPurchasesAsync returned Response.Error",
                    throwable = response.failure,
                )
                // The query failure is only logged; callers see NoActiveSubscription rather than
                // the underlying failure, and no later source is tried.
                return Response.Error(Failure.NoActiveSubscription)
            }
        }

        // Only the first active purchase is checked; with two purchases, the second is never
        // looked up.
        val playStorePurchase = activePurchases.firstOrNull()
        if (playStorePurchase == null) {
            repository.logDebug(
                step = "invoke.activePurchases",
                message = "No auto-renewing purchase found. Falling back to Stripe/Qonversion",
            )
        } else {
            // Found and both error kinds return at once, so a Play Store failure does not fall
            // back to Stripe or Qonversion; only Empty continues.
            when (val billingLookup = repository.fetchPlayStoreSubscription(playStorePurchase)) {
                is LookupResult.Found -> {
                    return Response.Success(billingLookup.value)
                }

                is LookupResult.Error -> {
                    repository.logError(
                        step = "invoke.fetchPlayStoreSubscription",
                        message = "Returning Response.Error from Play Store lookup",
                        throwable = billingLookup.failure,
                    )
                    return Response.Error(billingLookup.failure)
                }

                is Failed -> {
                    repository.logError(
                        step = "invoke.fetchPlayStoreSubscription",
                        message = "Returning Response.Error from Play Store lookup",
                        throwable = billingLookup.failure,
                    )
                    return Response.Error(billingLookup.failure)
                }

                LookupResult.Empty -> {
                    repository.logDebug(
                        step = "invoke.fetchPlayStoreSubscription",
                        message = "Play Store lookup returned NotFound. Falling back to Stripe/Qonversion",
                    )
                }
            }
        }

        //2. FETCH PROUCT FROM STRIPE
        when (val stripeSubscription = repository.fetchStripeSubscription()) {
            is LookupResult.Found -> {
                return Response.Success(stripeSubscription.value)
            }

            is LookupResult.Error -> {
                // Unlike a Play Store error, a Stripe error does not end the call; it is logged
                // and the Qonversion fallback still runs.
                repository.logError(
                    step = "invoke.fetchStripeSubscription",
                    message = "Stripe lookup returned Failed. Continuing with Qonversion fallback",
                    throwable = stripeSubscription.failure,
                )
            }

            is Failed -> repository.logError(
                step = "invoke.fetchStripeSubscription",
                message = "Stripe lookup returned Failed. Continuing with Qonversion fallback",
                throwable = stripeSubscription.failure,
            )

            LookupResult.Empty -> {
                repository.logDebug(
                    step = "invoke.fetchStripeSubscription",
                    message = "Stripe lookup returned NotFound. Falling back to Qonversion",
                )
            }
        }

        // Reached when there was no purchase, when the Play Store lookup was Empty, or when Stripe
        // returned anything but Found; the Qonversion response is returned unchanged.
        return fallbackFromMissingPlayStore()
    }

    /**
     * Creates a new FetchQonversionSubscription on every call, so nothing carries over between
     * invocations.
     */
    private suspend fun fallbackFromMissingPlayStore(): Response<SubscriptionByPlayBilling> =
        FetchQonversionSubscription(repository)()
}
