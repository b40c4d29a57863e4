/*
 * Wraps the Google Play billing client in a single shared object that also receives purchase
 * updates. initializeBillingClient must run first. It stores the application context that
 * logConnectionState needs for Firebase Analytics, creates the client under a lock, and suspends
 * the caller until the connection attempt is reported through BillingStateListener.
 * queryProductDetails, launchBillingFlow and the acknowledge and consume helpers all read the same
 * lateinit billingClient. Purchase results come back through onPurchasesUpdated, which passes
 * successful ones to acknowledgeAndConsumePurchases. Connection state is exposed read-only as
 * billingState, and resetScope sets it back to Idle.
 */
package app.sync3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object BillingRepository : PurchasesUpdatedListener {

    /**
     * Assigned at most once, inside the lock, and only while still uninitialized; reading it
     * before initializeBillingClient throws UninitializedPropertyAccessException.
     */
    internal lateinit var billingClient: BillingClient
    private var pendingSku: String? = null
    private val subscriptionProductIds =
        listOf(
            "fit_plus_001",
            "fit_plus_001_1",
            "fit_plus_003",
            "fit_plus_003_1",
            "fit_plus_006",
            "fit_plus_006_1",
            "fit_plus_012",
            "fit_plus_012_1",
            "fit_plus_012_off",
            "draleto_premium_01",
            "draleto_premium_03",
            "draleto_premium_06",
            "draleto_premium_12",
            "draleto_premium_12_promo",
            "test"
        )

    /**
     * Makes the initialized check and the creation of billingClient one step, so two concurrent
     * initializers cannot each build a client.
     */
    private val lock = Any()

    /**
     * Writable source kept internal; outside callers observe it only through the read-only
     * billingState.
     */
    internal val billingStateFlow = MutableStateFlow<BillingConnectionState>(BillingConnectionState.Idle)
    val billingState = billingStateFlow.asStateFlow()

    /**
     * Filled in by initializeBillingClient; until then logConnectionState has no context and logs
     * nothing.
     */
    private var applicationContext: Context? = null

    /**
     * Sends one "billing_connection_state" analytics event. errorType is resolved in order: the
     * explicit argument, then the label of the result's code, then "unknown". For example, a
     * result with USER_CANCELED and no errorType gives errorType "user_canceled", plus
     * responseCode and debugMessage. Any exception is printed and swallowed, so analytics failures
     * never reach billing code.
     */
    fun logConnectionState(
        result: BillingResult? = null,
        stage: String,
        errorType: String? = null
    ) {
        // Evitamos crash si el logging falla
        try {
            // Returns quietly when called before initialization.
            val ctx = applicationContext ?: return
            val resolvedErrorType = errorType
                ?: result?.responseCode?.let { responseCodeToString(it) }
                ?: "unknown"

            val analyticsInstance = FirebaseAnalytics.getInstance(ctx)
            val params = Bundle().apply {
                putString("stage", stage)
                putString("errorType", resolvedErrorType)
                result?.let {
                    putInt("responseCode", it.responseCode)
                    putString("debugMessage", it.debugMessage)
                }
            }
            analyticsInstance.logEvent("billing_connection_state", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns a response code into a lowercase label for analytics; any unlisted code, such as 42,
     * becomes "unknown_42".
     */
    fun responseCodeToString(code: Int): String = when (code) {
        BillingClient.BillingResponseCode.OK -> "ok"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "service_disconnected"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "billing_unavailable"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "service_unavailable"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "feature_not_supported"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "item_unavailable"
        BillingClient.BillingResponseCode.USER_CANCELED -> "user_canceled"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "item_not_owned"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "developer_error"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "item_already_owned"
        BillingClient.BillingResponseCode.ERROR -> "error"
        -3 -> "service_timeout"
        12 -> "network_error"
        else -> "unknown_$code"
    }

    /**
     * Only the published state is reset; the client and its connection are left as they are.
     */
    fun resetScope() {
        billingStateFlow.value = BillingConnectionState.Idle
    }

    /**
     * Returns true at once when a ready client already exists. Otherwise it suspends until the
     * connection outcome resumes it. The first check runs without the lock so the common ready
     * case never waits on it.
     */
    suspend fun initializeBillingClient(ctx: Context): Boolean {
        applicationContext = ctx.applicationContext

        // 1. Verificación inicial rápida (fuera del lock)
        if (::billingClient.isInitialized && billingClient.isReady) {
            Log.d("BillingRepository", "BillingClient ya está inicializado y listo.")
            return true
        }

        // startConnection runs after the lock is released, for both a new and an existing client.
        // Each resume is guarded by isActive, so an already resumed or cancelled continuation is
        // not resumed a second time, which would throw.
        return suspendCancellableCoroutine { cont ->
            // 2. Inicialización atómica con lock
            synchronized(lock) {
                // 3. Double-check dentro del lock
                if (::billingClient.isInitialized) {
                    val existingClient = billingClient
                    if (existingClient.isReady) {
                        Log.d("BillingRepository", "BillingClient fue inicializado por otro hilo. Ya está listo.")
                        if (cont.isActive) cont.resume(true)
                    } else {
                        Log.w("BillingRepository", "BillingClient ya existe pero no está listo. No se creará uno nuevo.")
                        // An existing but unready client is reused rather than replaced; the
                        // caller gets its current readiness, and a new connection is still started
                        // below.
                        if (cont.isActive) cont.resume(billingClient.isReady)
                    }
                } else {
                    // 4. Crear nueva instancia (solo si no existe)
                    val newBillingClient = BillingClient.newBuilder(ctx.applicationContext)
                        .setListener(this)
                        .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                        )
                        .build()

                    billingClient = newBillingClient
                }
            }

            // 5. Conexión del cliente, exista o no de antes
            billingClient.startConnection(BillingStateListener(cont))
            cont.invokeOnCancellation { }
        }
    }

    /**
     * The flow is launched in a new main-thread coroutine, and Success(true) is returned as soon
     * as it is scheduled. The BillingResult of launchBillingFlow is not read, and the purchase
     * outcome arrives later through onPurchasesUpdated.
     */
    fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams
    ): Response<Boolean> =
        try {
            CoroutineScope(Dispatchers.Main).launch {
                billingClient.launchBillingFlow(activity, params)
            }
            Response.Success(true)
        } catch (e: Exception) {
            println(e)
            e.printStackTrace()
            Response.Error(e)
        }

    /**
     * Every id is queried as a subscription (SUBS). A client that is not ready, a failed query and
     * an empty result all return an empty list, so callers cannot tell these cases apart.
     */
    suspend fun queryProductDetails(
        productIds: List<String>
    ): List<ProductDetails> {
        val client = billingClient
        if (!client.isReady) {
            Log.e("BillingRepository", "BillingClient is not ready.")
            return emptyList()
        }
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The callback-based query runs on the IO dispatcher, and its result is split into the
        // response and the product list.
        val (billingResult, productDetailsList) =
            withContext(Dispatchers.IO) {
                client.fetchProductDetails(queryProductDetailsParams)
            }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList.isNullOrEmpty()) {
                Log.w(
                    "BillingRepository",
                    "Query successful, but no products found for IDs: $productIds"
                )
                return emptyList()
            }
            Log.d("BillingRepository", "Successfully fetched ${productDetailsList.size} products.")
            return productDetailsList
        }
        Log.e(
            "BillingRepository",
            "Failed to query products. Response code: ${billingResult.responseCode}, Debug message: ${billingResult.debugMessage}"
        )
        return emptyList()
    }

    /**
     * Turns the queryProductDetailsAsync callback into a suspend call. If the caller was cancelled
     * before the callback fires, the result is dropped.
     */
    private suspend fun BillingClient.fetchProductDetails(
        params: QueryProductDetailsParams
    ): Pair<BillingResult, List<ProductDetails>> =
        suspendCancellableCoroutine { continuation ->
            queryProductDetailsAsync(params) { result, productDetails ->
                if (continuation.isActive) {
                    continuation.resume(result to productDetails.productDetailsList)
                }
            }
        }

    /**
     * Only an OK response with a non-null list goes on to processing; other codes, such as
     * USER_CANCELED, are only logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.w("BillingRepository", "onPurchasesUpdated: ${billingResult.responseCode}")

        // Each callback gets a new main-dispatcher scope; the acknowledge and consume calls inside
        // it switch to IO themselves.
        CoroutineScope(Dispatchers.Main).launch {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                acknowledgeAndConsumePurchases(purchases)
            }
        }
    }

    /**
     * Handles purchases one at a time, in order. Purchases that are not PURCHASED (for example,
     * pending) are skipped. An unacknowledged purchase is acknowledged first, and a purchase is
     * also consumed when any of its product ids starts with "consumible_".
     */
    suspend fun acknowledgeAndConsumePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
                // Los productos consumibles se identifican por su prefijo
                if (purchase.products.any { it.startsWith("consumible_") }) {
                    consumePurchase(purchase)
                }
            }
        }
    }

    /**
     * Acknowledges by purchase token through the billing ktx suspend extension on IO; the returned
     * BillingResult is discarded.
     */
    suspend fun acknowledgePurchase(
        purchase: Purchase
    ) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
    }

    /**
     * Consumes by purchase token on IO, so the product can be bought again; the result is not
     * inspected.
     */
    private suspend fun consumePurchase(
        purchase: Purchase
    ) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        withContext(Dispatchers.IO) { billingClient.consumePurchase(consumeParams) }
    }
}
