/*
 * Holds a user's subscription status, derived from a SubscriptionPurchaseV2, and answers paywall
 * questions about state, free trials, expiry and a one-day promo offer. Assigning
 * subscriptionPurchaseV2 is the entry point. Its setter copies the subscription state into state,
 * finds a free-trial line item, sets lastPlayBillingIDPurchased and the trial flags, and computes
 * isFreeTrial, so those fields only agree with each other after that assignment. Expiry and day
 * counts read the first line item's expiryTimeLocal, and the offer checks use
 * freeTrialOfferStartTime plus 86,400,000 ms. Cancellation text comes from string resources
 * through the application context and is rendered as an HTML AnnotatedString.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass

import android.util.Log

import androidx.annotation.Keep
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

import app.meal.StoreId.Companion.STORE_ID_ONE_YEAR_FREE_TRIALS_LIST
import app.meal.StoreId.STORE_ID_FAMILY_PLAN
import app.meal.StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER
import app.meal.StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL
import app.meal.StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER

import bundles.BundleUtils

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2

import dates.fixedDaysBetweenDates
import dates.fixedTotalMonths

import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Only state and freeTrialOfferStartTime are constructor properties, so the generated equals,
 * hashCode, copy and toString ignore the purchase and every flag declared in the body.
 */
@Keep
data class SubscriptionManager(
    var state : String? = "",
    var freeTrialOfferStartTime : Long? = null // Start of the free trial offer; the offer lasts 24 hours
) : Serializable {

    /**
     * The backing field is written last, so while the setter runs the getter still returns the
     * previous purchase; any check that must see the new purchase takes value directly.
     */
    var subscriptionPurchaseV2: SubscriptionPurchaseV2? = null
        set(value) {
            // Almacena información sobre el purchase en logs
            if(value!= null) {
                value.lineItems?.forEach {
                    val basePlanId = it.offerDetails?.basePlanId
                    val offerTag = it.offerDetails?.offerTags
                    val productId =  it.productId
                    val expiryTimeLocal =  it.expiryTimeLocal?.toString()
                    Log.d("FREETRIAL", "basePlanID $basePlanId\nOfferTaga $offerTag PRODUC ID : $productId expiry local :$expiryTimeLocal")
                }
            }

            // This must run before isStateActive() further down, because that check reads state
            // rather than value.
            state = value?.subscriptionState

            // Busca el line item del free trial
            val lineItem = value?.lineItems?.firstOrNull {
                // Only the two one-year trial offer ids count as a trial purchase here, matched
                // against each id's description.
                it.offerDetails?.offerId == STORE_ID_ONE_YEAR_FREE_TRIAL.description
                        ||  it.offerDetails?.offerId == STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.description

            }
            // A trial line item marks the trial as bought before and records its offer id; the
            // active-and-purchased flag is raised only when the new state is active.
            lineItem?.let {
                Log.d("FREETRIAL", "OfferId ${it.offerDetails?.offerId}")
                lastPlayBillingIDPurchased = it.offerDetails?.offerId
                isFreeTrialPurchasedBefore = true
                if(isStateActive()) {
                    isFreeTrialActivatedAndPuchaed = true
                }
            } ?: run {
                // Si no se compró el free trial
                Log.d("FREETRIAL","No purchases free trial ${value?.lineItems?.map { it.offerDetails?.offerId }}")

                // Falls back to the first line item's offerId, then its productId; a null purchase
                // or empty list yields null. isFreeTrialPurchasedBefore is not touched here, so
                // once true it stays true across later assignments.
                val firstLineItem = value?.lineItems?.firstOrNull()
                lastPlayBillingIDPurchased = firstLineItem?.offerDetails?.offerId ?: firstLineItem?.productId
                isFreeTrialActivatedAndPuchaed = false

            }

            Log.d("FREETRIAL", "===== line items =======")

            // Passes value explicitly because the backing field still holds the old purchase at
            // this point.
            isFreeTrial = checkIsCurrentlyInFreeTrial(value)

            Log.d("FREETRIAL", "isFreeTrial (current state): $isFreeTrial")

            field = value
        }
    var productsPurchasedIdsHistory: List<String> = emptyList()
    var lastPlayBillingIDPurchased : String? = ""

    /**
     * Snapshot taken at assignment; isUserInFreeTrial() recomputes the same answer from the stored
     * purchase.
     */
    var isFreeTrial = false
    var isFreeTrialPurchasedBefore = false
    var isFreeTrialActivatedAndPuchaed = false

    val daysToSubscriptionEndsSubscriptionManager: Int?
        get() {
            return try {
                // With no expiry time the result is null, and any exception from the day
                // calculation also yields null.
                if (expirationTimeBilling == null) return null
                val daysDifference = Date(expirationTimeBilling!!.time).fixedDaysBetweenDates(Date())
                println("DAYS DIFFERENCES $daysDifference")
                daysDifference

            } catch (e: Exception) {
                null
            }
        }

    val renewalMonths: Int
        get() {
            val currentDate = Date() // Fecha actual

            // Without an expiry time both dates are "now", so the month count comes from two
            // almost equal dates.
            val diffMonths = currentDate.fixedTotalMonths(
                expirationTimeBilling ?: Date())// Cálculo de los meses transcurridos

            return diffMonths
        }

    val startTime: Date?
        get() {
            return subscriptionPurchaseV2?.startTimeLocal
        }

    val restTimer : Long
        get() {
            // Milliseconds left in the one-day offer window. Example: start 1,000 and now
            // 50,000,000 give 1,000 + 86,400,000 − 50,000,000 = 36,401,000. A null start uses -1,
            // so the result is far negative.
            val futureTime = Date(freeTrialOfferStartTime ?: -1 ).time + 8.64E7.toLong() // 86,400,000 ms in 1 day
            val timerValue: Long = futureTime - Date().time
            return timerValue
        }

    val suscriptionCancelledDescrip : Pair<String,String> // <Durantion, Description>
        get() {
            val context = DraletoApplication.appContext.applicationContext

            // A missing day count becomes 0, so the "less than one day" text is shown. Counts
            // above 1 use the plural word and negative counts use the singular.
            val daysToSubscriptionExpires = this.daysToSubscriptionEndsSubscriptionManager ?: 0
            val durationStr = when(daysToSubscriptionExpires) {
                0 -> context.getString(R.string.Global_There_is_less_than_one_day)
                1 -> context.getString(R.string.today)
                else -> {
                    if(daysToSubscriptionExpires > 1) context.getString(R.string.days).lowercase(Locale.ROOT)
                    else context.getString(R.string.day).lowercase(Locale.ROOT)
                }
            }

            // Example: 5 days gives duration "5 " plus the lowercased plural resource, which then
            // fills the your_plan_expires_in format.
            val duration = if(daysToSubscriptionExpires == 0 || daysToSubscriptionExpires == 1) durationStr else "$daysToSubscriptionExpires $durationStr"
            val description = when(daysToSubscriptionExpires) {
                0 -> context.getString(R.string.your_plan_expires, durationStr)
                1 -> context.getString(R.string.your_plan_expires, durationStr)
                else -> context.getString(R.string.your_plan_expires_in, duration)
            }

            return Pair(first = duration, second = description)
        }

    val expirationTimeBilling : Date?
        get() {
            // Imprimir LineItems
            val expirTime = subscriptionPurchaseV2?.lineItems?.firstOrNull()?.expiryTimeLocal
            Log.d("FREETRIAL", "EXPIRTTIME LCAOL $expirTime")
            // Only the first line item is read, and each call logs its value.
            return subscriptionPurchaseV2?.lineItems?.firstOrNull()?.expiryTimeLocal
        }

    fun isPriveRiaExpired(): Boolean {
        // Verifying both Family Plan and Free Trial Family Plan
        val productID = lastPlayBillingIDPurchased
        // True only when the last recorded id is one of the two family-plan ids and the state is
        // expired.
        return ((productID == STORE_ID_FAMILY_PLAN.description ||
                productID == STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.description) &&
                isStateExpired())
    }

    fun isFreeTrialOfferTimeExpired() : Boolean {
        println("abTestingPaywallStartTime ${freeTrialOfferStartTime}")
        // A null start time counts as not expired. The window end is inclusive, so at exactly
        // start plus one day this still returns false.
        if(freeTrialOfferStartTime == null) return false
        val freeTrialOfferTimeInMillis = Date(freeTrialOfferStartTime!!).time + 8.64E7.toLong() // Inicio en ms más un día
        return (BundleUtils.currentTimeMillis() > freeTrialOfferTimeInMillis)
    }

    fun isRenewal(orderId: String): Boolean {
        // Matches ids ending in two dots and digits, e.g. "ABC.12-34..0" returns true and
        // "ABC.12-34" returns false.
        return orderId.contains(Regex("\\.\\.\\d+$"))
    }

    fun isUserInFreeTrial(): Boolean {
        return checkIsCurrentlyInFreeTrial(subscriptionPurchaseV2)
    }

    /**
     * Checks run in order. A trial offer on the first line item with an order id is a trial unless
     * that order is a renewal. Next, the in-trial state is a trial. Next, the active state counts
     * as a trial when the offer id contains "free" or "trial" in any case. Everything else is
     * false.
     */
    fun checkIsCurrentlyInFreeTrial(purchase: SubscriptionPurchaseV2?): Boolean {
        // Check if orderId is renewal
        val lastSucessFulOrderId = purchase?.lineItems?.firstOrNull()?.latestSuccessfulOrderId
        val isFreeTrialBuy =  STORE_ID_ONE_YEAR_FREE_TRIALS_LIST.map { it.description }.contains(
            purchase?.lineItems?.firstOrNull()?.offerDetails?.offerId ?: "")

        Log.d("FREETRIALSWAP", "isFreetrialProduct ${isFreeTrialBuy} lastSucessFulOrderId $lastSucessFulOrderId")
        if(lastSucessFulOrderId != null && isFreeTrialBuy) {
            Log.d("FREETRIALSWAP", (!isRenewal(lastSucessFulOrderId)).toString())
            return !isRenewal(lastSucessFulOrderId)
        }
        if(purchase?.subscriptionState == "SUBSCRIPTION_STATE_IN_TRIAL" ) return true
        if(purchase?.subscriptionState == "SUBSCRIPTION_STATE_ACTIVE") {
            val lineItem = purchase.lineItems?.firstOrNull()
            val offerId = lineItem?.offerDetails?.offerId?.lowercase(Locale.ROOT) ?: return false
            if(offerId.contains("free") || offerId.contains("trial")) return true
            else return false
        }
        return false
    }

    fun subscriptionCancelledDescripComposable() : AnnotatedString {
        val cancelledDescrip = suscriptionCancelledDescrip
        val durationStr = cancelledDescrip.first

        // Formated description with different format between first part and rest
        val description = cancelledDescrip.second.replace(durationStr, "")

        // Every occurrence of the duration is removed from the description, and the duration is
        // placed in front in bold.
        return AnnotatedString.fromHtml("""
                <p><b>$durationStr</b>$description</p>
            """.trimIndent())
    }

    fun isStateActive(): Boolean {
        // Exact string comparison, so a null or empty state is never active.
        val isActive = state == "SUBSCRIPTION_STATE_ACTIVE"
        Log.d("FREETRIAL","isStateActive ${isActive}")
        return isActive
    }

    fun isPromoFreeTrial() : Boolean {
        if(freeTrialOfferStartTime == null) return false
        val freeTrialOfferTimeInMillis = Date(freeTrialOfferStartTime!!).time + 8.64E7.toLong() // Inicio en ms más un día
        // Eligible only while no trial was bought before and the current time is at or before
        // start plus one day; a null start means not eligible.
        return (!isFreeTrialPurchasedBefore && BundleUtils.currentTimeMillis() <= freeTrialOfferTimeInMillis)
    }

    /** [isPromoFreeTrial] in the property form the plan list reads. */
    @get:JvmName("promoFreeTrial")
    val isPromoFreeTrial: Boolean get() = isPromoFreeTrial()

    fun isStateCanceled() : Boolean {
        val isCanceled = state == "SUBSCRIPTION_STATE_CANCELED"
        Log.d("FREETRIAL","isStateCanceled ${isCanceled}")
        return isCanceled
    }

    fun isFreeTrialStateActive() : Boolean {
        // Needs both the current state and the flag set by the purchase setter, so it is false
        // until a trial purchase has been assigned.
        return isStateActive() && isFreeTrialActivatedAndPuchaed
    }

    fun isStateExpired() : Boolean {
        val isExpired = state == "SUBSCRIPTION_STATE_EXPIRED"
        Log.d("FREETRIAL","isStateExpired ${isExpired}")
        return isExpired
    }

    fun isStateExpiredFreeTrial() : Boolean {
        // Applies the same test as isStateExpired(); only the log tag differs.
        val isExpired = state == "SUBSCRIPTION_STATE_EXPIRED"
        Log.d("FREETRIAL","isStateExpiredFreeTrial ${isExpired}")
        return isExpired
    }

    fun isStateBillingRetry() : Boolean {
        // Grace period and on hold both count as billing retry
        val isBillingRetry = state == "SUBSCRIPTION_STATE_IN_GRACE_PERIOD" || state == "SUBSCRIPTION_STATE_ON_HOLD"
        Log.d("FREETRIAL","isStateActive ${isBillingRetry}")
        return isBillingRetry
    }

    fun isFreeTrialStateCanceled() : Boolean {
        // Canceled state counts only if a trial was bought at some earlier assignment, even when
        // the canceled purchase is not a trial.
        val isCanceled = state == "SUBSCRIPTION_STATE_CANCELED" && isFreeTrialPurchasedBefore
        Log.d("FREETRIAL","isStateCanceled ${isCanceled}")
        return isCanceled
    }

    companion object
}
