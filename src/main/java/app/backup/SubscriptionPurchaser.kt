/*
 * Records a completed Play subscription purchase and passes it on to analytics and the backend.
 * processPurchase writes the purchase token into the user data and starts a detached IO coroutine
 * that fetches the purchase details and passes them to reportPurchaseInBackground. It then
 * acknowledges the purchase and syncs the free-trial status; reportSubscriptionPurchase enters the
 * same reporting path directly. Reporting checks one shared preference timestamp to drop
 * back-to-back repeats, derives a price from the first line item, and sends trial or
 * immediate-purchase events to TikTok, Facebook and Firebase. It then posts a PurchaseRequest to
 * the backend and, when an influencer id is present, an affiliate record.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.format.SupportHelper
import app.meal.StoreId
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.pricing.CountryCode
import app.sync3.AnalyticsLogger
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.MetadataPurchase
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PurchaseRequest
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date
import kotlin.math.abs

/**
 * The class keeps no mutable fields; the only state shared between calls is the
 * lastDatePurchaseParams preference read and written through sharedPreferencesDraleto.
 */
class SubscriptionPurchaser(
    val remoteService: PurchaseRepository,
    private val userRepository: UserRepository2,
    private val context: Context,
    private val analyticsRepository: AnalyticsLogger,
    private val draletoUtilsRefactor: SupportHelper,
    private val sharedPreferencesDraleto: AppPreferences,
) {

    /**
     * Returns normally in every case, because any exception from the user update, acknowledgement
     * or trial sync is printed and swallowed.
     */
    suspend fun processPurchase(
        purchase: Purchase, subscriptionId: String, offerID: String,
        offerArguments: PurchaseArguments?
    ) {
        try {
            // 1. Registrar el token de compra en los datos del usuario
            val params = hashMapOf(
                "purchaseToken" to purchase.purchaseToken,
                "subscriptionId" to subscriptionId
            )
            // Runs first, so the token is stored even if later reporting fails; if this call
            // throws, the launch, acknowledgement and sync below are all skipped.
            userRepository.updateUserData(params)

            // 2. Reportar la compra a las plataformas de analítica en segundo plano
            CoroutineScope(Dispatchers.IO).launch {
                // This coroutine is not tied to the caller's scope, so it runs alongside the
                // acknowledgement and sync below and can outlive processPurchase; its order
                // relative to them is not fixed.
                val purchaseDetails =
                    remoteService.getSubscriptionPurchase(purchase.purchaseToken, purchase.packageName)
                reportPurchaseInBackground(
                    subscriptionId,
                    purchase.purchaseToken,
                    purchaseDetails,
                    offerID,
                    offerArguments
                )
            }

            // 3. Acknowledgment (Confirmar compra a Google)
            remoteService.acknowledgePurchase(purchase)

            // 4. Sincronizar el estado de la prueba gratuita
            remoteService.syncFreeTrialStatus()
        } catch (e: Exception) {
            e.printStackTrace()
            println(e)
        }
    }

    /**
     * Any exception inside ends all later steps, including the backend request and influencer
     * record, and is reported to Crashlytics as a fixed Failure value.
     */
    private suspend fun reportPurchaseInBackground(
        subscriptionId: String,
        purchaseToken: String,
        purchaseDetails: SubscriptionPurchaseV2?,
        offerID: String,
        offerArguments: PurchaseArguments?
    ) {
        try {
            // 1. DEDUPLICACIÓN: recuperar último timestamp
            val lastTimeMillis = sharedPreferencesDraleto.prefs.getLong("lastDatePurchaseParams", -1)
            val lastDate = Date(lastTimeMillis)
            val currentDate = Date()
            val d = DateUtils.ENGLISH_MONTHS
            val t1 = lastDate.time
            val t2 = currentDate.time

            // Diferencia en milisegundos, luego a segundos
            val millis = abs(t1 - t2).toDouble()
            // abs makes the check work whichever time is later. Example: stored 10_000 ms and now
            // 10_400 ms give 400 ms, which is 0.4 s, so the call returns without reporting.
            val diffInSeconds = millis / 1000.0
            // Si pasó menos de 1 segundo, ignoramos para no duplicar.
            if (diffInSeconds < 1) return

            // Guardar inmediatamente para evitar concurrencia
            sharedPreferencesDraleto.prefs.edit {
                // The new time is written before any event is sent, so a second call that arrives
                // during the slow SDK and network work below sees a fresh timestamp and stops. The
                // window is one second, so a repeat after that is reported again.
                putLong("lastDatePurchaseParams", Date().time)
            }


            Log.d("PURCHASESUBSCRIPTION", "seconds : " + diffInSeconds)

            // Throws when no user is signed in; the outer catch then ends reporting after the
            // timestamp has already been saved.
            val currentUser = userRepository.getCurrentUser()!!

            // --- 2. EXTRACCIÓN DE DATOS DE LA COMPRA ---
            val countryCode = purchaseDetails?.regionCode ?: ""

            // Only the first line item is read; an empty or missing list leaves every derived
            // field at its fallback.
            val item = purchaseDetails?.lineItems?.let { it.firstOrNull() }
            val priceObject = item?.autoRenewingPlan?.recurringPrice

            val nanos = priceObject?.nanos ?: -1
            val units = priceObject?.units ?: "-1"
            val currency = priceObject?.currencyCode ?: ""
            val product = item?.productId ?: ""
            val orderId = purchaseDetails?.latestOrderId ?: ""
            val basePlanId = item?.offerDetails?.basePlanId
            val offerId = item?.offerDetails?.offerId

            // Calculamos el valor numérico base
            val value = try {
                // units holds whole currency units as a string and nanos holds billionths of a
                // unit. Example: units "4" and nanos 990_000_000 give 4.99. With no price object
                // both fallbacks apply and give about -1.000000001. A units string that is not a
                // number lands in the catch and gives -1.0.
                units.toDouble() + (nanos.toDouble() / 1_000_000_000.0)
            } catch (e: Exception) {
                -1.0
            }


            // --- 3. PREPARACIÓN DE FACEBOOK ---
            val fbLogger = com.facebook.appevents.InternalAppEventsLogger(context, null)

            // Obtener MADID (Móvil)
            val myMadid = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id

            // This bundle carries the Firebase payload in both branches; each branch adds value
            // and currency before logging it, and it is logged again at the end.
            val bundle = Bundle()
            bundle.putString("productId", product)
            bundle.putString("basePlanId", basePlanId)
            bundle.putString("offerId", offerId)
            bundle.putString("GPA", orderId)
            bundle.putString("email", currentUser.email)
            bundle.putString("madid", myMadid ?: "")
            bundle.putString("userId", currentUser.userID)


            // --- 4. CLASIFICACIÓN DE COMPRAS ---

            val familyFreeTrial =
                offerID == StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id || offerID == StoreId.STORE_ID_FAMILY_PLAN.id

            // The branch is chosen only by offerID membership in freeTrialStoreIds;
            // familyFreeTrial only picks the multiplier inside the trial branch, so a family offer
            // missing from that set takes the immediate branch.
            val isTrial = PaywallProductUiState.freeTrialStoreIds.contains(offerID)


            if (isTrial) {
                // ---------------------------------------------------------
                // COMPRA FREE TRIAL (Valor simbólico 0.25)
                // ---------------------------------------------------------
                val modeledValue = value * 0.25
                // Example: value 4.99 gives 1.2475, which is the value sent to TikTok and to the
                // freeTrialPurchase and appPurchaseModeled Firebase events.
                bundle.putDouble("value", modeledValue)
                bundle.putString("currency", currency)

                bundle.putString("product", StoreId.productName(subscriptionId))

                // --- TIKTOK ---
                TikTokBusinessSdk.trackTTEvent(
                    TTBaseEvent.newBuilder("freeTrialPurchase", "")
                        .addProperty("currency", currency)
                        .addProperty("value", modeledValue)
                        .build()
                )
                // The same modeled value goes out under a second name, which the immediate branch
                // also uses.
                TikTokBusinessSdk.trackTTEvent(
                    TTBaseEvent.newBuilder("appPurchaseModeled", "")
                        .addProperty("currency", currency)
                        .addProperty("value", modeledValue)
                        .build()
                )

                // --- FACEBOOK (Trial) ---
                val bundleAdd = Bundle()
                bundleAdd.putString("fb_currency", currency)
                bundleAdd.putString("fb_order_id", orderId)

                // Multiplicador según el país de la compra
                val coutry = if (countryCode.isEmpty()) {
                    CountryCode.OTHERS
                } else {
                    try {
                        // An empty region falls back to OTHERS; otherwise the uppercased code must
                        // match an enum constant name, and any code with no constant also falls
                        // back to OTHERS. Example: "gb" becomes "GB" and is used only if
                        // CountryCode declares it.
                        CountryCode.valueOf(countryCode.uppercase())
                    } catch (e: IllegalArgumentException) {
                        CountryCode.OTHERS
                    }
                }

                // The Facebook and the TrialStartFirebase and PurchaseFirebase events get this
                // country-weighted full value, not the 0.25 modeled value.
                val finalPrice = if (familyFreeTrial) {
                    coutry.familyMultiplier * value // Valor Familiar
                } else {
                    coutry.individualMultiplier * value // Valor Individual
                }

                // Eventos Facebook (Subscribe y Purchase)
                fbLogger.e("Subscribe", finalPrice, bundleAdd)
                // bundle2 carries only the currency and leaves out the order id.
                val bundle2 = Bundle()
                bundle2.putString("fb_currency", currency)
                fbLogger.e("fb_mobile_purchase", finalPrice, bundle2)

                fbLogger.e("StartTrial", finalPrice, bundleAdd)

                // valueToSum is put in only after the three calls above.
                bundleAdd.putDouble("valueToSum", finalPrice)
                FirebaseAnalytics.getInstance(context).logEvent("TrialStartFirebase", bundleAdd)
                FirebaseAnalytics.getInstance(context).logEvent("PurchaseFirebase", bundleAdd)


                Log.d(
                    "PURCHASESUBSCRIPTION", "Purchase FREE TRIAL productID $subscriptionId " +
                            "bundle : \n $bundle \n bundleFacebook $bundleAdd" +
                            "\n valueToSum $finalPrice" + " regionCode " + countryCode
                )

                try {
                    Log.d("LogEvent", "=========== setFreeTrialPurchased $bundle ===============")
                    // Only this event has its own try, so its failure does not stop
                    // appPurchaseModeled or the backend request; it goes through the
                    // analyticsRepository instance instead of FirebaseAnalytics.getInstance.
                    analyticsRepository.getFirebaseAnalytics().logEvent("freeTrialPurchase", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                FirebaseAnalytics.getInstance(context).logEvent("appPurchaseModeled", bundle)

            } else {
                // ---------------------------------------------------------
                // COMPRA INMEDIATA (Valor Real)
                // ---------------------------------------------------------

                bundle.putDouble("value", value)
                bundle.putString("currency", currency)

                bundle.putDouble("value", value)
                bundle.putString("currency", currency)

                // --- TIKTOK ---
                TikTokBusinessSdk.trackTTEvent(
                    TTBaseEvent.newBuilder("appPurchaseImmediate", "")
                        .addProperty("currency", currency)
                        .addProperty("value", value)
                        .build()
                )
                // Both immediate TikTok events carry the unweighted value; this branch applies no
                // multiplier.
                TikTokBusinessSdk.trackTTEvent(
                    TTBaseEvent.newBuilder("appPurchaseModeled", "")
                        .addProperty("currency", currency)
                        .addProperty("value", value)
                        .build()
                )

                // --- FACEBOOK (Purchase + Subscribe) ---
                val bundleAdd = Bundle()
                bundleAdd.putString("fb_currency", currency)
                bundleAdd.putString("fb_order_id", orderId)

                // Eventos Facebook
                fbLogger.e("Subscribe", value, bundleAdd)
                val bundle2 = Bundle()
                bundle2.putString("fb_currency", currency)
                fbLogger.e("fb_mobile_purchase", value, bundle2)
                Log.d(
                    "PURCHASESUBSCRIPTION",
                    "Purchase productID $subscriptionId " + "bundle : \n $bundle" + " \n bundleFacebook $bundleAdd "
                )

                // --- FIREBASE ---
                FirebaseAnalytics.getInstance(context).logEvent("appPurchaseImmediate", bundle)
                // The same bundle is logged under three Firebase names; of these, the trial branch
                // logs only appPurchaseModeled.
                FirebaseAnalytics.getInstance(context).logEvent("appPurchase", bundle)
                FirebaseAnalytics.getInstance(context).logEvent("appPurchaseModeled", bundle)

                // Immediate purchases put the raw value in valueToSum, where trials use the
                // country-weighted value.
                bundleAdd.putDouble("valueToSum", value)
                FirebaseAnalytics.getInstance(context).logEvent("PurchaseImmediateFirebase", bundleAdd)
                FirebaseAnalytics.getInstance(context).logEvent("PurchaseFirebase", bundleAdd)

            }

            // --- 5. FINALIZACIÓN (ID, VERSION Y BACKEND) ---
            Log.d("PURCHASESUBSCRIPTION", "Purchase bundle " + bundle)

            // Obtener App Instance ID de Firebase
            val firebaseAppInstanceId = FirebaseAnalytics.getInstance(context).appInstanceId.await() ?: ""

            // Datos técnicos del dispositivo
            draletoUtilsRefactor.logAndroidRelease()
            // The device metadata is the OS release string plus the app version taken from the
            // helper.
            val metadata = MetadataPurchase(
                Build.VERSION.RELEASE,
                draletoUtilsRefactor.getAppVersion(context)
            )

            // Enviar a nuestro Backend
            val purchaseRequest = PurchaseRequest(
                purchaseToken,
                subscriptionId,
                firebaseAppInstanceId,
                myMadid ?: "",
                metadata
            )

            // Reached only if every analytics call above succeeded, since any earlier throw jumps
            // to the catch. The backend gets the same token and advertising id that the analytics
            // calls used, plus the Firebase app instance id.
            remoteService.sendPurchaseRequest(purchaseRequest)

            // --- 6. INFLUENCERS ---
            val influenceID = offerArguments?.influencerID ?: ""
            // Affiliate reporting needs a non-empty influencerID; influencerCode falls back to an
            // empty string, so the record can be sent without a code.
            if (influenceID.isNotEmpty()) {
                // Reportar venta al sistema de afiliados
                analyticsRepository.logPurchaseFromInfluencer(
                    offerArguments?.influencerCode ?: "",
                    influenceID,
                    purchaseToken,
                    orderId,
                    currentUser.email
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The actual exception reaches only the printed stack trace; Crashlytics gets the
            // fixed SubsriptionLogFailed value.
            FirebaseCrashlytics.getInstance().recordException(Failure.SubsriptionLogFailed)
        }
    }

    /**
     * Reports a verified subscription purchase (SubscriptionVerifier) as [processPurchase] does in
     * the background. Guess: [source] is the offer the purchase was made with (the offerID).
     */
    suspend fun reportSubscriptionPurchase(
        subscriptionId: String,
        purchaseToken: String,
        purchaseDetails: SubscriptionPurchaseV2?,
        source: String,
        offerArguments: PurchaseArguments?
    ) = reportPurchaseInBackground(subscriptionId, purchaseToken, purchaseDetails, source, offerArguments)
}
