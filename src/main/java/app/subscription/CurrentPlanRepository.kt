/*
 * Works out the user's current subscription plan from several sources and reports each outcome as
 * a Response or a LookupResult. The Stripe lookup syncs the subscription and checks that it comes
 * from Stripe. It then matches the product id against the locally queried billing products and
 * builds a SubscriptionByPlayBilling from the match and the end date. The invoke operator turns
 * that lookup into a Response. The logging helpers tag each message with a step name, and
 * failWithLog and errorResponseWithLog log and build the error in one call, so a lookup can return
 * early with a single expression.
 */
package app.subscription

import android.util.Log
import app.billing.SubscriptionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.holder.SubscriptionSync
import app.migrations.AppPreferences
import app.sync3.FeedbackRepository
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.RenewState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

private const val TAG = "MANANAGE_SUBSCIRPTION"

class CurrentPlanRepository @Inject constructor(
    val billingApi: PurchaseRepository,
    feedbackRepository: FeedbackRepository,
    sharedPreferencesDraleto: AppPreferences,
    val userDocumentStore: UserRepository2,
    private val stripeSubscriptionSource: SubscriptionSync,
) {

    /** Guess: the billing repository that the Qonversion lookup syncs the user with, [billingApi]. */
    val billingRepository: PurchaseRepository get() = billingApi

    /**
     * Reads the seven-day extension flag from the user's remote document. A null snapshot, a
     * missing field or a non-Boolean value all give Success(false); only a fetch that is not
     * Success gives an error.
     */
    suspend fun fetchHasExtendedSubscriptionSevenDays(
        userId: String
    ): Response<Boolean> {
        val remoteResponse = userDocumentStore.fetchUserRemoteDocument(userId)
        if (remoteResponse is Response.Success) {
            val documentSnapshot = remoteResponse.data
            val fields = documentSnapshot?.data.orEmpty()
            val hasExtended = fields["hasExtendedSubscriptionSevenDays"] as? Boolean ?: false
            return Response.Success(hasExtended)
        }

        return errorResponseWithLog(
            step = "fetchHasExtendedSubscriptionSevenDays.fetchUserRemoteDocument",
            message = "Remote document fetch returned Response.Error for userId=$userId",
            throwable = Failure.GooglePlaySkuListEmpty
        )
    }

    /**
     * Gives Empty when the sync fails or the plan is not a Stripe plan. Gives Error when the
     * product list query fails, no product matches, or the end date is null, and Found otherwise.
     * Any thrown exception is recorded to Crashlytics and also becomes Empty, so callers never
     * receive an exception from this method.
     */
    suspend fun fetchStripeSubscription(): LookupResult {
        return try {
            val subscriptionResponse = stripeSubscriptionSource.syncSubscription()
            if (subscriptionResponse !is Response.Success) {
                // Any response that is not Success is handled as Response.Error here; its failure
                // is only logged, and the lookup reports Empty rather than Error.
                val error = subscriptionResponse as Response.Error
                logError(
                    step = "fetchStripeSubscription.fetchSubscriptionUseCase",
                    message = "Subscription use case returned Response.Error",
                    throwable = error.failure
                )
                return LookupResult.Empty
            }

            val subscription = subscriptionResponse.data
            val source = subscription?.subscriptionSourceEnum
            // A null subscription and a non-Stripe source both count as "no Stripe plan" rather
            // than an error.
            if (subscription == null || source != SubscriptionSource.STRIPE) {
                logDebug(
                    step = "fetchStripeSubscription.source",
                    message = "Subscription source is not STRIPE. source=$source"
                )
                return LookupResult.Empty
            }

            val localProductsResponse = billingApi.getProductsList()
            if (localProductsResponse !is Response.Success) {
                return failWithLog(
                    step = "fetchStripeSubscription.fetchBillingClientProductsLocal",
                    message = "Billing products local query returned Response.Error",
                    throwable = Failure.NoActiveSubscription
                )
            }

            val localProducts = localProductsResponse.data

            println("entiltlement ${subscription.entitlement?.product?.productId}")

            // The Stripe product id may match either the Stripe or the Qonversion id of a billing product
            val products =
                localProducts.firstOrNull { it.fetchStripeId() == subscription.productId ||
                        it.fetchQonversionId()==subscription.productId}
                    ?: return failWithLog(
                        step = "fetchStripeSubscription.matchBillingProduct",
                        message = "No billing product matched Stripe productId=${subscription.productId}",
                        throwable = Failure.InconsistentData()
                    )

            // The end date comes from humanEndDate; without it no plan can be built, so a null
            // value is reported as inconsistent data.
            val expirationTimeLong = subscription.humanEndDate
                ?: return failWithLog(
                    step = "fetchStripeSubscription.expirationTime",
                    message = "Stripe subscription humanEndDate is null",
                    throwable = Failure.InconsistentData()
                )

            // This cannot be null here, because the check above already returned unless the source
            // equals SubscriptionSource.STRIPE.
            val subscriptionSource = subscription.subscriptionSourceEnum!!
            // The fourth argument is true only when renewState is RenewState.canceled, and the
            // fifth is always false for a Stripe plan.
            LookupResult.Found(
                SubscriptionByPlayBilling(
                    subscriptionSource,
                    products,
                    expirationTimeLong,
                    subscription.renewState == RenewState.canceled,
                    false,
                    subscription,
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "[fetchStripeSubscription] Exception while fetching Stripe subscription", e)
            LookupResult.Empty
        }
    }


    /**
     * The plan the user pays for now: Play Store first, then Stripe, then Qonversion
     * (FetchActiveSubscription); NoActiveSubscription when none has one.
     */
    suspend fun fetchCurrentPlan(): Response<SubscriptionByPlayBilling> = FetchActiveSubscription(this)()

    /** The plan that the active Play Store [purchase] pays for ([FetchPlayStoreSubscriptionLambda]); the first lookup of [fetchCurrentPlan]. */
    suspend fun fetchPlayStoreSubscription(purchase: Purchase): LookupResult =
        coroutineScope { FetchPlayStoreSubscriptionLambda(this@CurrentPlanRepository, purchase)(this) }

    /**
     * Maps the Stripe lookup onto a Response: Found becomes Success holding the plan, Empty
     * becomes Success(null), and Error becomes Response.Error with a new Exception instead of the
     * lookup's throwable. The declared return type is Any, so callers must check the Response type
     * at runtime.
     */
    suspend operator fun invoke(): Any{
        return try {
            coroutineScope {
                when (val response = fetchStripeSubscription()) {
                    is LookupResult.Found -> Response.Success(response.value)

                    LookupResult.Empty -> Response.Success(null)

                    is LookupResult.Error -> Response.Error(Exception())

                    is Failed -> Response.Error(response.failure)
                }
            }
        } catch (exception: Exception) {
            // An exception escaping the scope is both logged and sent to Crashlytics before it is
            // wrapped as Response.Error.
            logException(
                throwable = exception,
                step = "invoke",
                message = "Unhandled exception while fetching current plan"
            )
            Response.Error(exception)
        }
    }

    /**
     * Differs from logError in that it also records the exception to Crashlytics.
     */
    fun logException(
        throwable: Exception,
        step: String,
        message: String
    ) {
        Log.e(TAG, "[$step] $message", throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Writes to Logcat only, and adds the throwable's simple class name and message, with an empty
     * string when the message is null.
     */
    fun logError(
        step: String,
        message: String,
        throwable: Throwable,
    ) {
        Log.e(
            TAG,
            "[$step] $message | throwable=${throwable::class.java.simpleName} | message=${throwable.message.orEmpty()}",
            throwable
        )
    }

    /** Logs a failed step of the lookup, as [logError] does; the caller returns its own error. */
    fun logFailure(step: String, message: String, throwable: Throwable) = logError(step, message, throwable)

    /**
     * Debug level is used for expected outcomes such as a non-Stripe source, which are not
     * failures.
     */
    fun logDebug(
        step: String,
        message: String,
    ) {
        Log.d(TAG, "[$step] $message")
    }

    /**
     * Logs the failure and wraps the same throwable in LookupResult.Error, so a lookup can write
     * `return failWithLog(...)`, as the elvis branches above do.
     */
    fun failWithLog(
        step: String,
        message: String,
        throwable: Throwable
    ): LookupResult.Error {
        logError(step = step, message = message, throwable = throwable)
        return LookupResult.Error(throwable)
    }

    /**
     * The Response counterpart of failWithLog, used when a method returns Response instead of
     * LookupResult.
     */
    fun errorResponseWithLog(
        step: String,
        message: String,
        throwable: Throwable
    ): Response.Error {
        logError(step = step, message = message, throwable = throwable)
        return Response.Error(throwable)
    }

}
