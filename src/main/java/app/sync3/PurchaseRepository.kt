package app.sync3

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.meal.StoreId
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport as exception
import com.dalrivo.technologies.Draleto.refactor.data.local.models.products.ProductsQonversionModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.RenevueDraletoApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ReferraPayouts
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SendMealAferPurchaseFailV2Request
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.purchase.UpgradeStripeFamilyRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AudienceServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UpgradeSubscriptionResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PremiumCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PurchaseRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.dataclass.PurchaseData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.CancellationError
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import app.permission.ConfigProvider
import currency.CurrencyRegions
import app.core.ResponseFactory
import app.notifications4.DateUtils
import app.notifications4.NotificationUtils
import app.migrations.AppPreferences
import app.adapter.ProxyAdapter
import revenue.FreeTrialLineItems
import subscription.PurchaseData2
import subscription.PurchaseState as RevenueFitiaState
import app.revenue.RevenueStatus as RevenueFitiaStatus
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.format.SupportHelper
import java.io.Serializable
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class PurchaseRepository(
    val localUserStore: SessionStore,
    private val userServices: UserServices,
    val logServices: LogServices,
    private val preferencesLocal: SessionStore,
    private val productStore: ProxyAdapter,
    private val appState: PreferencesHolder,
    private val sharedPreferences: AppPreferences,
    private val draletoUtilsRefactor: SupportHelper,
    private val audienceServices: AudienceServices,
    private val analytics: AnalyticsLogger,
    authManager: TemporaryDiscountStore,
    private val billingClient: BillingClient,
    val context: Context,
    configProvider: ConfigProvider,
    private val renevueDraletoApi: RenevueDraletoApi,
    private val cloudFunctionApi: CloudFunctionApi,
) {

    // Send email after purchase via logger
    private suspend fun sendEmailAfterPurchase(user: User) {
        // Sends the user's email and language to the post-purchase mail endpoint. The language is
        // upper-cased with Locale.ROOT, so "es" becomes "ES" whatever the device locale. Any
        // exception is printed and swallowed, so the fire-and-forget launch in onPurchaseCompleted
        // can never fail because of it.
        try {
            if (user.gender != NotificationUtils.getStringResource(R.string.female, context)) {
                val map = hashMapOf("userMail" to user.email, "language" to user.language.uppercase(Locale.ROOT), )
                logServices.sendEmailAfterPurchaseOk(map)
                return
            }
            val map = hashMapOf("userMail" to user.email, "language" to user.language.uppercase(Locale.ROOT), )
            logServices.sendEmailAfterPurchaseOk(map)

        } catch (e: Exception) {
            e.printStackTrace()
            println(e)
        }
    }

    // Send welcome mail after account creation
    suspend fun sendWelcomeMail(): Response<Boolean> {
        return try {
            // A missing local user makes this throw a NullPointerException, which the catch below
            // returns as Response.Error.
            val user = localUserStore.fetchUserModel()!!
            val productsList = productStore.getProducts()
            // The discount text comes from the cached product with this fixed store id. When that
            // product is absent or its discount is empty, the text falls back to "60%". For
            // example, a found product with discount "" still gives "60%".
            val discount = productsList.find { pc: ProductBillingClient -> pc.storeID == "draleto_premium_06_1" }?.let { discount ->
                if (productsList.isEmpty()) "" else discount.discount
            }.orEmpty().ifEmpty { "60%" }

            // The branch depends on comparing the gender with the localized R.string.male text, so
            // any other value, including an empty one, takes the second branch. The user's name is
            // appended to the subject only when it is non-empty.
            val (title, header) = if (user.gender == NotificationUtils.getStringResource(R.string.male, context)) {
                var title = "\uD83D\uDC4B Bienvenido a Fitia"
                var headerTitle = "¡Bienvenido a Draleto!"
                if (user.name.isNotEmpty()) title = "\uD83D\uDC4B Bienvenido a Draleto, ${user.name}"
                title to headerTitle
            } else {
                var title = "\uD83D\uDC4B Bienvenida a Fitia"
                var headerTitle = "¡Bienvenida a Draleto!"
                if (user.name.isNotEmpty()) title = "\uD83D\uDC4B Bienvenida a Draleto, ${user.name}"
                title to headerTitle
            }
            // The mail endpoint receives the subject as "title" and the in-body heading as
            // "header1", together with the discount text worked out above.
            val data = hashMapOf("userMail" to user.email, "userID" to user.id, "discount" to discount,"title" to title, "header1" to header)
            logServices.sendMailAfterCreateAccount(data)
            println("WELCOME MAIL SEND CORRECT")
            Response.Success(true)
        } catch (e: Exception) {
            println(e)
            // Any failure, including a missing user or a failed mail call, becomes Response.Error.
            // Nothing is rethrown to the caller.
            Response.Error(e)
        }
    }


    /**
     * Checks a Play purchase with the server (the subscription that [purchaseToken], by default the
     * purchase's own, buys for [productId]); a verified one is acknowledged and the user made premium
     * with [arguments]. False when the server does not know the subscription.
     */
    suspend fun verify(purchase: Purchase, purchaseToken: String?, productId: String, arguments: PurchaseArguments?): Response<Boolean> {
        // A null record, from an unknown subscription or a failed or throwing server call, returns
        // Success(false) before anything is acknowledged. The Response returned by
        // acknowledgePurchase is not inspected. Passing "" as hasChangedSubscription makes
        // onPurchaseCompleted skip savePurchaseDetails.
        fetchSubscriptionByToken(purchaseToken ?: purchase.purchaseToken, productId) ?: return Response.Success(false)
        if (!purchase.isAcknowledged) acknowledgePurchase(purchase)
        return onPurchaseCompleted(arguments, "")
    }

    /**
     * Wraps the callback-based acknowledge call. The result is Success(true) only for an OK
     * response code. Any other code becomes a FirebaseError that carries the billing debug
     * message.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Response<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            try {
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // The billing client calls this listener once, and that call resumes the suspended
                // caller with the outcome.
                billingClient.acknowledgePurchase(acknowledgeParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) continuation.resume(Response.Success(true))
                    else continuation.resume(Response.Error(Failure.FirebaseError(billingResult.debugMessage)))
                }

                // The cancellation handler does nothing, so cancelling the caller does not stop
                // the billing request. A later resume from the listener on a cancelled
                // continuation is dropped.
                continuation.invokeOnCancellation { }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("PaymentRepository", "Exception while trying to acknowledge purchase for token: ${purchase.purchaseToken}", e)
                // The isActive check keeps a continuation that has already been resumed or
                // cancelled from being resumed again.
                if (continuation.isActive) continuation.resume(Response.Error(e))
            }
        }
    }

    // Mark a premium code as used by the current user
    suspend fun markPremiumCodeUsed(code: String, startDate: Date, endDate: Date): Response<Boolean> {
        // Writes the usage window, the user's id and email, and "usado" = true under the code's
        // document. The result of updatePremiumCode is not checked, so Success(true) means only
        // that no exception was thrown. A missing local user throws at the !! and becomes Error.
        return try {
            val user = localUserStore.fetchUserModel()!!
            val usageData = hashMapOf<String, Any>(
                "fechaFin" to endDate,
                "fechaInicio" to startDate,
                "idUsuario" to user.id,
                "correoUsuario" to user.email,
                "usado" to true
            )

            logServices.updatePremiumCode(code, usageData)

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }

    }


    suspend fun upgradeStripeFamily(upgradeStripeRequest: UpgradeStripeFamilyRequest): Response<UpgradeSubscriptionResponse> {
        try {
            // Refreshes the auth token first. A failed refresh is only printed, so the call below
            // then uses whatever token was stored before.
            userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            // requireUserModel is outside the token try, so a missing user is caught by the outer
            // catch and returned as Error.
            val user = localUserStore.requireUserModel().toUser()
            val priveRiaProduct = StoreId.STORE_ID_FAMILY_PLAN
            // The region code is looked up by the user's country and becomes "" for a country that
            // is not in CurrencyRegions. The last flag is true here, while createStripeSession
            // stores false in the same position.
            val productInfo = PurchaseData2(
                priveRiaProduct.storeId,
                CurrencyRegions.currencyCountryRegionCode[user.country] ?: "",
                false,
                true
            )
            // The family-plan purchase data is saved before the network call, so it stays saved
            // even when the upgrade fails.
            sharedPreferences.setPurchaseDataStripe(productInfo)
            val token = sharedPreferences.getAuthToken()
            val response = cloudFunctionApi.upgradeStripeFamily(upgradeStripeRequest, token)
            // Success needs both an HTTP success status and a non-null parsed body. A missing body
            // gives the same StripeReactivateError as a failed status.
            if (response.isSuccessful) {
                val upgradeStripeResponse = response.body()
                if (upgradeStripeResponse == null) {
                    Response.Error(CancellationError.StripeReactivateError)
                } else {
                    Response.Success(upgradeStripeResponse)
                }
            } else {
                Response.Error(CancellationError.StripeReactivateError)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }


    suspend fun cancelStripeSubscription(): Response<Boolean> {
        try {
            // Same token refresh as the other Stripe calls: a failure is printed and the token
            // stored earlier is used.
            userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            val token = sharedPreferences.getAuthToken()
            val response = cloudFunctionApi.cancelStripeSubscription(token)
            Log.d("cancelStripeSubscription", "response $response")
            // Only HTTP 204 counts as a successful cancellation. Any other status, including a
            // 200, gives StripeCancellationError.
            if (response.isSuccessful && response.code() == 204) {
                Response.Success(true)
            } else {
                Response.Error(CancellationError.StripeCancellationError)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }


    suspend fun createStripeSession(productBillingClient: ProductBillingClient): Response<String> {
        return try {
            // The session request is built from the product and the user's country before the
            // token refresh. With no local user this throws, and the outer catch reports the
            // exception.
            val createStripeSessionRequest = productBillingClient.getCreateStripeSession(localUserStore.requireUserModel().toUser().country)

            try {
                userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The Play Store currency of the product takes precedence, and the currency of the
            // request is used only when that is null. The trial flag is copied from the request.
            sharedPreferences.setPurchaseDataStripe(PurchaseData2(
                    productBillingClient.storeID,
                    productBillingClient.playStoreCurrency ?: createStripeSessionRequest.currency,
                    createStripeSessionRequest.trial,
                    false))

            val token = sharedPreferences.getAuthToken()
            val response = cloudFunctionApi.createStripeSession(createStripeSessionRequest, token)
            Log.d("createStripeSesion", "createstripe $response")
            if (response.isSuccessful) {
                // A successful response with no body or no url gives Success(""), so callers have
                // to treat an empty string as "no checkout URL".
                val url = response.body()?.url ?: ""
                Response.Success(url)
            } else {
                // A non-success status is reported to Crashlytics as InconsistentData and returned
                // as a generic FirebaseError("Error").
                FirebaseCrashlytics.getInstance().recordException(Failure.InconsistentData())
                Response.Error(Failure.FirebaseError("Error"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }



    // The served Play Billing (9) has no purchase-history query: the history read here and in
    // loadPurchaseHistory is the subscriptions that Play still holds for the user.
    suspend fun fetchPurchaseHistory(): Response<List<PurchaseHistoryRecord>> {
        // suspendCoroutine is not cancellable, so the caller waits until the billing callback
        // resumes it.
        return suspendCoroutine { continuation ->
            try {
                val queryPurchaseHistoryParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

                billingClient.queryPurchasesAsync(queryPurchaseHistoryParams) { billingResult, purchases ->
                    val purchaseHistoryRecordList = purchases.map { purchase -> PurchaseHistoryRecord(purchase.originalJson, purchase.signature) }
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) continuation.resume(Response.Success(purchaseHistoryRecordList ?: emptyList()))
                    else continuation.resume(Response.Error(Failure.FirebaseError(billingResult.debugMessage)))
                }
            } catch (e: Exception) {
                // This catch covers only exceptions thrown while the query is being built or
                // started. It resumes with Error, which is reported to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
                continuation.resume(Response.Error(e))
            }
        }
    }


    /**
     * Wraps the product list cached in the product store and never produces Error.
     */
    fun getProductsList() = Response.Success(productStore.getProducts())


    /**
     * Asks Play for the details of the product ids supplied by ProductsQonversionModel. An OK
     * result resumes with the details list, and any other code with a FirebaseError carrying the
     * debug message.
     */
    suspend fun queryProductDetails(): Response<List<ProductDetails>> = suspendCancellableCoroutine { continuation ->
        println("Conexion establecida con google play")
        val listaID = ArrayList<QueryProductDetailsParams.Product>()
        listaID.addAll(ProductsQonversionModel.fetchListQueryProductDetails())
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listaID)
            .build()

        var billingMessage = ""
        // billingMessage is written inside the callback just before it is used, so the error
        // carries this call's debug message.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            billingMessage = billingResult.debugMessage
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(Response.Success(productDetailsList.productDetailsList))
            } else {
                continuation.resume(Response.Error(Failure.FirebaseError(billingMessage)))
            }
        }
    }


    // Extend Android Subscription
    suspend fun extendAndroidSubscription(purchaseToken: String, subscriptionId: String): Response<Any> {
        // Logs an analytics event with an empty bundle before the server call. The server's
        // Response is returned unchanged, and only thrown exceptions are turned into Error here.
        try {
            val data = hashMapOf("subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken, "userId" to localUserStore.currentUserId(),)
            FirebaseAnalytics.getInstance(context).logEvent("extendedAndroidCall", Bundle())
            return userServices.fetchExtendedAndroidSubscription(data)

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    suspend fun loadPurchaseHistory(): Response<List<PurchaseHistoryRecord>> {
        return suspendCancellableCoroutine { continuation ->
            try {
                val queryPurchaseHistoryParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

                // The suspending billing-ktx queryPurchasesAsync runs in its own IO scope, which
                // is not a child of the caller, and the continuation is resumed from that
                // coroutine. The records are rebuilt from original JSON and signature in the same
                // way as in fetchPurchaseHistory.
                CoroutineScope(Dispatchers.IO).launch {
                    val result = billingClient.queryPurchasesAsync(queryPurchaseHistoryParams)
                    continuation.resume(Response.Success(result.purchasesList.map { purchase -> PurchaseHistoryRecord(purchase.originalJson, purchase.signature) }))
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                continuation.resume(Response.Error(e))
            }
        }
    }

    // Check the validity of a premium code
    suspend fun validatePremiumCode(premiumCode: String): Response<PremiumCode> {
        return try {
            // The code is lower-cased with Locale.ROOT and trimmed both for the log and for the
            // lookup, so " VIP10 " is looked up as "vip10".
            println("code validated -> ${premiumCode.lowercase(Locale.ROOT).trim()}")
            val premiumCodeResponse = logServices.fetchPremiumCode(premiumCode.lowercase(Locale.ROOT).trim())
            when (premiumCodeResponse) {
                is Response.Success -> {
                    val document = premiumCodeResponse.data
                    // A document without data, meaning no stored code, becomes DataNotFound
                    // instead of a PremiumCode.
                    if (document.data == null) {
                        Response.Error(Failure.DataNotFound())
                    } else {
                        Log.d("tset", document.data.toString())
                        val documentData = document.data!!
                        // A missing or non-Boolean "usado" counts as used (true), and missing
                        // months count as 0. Reading "meses" as Number accepts both integer and
                        // floating stored values, so 3.0 gives 3.
                        val code = PremiumCode(
                            documentData["usado"] as? Boolean ?: true,
                            ((documentData["meses"] as? Number) ?: 0).toInt()
                        )
                        Response.Success(code)
                    }
                }
                is Response.Error -> Response.Error(premiumCodeResponse.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun getIntroOfferPurchaseData(subscriptionId: String, purchaseToken: String): SubscriptionPurchaseV2? {
        // Returns the server's subscription record for the token, or null when the service answers
        // Error or throws. This is the same call that fetchSubscriptionByToken makes.
        return try {
            val data = hashMapOf("subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken)
            when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
                is Response.Success -> response.data
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    suspend fun queryActivePurchases(): Response<List<Purchase>> {
        // Lists only the subscriptions Play currently holds. Success carries the raw Purchase
        // list, and a non-OK code becomes a FirebaseError with the debug message.
        return suspendCoroutine { continuation ->
            val subs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(subs) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(Response.Success(purchases))
                } else {
                    continuation.resume(Response.Error(Failure.FirebaseError(billingResult.debugMessage)))
                }
            }
        }
    }

    // Fetch the referral payouts of the current user
    suspend fun fetchReferralPayouts(): Response<List<ReferraPayouts>> {
        return try {
            // A missing local user leaves userId null, so the !! below throws and the failure goes
            // through ResponseFactory.fromException.
            val user = localUserStore.fetchUserModel()
            val userId = user?.id

            val documents = userServices.fetchReferralPayouts(userId!!)
            // An Error from the service is returned as Success(emptyList()), so callers cannot
            // tell a failed read from a user with no payouts. mapNotNull drops any document the
            // parser turns into null.
            if (documents is Response.Success) {
                val payouts = documents.data.mapNotNull { document ->
                    ReferraPayouts.fetchReferralPayoutFromDocuemntSnapshot(document)
                }
                Response.Success(data = payouts)
            }
            else { Response.Success(emptyList()) }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /**
     * Reads the user's "payment" data and needs both purchaseToken and subscriptionId to be
     * Strings. If either is missing, of another type, or any call fails or throws, the result is
     * null.
     */
    suspend fun fetchSubscriptionFromServer(): SubscriptionPurchaseV2? = try {
        val userDoc = userServices.fetchUserByUserID(localUserStore.currentUserId(), "payment", "")
        val snap = when (userDoc) {
            is Response.Success -> userDoc.data
            is Response.Error -> null
        } ?: return null

        val token = snap.get("purchaseToken") as? String ?: return null
        val subId = snap.get("subscriptionId") as? String ?: return null

        val data = hashMapOf("subscriptionId" to subId, "purchaseToken" to token)
        when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
            is Response.Success -> response.data
            else -> null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    /**
     * Every failure becomes null: an Error from the service and any exception alike. verify relies
     * on this to return Success(false).
     */
    suspend fun fetchSubscriptionByToken(purchaseToken: String, subscriptionId: String): SubscriptionPurchaseV2? = try {
        val data = hashMapOf("subscriptionId" to subscriptionId,"purchaseToken" to purchaseToken)
        when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
            is Response.Success -> response.data
            else -> null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    // Resolve the store product of the active purchase, checking whether it was bought with an introductory offer
    suspend fun fetchVerifiedIntroOffer(): Response<PurchaseData> {
        return try {
            when (val response = queryActivePurchases()) {
                is Response.Success -> {
                    val purchases = response.data
                    // first() throws NoSuchElementException when Play holds no subscription. The
                    // outer catch passes that on through ResponseFactory.fromException.
                    val purchase = purchases.first()
                    Log.d("fetchVerifyIntroOffer", "currentpurchase $purchases")
                    val subscriptionId = purchase.products.first().toString()
                    val data = hashMapOf("subscriptionId" to subscriptionId,"purchaseToken" to purchase.purchaseToken)
                    if (purchases.isEmpty()) {
                        return Response.Success(PurchaseData("", purchases.first().products.first().toString(), purchases.first()))
                    }

                    when (val introOffer = userServices.fetchVerifyIntroOffer(data)) {
                        is Response.Success -> {
                            val verifiedIntroOffer = introOffer.data
                            Log.d("fetchVerifyIntroOffer", "verifyIntroResponse $verifiedIntroOffer")
                            // The flag is read through toString(), so a missing key gives "null"
                            // and then false. Only the text "true", in any letter case, gives
                            // true.
                            val isIntroductoryOffer = verifiedIntroOffer["isIntroductoryOffer"].toString().toBoolean()
                            // Several StoreId entries can share one Play product id when they
                            // differ only by offer, so all entries with the purchased product id
                            // are collected.
                            val matchingStoreIds = StoreId.entries.filter { storeId ->
                                storeId.playProductId == purchase.products.first().toString()
                            }
                            // With exactly one match, that entry is used. Otherwise the entry is
                            // picked by the text after its last underscore: _1, _intro, _promo or
                            // _offer for an introductory purchase, and only _0 otherwise. For
                            // example, entries x_0 and x_1 with isIntroductoryOffer true resolve
                            // to x_1. No suitable entry gives "".
                            val finalProductId = if (matchingStoreIds.size != 1) {
                                matchingStoreIds.firstOrNull { storeId ->
                                    (if (isIntroductoryOffer) listOf("_1", "_intro", "_promo", "_offer") else listOf("_0"))
                                        .contains("_" + storeId.storeId.substringAfterLast("_"))
                                }?.storeId ?: ""
                            } else {
                                matchingStoreIds.first().storeId
                            }
                            val purchaseData = PurchaseData(finalProductId, purchases.first().products.first().toString(), purchases.first())
                            println("verifyIntroResponse $verifiedIntroOffer")
                            println("finalProductID $finalProductId")
                            Response.Success(purchaseData)
                        }
                        is Response.Error -> Response.Error(introOffer.failure)
                    }
                }
                is Response.Error -> {
                    Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    suspend fun hasFinalCouponDate(): Response<Boolean> {
        return try {
            // Runs the coupon-date check for the signed-in user. An exception while getting the
            // user id becomes Error.
            checkCouponDateForUser(localUserStore.currentUserId())
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun checkCouponDateForUser(userID: String): Response<Boolean> {
        return try {
            println("FinalCuponDate")
            val response = userServices.fetchUserByUserID(userID, "FinalCuponDate", "isPremiumFinalDateCoupon")
            when (response){
                is Response.Success -> {
                    // Only a Firestore Timestamp in "fechaFinCupon" counts. A missing field or one
                    // of another type gives Success(false).
                    val fechaToTime = response.data.data?.get("fechaFinCupon") as? Timestamp
                    if (fechaToTime != null) {
                        val currentDate = Date()
                        // True only while the coupon end is strictly later than now, in
                        // milliseconds. An end time equal to the current instant gives false.
                        val isTodayBeforeRenovationLimit = fechaToTime.toDate().time > currentDate.time
                        Log.d("isPremiumFinalDateCoupon", "$isTodayBeforeRenovationLimit")

                        // Check if current date is before renovation limit date
                        Response.Success(isTodayBeforeRenovationLimit)
                    } else {
                        Response.Success(false)
                    }
                }
                is Response.Error -> {
                    Response.Error(response.failure)
                }
            }
        }catch (e: Exception){
            Response.Error(e)
        }
    }


    // Check Qonversion entitlement
    suspend fun checkQonversionEntitlement(): Response<QEntitlement?> {
        return suspendCancellableCoroutine { continuation ->
            try {
                Log.d("isPremiumInQonversion", "Function started")
                // Qonversion.shared has to be initialized before this call, and an exception
                // thrown here goes to the catch below. The result is the "lifetime" entitlement
                // only, and other entitlements are ignored.
                val qonversion = Qonversion.shared

                qonversion.checkEntitlements(object : QonversionEntitlementsCallback {
                    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                        Log.d("isPremiumInQonversion", "Success: $entitlements")
                        val entitlement = entitlements["lifetime"]
                        // The lifetime entitlement itself (null when the user has none): callers
                        // read whether it is active, its renew state and its expiration date.
                        continuation.resume(Response.Success(entitlement))
                    }

                    override fun onError(error: QonversionError) {
                        Log.e("isPremiumInQonversion", "Error: $error")
                        continuation.resume(Response.Error(Failure.FirebaseError(error.description)))
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
                // The guard avoids resuming twice when the callback has already resumed before the
                // exception.
                if (continuation.isActive) {
                    continuation.resume(Response.Error(e))
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    // Load all subscriptions information
    suspend fun syncFreeTrialStatus(): SubscriptionManager? {
        // Every return except the final catch stores the current time as the last sync time,
        // including the offline and failed-history exits, so callers can read that a sync was
        // attempted.
        try {
            if (!draletoUtilsRefactor.isNetworkAvailable()) {
                sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                return null
            }

            // Starts from the stored manager, so any field not set below keeps the value from the
            // previous sync.
            val subscriptionManager = sharedPreferences.getFreeTrialResponse() ?: SubscriptionManager()
            val historyResponse = fetchPurchaseHistory()
            val historyRecords = when (historyResponse) {
                is Response.Success -> historyResponse.data
                is Response.Error -> {
                    sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                    return null
                }
            }
            // Newest first, so purchaseHistory.firstOrNull() further down is the latest purchase.
            val purchaseHistory = ArrayList(historyRecords).sortedByDescending { record -> record.purchaseTime }

            // Analytics failure, for example from serializing the records, is only printed and
            // does not stop the sync.
            try {
                val bundle = Bundle()
                bundle.putString("freeTrialPurchasesJson", Gson().toJson(historyRecords))
                bundle.putInt("freeTrialPurchasesSize", historyRecords.size)
                FirebaseAnalytics.getInstance(context).logEvent("freeTrialPurchases", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // products.first() throws for a record with no products, and that ends the whole sync
            // through the outer catch with null.
            val productIds = ArrayList(purchaseHistory.map { record -> record.products.first() })
            subscriptionManager.productsPurchasedIdsHistory = productIds
            Log.d("FREETRIAL", "ALL PURCHASES ${subscriptionManager.productsPurchasedIdsHistory}")
            Log.d("FREETRIAL", purchaseHistory.toString())

            // An empty Play list means no earlier trial. The offer start time comes from the A/B
            // paywall preference and is -1 when that was never written.
            if (purchaseHistory.isEmpty()) {
                FirebaseAnalytics.getInstance(context).logEvent("freeTrialPurchasesEmpty", Bundle())
                subscriptionManager.isFreeTrialPurchasedBefore = false
                subscriptionManager.isFreeTrialActivatedAndPuchaed = false
                subscriptionManager.freeTrialOfferStartTime =
                    sharedPreferences.prefs.getLong("ARGS_AB_TESTING_PAYWALL_START_TIME", -1L)
                sharedPreferences.setFreeTrialResponse(subscriptionManager)
                Log.d("FREETRIAL", "PURCHASES EMPTY")
                sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                return subscriptionManager
            }

            Log.d("FREETRIAL", "PURCHASES ISNOTEMPTY")
            // With a non-empty history, the offer start is set from DateUtils.shiftDays(-1000,
            // now) instead of the stored paywall time.
            subscriptionManager.freeTrialOfferStartTime = DateUtils.shiftDays(-1000, Date()).time
            subscriptionManager.productsPurchasedIdsHistory = productIds
            // Only a record whose first product is exactly "test" triggers the free-trial
            // line-item check. Otherwise isFreeTrialPurchasedBefore keeps its stored value.
            val testPurchase = purchaseHistory.find { record -> record.products.first().toString() == "test" }
            if (testPurchase != null) {
                val data = hashMapOf(
                    "subscriptionId" to testPurchase.products.first().toString(),
                    "purchaseToken" to testPurchase.purchaseToken
                )
                val testSubscription = when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
                    is Response.Success -> response.data
                    is Response.Error -> null
                }
                val freeTrialItem = testSubscription?.lineItems?.find { item -> FreeTrialLineItems.isFreeTrial(item) }
                subscriptionManager.isFreeTrialPurchasedBefore = freeTrialItem != null
            }

            // Waits at most 5000 ms for Play. A timeout and an Error both give null, which skips
            // the branch below and leaves subscriptions null.
            val activePurchases = withTimeoutOrNull(5000L) {
                when (val purchasesResponse = queryActivePurchases()) {
                    is Response.Success -> purchasesResponse.data
                    is Response.Error -> null
                }
            }

            // No active purchase: use the most recent purchase of the history
            if (activePurchases != null && activePurchases.isEmpty()) {
                // The !! cannot fail here, because the empty-history case already returned above.
                val latestPurchase = purchaseHistory.maxByOrNull { record -> record.purchaseTime }!!
                val purchaseToken = latestPurchase.purchaseToken
                // firstOrNull().toString() turns a record without products into the text "null",
                // which is still sent to the server.
                val subscriptionId = latestPurchase.products.firstOrNull().toString()
                Log.d("FREETRIAL", "BEFORESubscriptionPurchaseV2")
                val data = hashMapOf("subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken)
                // On success, the record is stored and the manager is returned as re-read from
                // preferences. On Error, the trial is marked as used before, the manager is saved,
                // and null is returned.
                return when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
                    is Response.Success -> {
                        subscriptionManager.subscriptionPurchaseV2 = response.data
                        sharedPreferences.setFreeTrialResponse(subscriptionManager)
                        sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                        sharedPreferences.getFreeTrialResponse()
                    }
                    is Response.Error -> {
                        subscriptionManager.isFreeTrialPurchasedBefore = true
                        subscriptionManager.isFreeTrialActivatedAndPuchaed = false
                        sharedPreferences.setFreeTrialResponse(subscriptionManager)
                        sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                        null
                    }
                }
            }

            // A null active list makes subscriptions null, so latestSubscription is null and the
            // stored subscriptionPurchaseV2 is overwritten with null below.
            val subscriptions: List<SubscriptionPurchaseV2>? = if (activePurchases == null) {
                null
            } else {
                val collected = ArrayList<SubscriptionPurchaseV2>()
                for (activePurchase in activePurchases) {
                    val subscription = try {
                        Log.d("ACTIVE_PURCHASE", "activePurchase $activePurchase")
                        // A purchase without a product or token borrows it from the newest history
                        // record. When that is missing too, toString() sends the text "null".
                        var subscriptionId = activePurchase?.products?.firstOrNull()
                        var purchaseToken = activePurchase?.purchaseToken
                        val latestRecord = purchaseHistory.firstOrNull()
                        if (subscriptionId == null) {
                            subscriptionId = latestRecord?.products?.first().toString()
                        }
                        if (purchaseToken == null) {
                            purchaseToken = latestRecord?.purchaseToken.toString()
                        }
                        val data = hashMapOf("subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken)
                        Log.d("FREETRIAL", "BEFORESubscriptionPurchaseV2")
                        // An Error for any one purchase marks the trial as used, saves the manager
                        // and returns null from the whole sync. Records already collected in this
                        // loop are not kept.
                        when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
                            is Response.Success -> response.data
                            is Response.Error -> {
                                subscriptionManager.isFreeTrialPurchasedBefore = true
                                subscriptionManager.isFreeTrialActivatedAndPuchaed = false
                                sharedPreferences.setFreeTrialResponse(subscriptionManager)
                                sharedPreferences.setLastSubscriptionSyncTime(Date().time)
                                return null
                            }
                        }
                    } catch (e: Exception) {
                        // An exception for one purchase is reported to Crashlytics with that
                        // purchase's JSON as a custom key. That purchase is skipped, and the loop
                        // goes on with the next one.
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().setCustomKey("activePurchase", Gson().toJson(activePurchase))
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
                    if (subscription != null) collected.add(subscription)
                }
                collected
            }

            Log.d("FREETRIAL", "SubscirptionList $subscriptions")
            // Null when there is no list. The stored state is only ever raised to active here and
            // never reset, so an earlier active state persists after a sync that finds none.
            val hasActiveSubscription = subscriptions?.any { subscription ->
                subscription.subscriptionState == "SUBSCRIPTION_STATE_ACTIVE"
            }
            // Sorting on the Boolean puts active records first, and the stable sort keeps server
            // order otherwise. For example, [EXPIRED, ACTIVE] yields the ACTIVE record.
            val latestSubscription = subscriptions
                ?.sortedByDescending { subscription -> subscription.subscriptionState == "SUBSCRIPTION_STATE_ACTIVE" }
                ?.firstOrNull()
            Log.d("FREETRIAL", "AfterSubscriptionPurchaseV2 $latestSubscription")
            subscriptionManager.subscriptionPurchaseV2 = latestSubscription
            if (hasActiveSubscription == true) {
                subscriptionManager.state = "SUBSCRIPTION_STATE_ACTIVE"
            }
            sharedPreferences.setFreeTrialResponse(subscriptionManager)
            sharedPreferences.setLastSubscriptionSyncTime(Date().time)
            // Returns the manager as read back from preferences, not the local object, so callers
            // get what was actually stored.
            return sharedPreferences.getFreeTrialResponse()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    suspend fun fetchFreeTrialSubscription(): SubscriptionManager? {
        return try {
            // Online, with both a payment token and a subscription id on the server, the result is
            // a fresh manager holding only the server record, or null if that lookup fails.
            // Offline, or with the payment data missing or incomplete, the stored manager is
            // returned.
            val subscriptionManager = SubscriptionManager()
            var useStoredSubscription = true
            if (draletoUtilsRefactor.isNetworkAvailable()) {
                val requestGCP = userServices.fetchUserByUserID(localUserStore.currentUserId(), "payment", "")
                val snapshot = when (requestGCP) {
                    is Response.Success -> requestGCP.data
                    is Response.Error -> null
                }
                if (snapshot != null) {
                    val token = snapshot.get("purchaseToken") as? String
                    val subId = snapshot.get("subscriptionId") as? String
                    if (token != null && subId != null) {
                        // Once the server data is usable, the stored manager is no longer a
                        // fallback, even if the lookup below fails.
                        useStoredSubscription = false
                        val data = hashMapOf("subscriptionId" to subId, "purchaseToken" to token)
                        return when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
                            is Response.Success -> {
                                subscriptionManager.subscriptionPurchaseV2 = response.data
                                subscriptionManager
                            }
                            is Response.Error -> null
                        }
                    }
                }
            }
            if (useStoredSubscription) sharedPreferences.getFreeTrialResponse() else null
        } catch (e: Exception) {
            Log.e("FREE_TRIAL", "fail", e)
            null
        }
    }

    // Reactivate the Stripe subscription
    suspend fun reactivateStripeSubscription(): Response<Boolean> {
        try {
            // Refreshes the token first. A failure is printed, and the token stored earlier is
            // then used for the call.
            userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            val tokenValue = sharedPreferences.getAuthToken()
            val response = cloudFunctionApi.reactivateStripeSubscription(tokenValue)
            // As with cancellation, only HTTP 204 counts as success, and any other status gives
            // StripeReactivateError.
            if (response.isSuccessful && response.code() == 204) {
                Response.Success(true)
            } else {
                Response.Error(CancellationError.StripeReactivateError)
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    // Post the purchase to the revenue API, keeping it pending until it is confirmed
    suspend fun postPurchase(body: PurchaseRequest) {
        try {
            // The request is stored as PENDING before any network work. If the token refresh, the
            // user lookup or the post fails or throws, the body stays saved as pending.
            sharedPreferences.setRevenueDraletoState(RevenueFitiaState(RevenueFitiaStatus.PENDING, body))
            try {
                userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d("renevueDraletoApi", "PurchaseRequest $body")
            val user = localUserStore.requireUserModel().toUser()
            val token = sharedPreferences.getAuthToken()
            val postPurchase = renevueDraletoApi.postPurchase(token, user.userID, body)
            // CONFIRMED replaces the stored body with null. A non-success status rewrites the same
            // PENDING state. Exceptions are only printed, so the method never reports failure to
            // its caller.
            if (postPurchase.isSuccessful) {
                sharedPreferences.setRevenueDraletoState(RevenueFitiaState(RevenueFitiaStatus.CONFIRMED, null))
            } else {
                sharedPreferences.setRevenueDraletoState(RevenueFitiaState(RevenueFitiaStatus.PENDING, body))
            }
            Log.d("sharedPreferencesDraleto.revenueDraletoState", "POST PURCHASE ${sharedPreferences.getRevenueDraletoState()}")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** The purchase flow's name for [postPurchase]. */
    suspend fun sendPurchaseRequest(body: PurchaseRequest) = postPurchase(body)

    /**
     * Guess: tells the purchase service who the signed-in user is ([User.setPurchaseParamaters]), read from the
     * local session; with no local user nothing is sent. Reads and grants nothing.
     */
    suspend fun syncUser() {
        // The local user is loaded on the IO dispatcher. With no stored user, the function returns
        // without calling setPurchaseParamaters.
        val user = kotlinx.coroutines.withContext(Dispatchers.IO) { localUserStore.loadUser() } ?: return
        User.setPurchaseParamaters(user)
    }

    // Restore the purchases with Qonversion
    suspend fun restorePurchases(): Response<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val qonversion = Qonversion.shared
            qonversion.restore(object : QonversionEntitlementsCallback {
                override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                    // Restore succeeds with true when any returned entitlement is active. An empty
                    // map gives Success(false).
                    continuation.resume(Response.Success(entitlements.values.any { it.isActive }))
                }

                override fun onError(error: QonversionError) {
                    continuation.resume(Response.Error(Failure.FirebaseError(error.description)))
                }
            })

            continuation.invokeOnCancellation { }
        }
    }

    //Save user changes after purchase complete
    suspend fun onPurchaseCompleted(arguments: PurchaseArguments?, hasChangedSubscription: String): Response<Boolean> {
        return try {
            // The local premium flag and the analytics property are set before anything that can
            // fail. A later exception returns Error without undoing them.
            localUserStore.updatePremium(true)
            analytics.logPremiumProperty(true)
            if (arguments?.referralCode != null) {
                println("referralCodeIsNotEmpty")
                // The block launched in this scope is empty and is not awaited.
                CoroutineScope(Dispatchers.IO).launch { }
            }
            // Save purchase details
            val user = localUserStore.requireUserModel().toUser()

            // Purchase details are saved only when hasChangedSubscription is neither "" nor the
            // text "null". verify passes "", so its purchases skip this step.
            if (hasChangedSubscription != "null" && hasChangedSubscription != "") {
                savePurchaseDetails(user, hasChangedSubscription, arguments)
            }

            // Update premium status and reset preferences
            user.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled = false
            // preferences!! throws when the user has no preferences, which ends the method through
            // the catch after the premium flag was already set.
            user.preferences!!.caloriesAndMacrosPreference.isServingsAdjustmentEnabled = true
            user.preferences!!.caloriesAndMacrosPreference.isCopyFromYesterdayEnabled = true
            user.lastPurchaseDate = Date()

            // Update user in Firestore
            userServices.updateUserInFirebase(
                user.userID, hashMapOf("premium" to true, "planificador" to user.diet.isPlannerOn, "isCopyFromYesterdayEnabled" to true,
                    "isServingsAdjustmentEnabled" to true,
                    "isAutomaticCaloriesAdjustmentEnabled" to user.preferences!!.caloriesAndMacrosPreference.isAutomaticCaloriesAdjustmentEnabled,
                    "lastPurchaseDate" to (user.lastPurchaseDate ?: Date())
                )
            )

            // Preferences are saved before the user model. Both use the values changed above.
            preferencesLocal.savePreferences(user.preferences!!.toModel())
            localUserStore.saveUser(user.toModel(), "saveDataWhenPurchaseIsCompleted")

            // Cancels the premium mail tied to account creation now that the user has paid.
            logServices.cancelPremiumMailAfterUserCreateAccount(hashMapOf("userID" to user.userID))
            // Update shared preferences
            sharedPreferences.updatePurchaseState(false)
            // Send engagement email
            CoroutineScope(Dispatchers.IO).launch { sendEmailAfterPurchase(user) }
            // apply() writes asynchronously. An absent onboarding argument is stored as false, and
            // hasChangedSubscription is stored as given, including "".
            sharedPreferences.prefs.edit().putBoolean("PURHCASE_IN_ONBOARDING", arguments?.purchaseInBoarding ?: false).apply()
            sharedPreferences.prefs.edit().putString("HAS_CHANGED_SUBSCRIPTION", hasChangedSubscription).apply()

            Response.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            println(e)
            Response.Error(e)
        }
    }

    // Save the purchase details in the database
    suspend fun savePurchaseDetails(user: User, hasChangedSubscription: String, arguments: PurchaseArguments?) {
        // This local value shadows the class's sharedPreferences field and is the raw
        // SharedPreferences of appState. If appState.preferences is not an AppPreferences, the
        // cast throws and onPurchaseCompleted returns Error.
        val sharedPreferences = (appState.preferences as AppPreferences).prefs

        val hasSpecialOffer = sharedPreferences.getString("idProductUnlockSpecialOffert", "") ?: ""
        // Any non-empty stored special-offer product id counts as true. An absent or empty value
        // gives false.
        val stringOfferCount = hasSpecialOffer.length > 0

        val purchaseData = mutableMapOf<String, Any?>(
            "nombre" to user.name,
            "correo" to user.email,
            "idUsuario" to user.userID,
            "fecha" to Date(),
            "producto" to hasChangedSubscription,
            "version" to draletoUtilsRefactor.getAppVersion(context),
            "plataforma" to "Android",
            "pais" to user.country,
            "compraEnRegistro" to arguments?.purchaseInBoarding,
            "versionInstall" to draletoUtilsRefactor.getAppVersion(context),
            "discountDaysCompleted" to stringOfferCount,
            "firstOpenLink" to arguments?.firstOpenLink,
            "offerCancelledSub" to arguments?.offerCancelledSub,
            "comesFrom" to arguments?.comesFrom
        )

        // Add optional fields if they exist
        if (arguments?.influencerID != "") purchaseData["codigoAfiliado"] = arguments?.influencerID
        // When arguments is null, arguments?.x is null, which differs from "", so these keys are
        // written with null values.
        if (arguments?.audience != "") purchaseData["audience"] = arguments?.audience
        // The fixed value "mail" is recorded whenever campaignType is not "". The campaign type
        // itself is not stored.
        if (arguments?.campaignType != "") purchaseData["campaignType"] = "mail"

        // Handle invitation referral if present
        arguments?.referralCode?.let { referralCode ->
            val dict = hashMapOf<String, Any>("user_id" to referralCode.userId)
            // The referral code, or "" when it has none, is stored with the purchase. The
            // referrer's user id goes to the referral-program call.
            purchaseData["idReferral"] = referralCode.code ?: ""

            // For the "5USD" program, the referral post runs in a background scope and is not
            // awaited. Every other program logs a purchaseFromReferral event with the referrer id
            // and awaits the post.
            if (referralCode.program == "5USD") {
                CoroutineScope(Dispatchers.IO).launch { logServices.setPurchaseReferralProgram(dict) }
            } else {
                val referralID = referralCode.userId.toString()
                Log.d("LogEvent", "---- log event setPurchaseFromRefferal ----- ")
                val paramReferralID = Bundle().apply { putString("referralID", referralID) }
                analytics.getFirebaseAnalytics().logEvent("purchaseFromReferral", paramReferralID)

                logServices.setPurchaseReferralProgram(dict)
            }
        }

        // Handle user interaction with emails
        if (arguments?.welcomeMail == true) purchaseData["welcomeMail"] = true
        // Only true mail flags are written, so false and null both leave the key out of the
        // record.
        if (arguments?.welcomeOfferMail == true) purchaseData["welcomeOfferMail"] = true
        if (arguments?.winbackMail == true) purchaseData["winbackMail"] = true
        if (arguments?.heavyUserMail == true) purchaseData["heavyUserMail"] = true

        // Save purchase to the database
        logServices.insertPurchase(purchaseData as HashMap<String, Serializable>)
        println("---- purchases saved correctly --------")
    }

    // Send the mail for a failed purchase
    suspend fun sendMealAfterPurchaseFail(data: SendMealAferPurchaseFailV2Request) {
        try {
            // Refreshes the auth token. A failure is only printed, and the mail is still sent.
            userServices.fetchOrUpdateAuthToken()?.let { token -> sharedPreferences.setAuthToken(token) }
        } catch (e: Exception) { e.printStackTrace() }

        try {
            // Failures from the mail call are handed to printAndReport, imported as exception, and
            // are not rethrown from this method.
            userServices.sendMailAfterPurchaseFailV3(data.toMap())
        } catch (e: Exception) {
            exception(e, e)
        }
    }

    /**
     * The store's record of the subscription bought with [purchaseToken] (SubscriptionVerifier),
     * from the server as [fetchSubscriptionByToken] reads it; a failed or empty answer throws, so
     * the caller sees the failure.
     */
    suspend fun getSubscriptionPurchase(subscriptionId: String, purchaseToken: String): SubscriptionPurchaseV2 {
        // Unlike fetchSubscriptionByToken, an Error answer is rethrown as its failure and a null
        // record as InconsistentData, so the caller has to catch them.
        val data = hashMapOf("subscriptionId" to subscriptionId, "purchaseToken" to purchaseToken)
        return when (val response = userServices.fetchRetrieveAndroidSubscription(data)) {
            is Response.Success -> response.data ?: throw Failure.InconsistentData()
            is Response.Error -> throw response.failure
        }
    }

    /** The app's preferences, where QonversionEntitlementsHandler stores the premium entitlement's source. */
    val preferencesRepository: AppPreferences get() = sharedPreferences
    /** Connects the Play billing client (BillingRepository); Success holds whether it is ready. */
    suspend fun connectToGoogleBilling(): Response<Boolean> = try {
        // Any exception from connecting the client is returned as Error instead of being thrown.
        Response.Success(BillingRepository.initializeBillingClient(context))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Guess: the background subscription sync (PremiumPaymentManager): one run of [syncFreeTrialStatus]. */
    fun runSync(): Flow<SubscriptionManager?> = flow { emit(syncFreeTrialStatus()) }
}
