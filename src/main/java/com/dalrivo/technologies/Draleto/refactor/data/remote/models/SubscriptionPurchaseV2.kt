package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A Play subscription purchase as the backend returns it from the store (subscriptionsv2 shape):
 * the state, the start time and one line item per product. Times arrive as RFC 3339 strings; the
 * *Local properties give them as Dates, or null when absent or unreadable.
 */
data class SubscriptionPurchaseV2(

    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("subscriptionState")
    val subscriptionState: String? = null,

    @SerializedName("latestOrderId")
    val latestOrderId: String? = null,

    @SerializedName("lineItems")
    val lineItems: List<SubscriptionPurchaseLineItem>? = null,

    /** ISO 3166-1 alpha-2 code of the country where the subscription was granted ("ES"). */
    @SerializedName("regionCode")
    val regionCode: String? = null

) : Serializable {

    val startTimeLocal: Date?
        get() = parseRfc3339(startTime)

    companion object {
        /** Reads "2024-05-01T10:00:00Z" and "2024-05-01T10:00:00.123Z" as UTC. */
        fun parseRfc3339(value: String?): Date? {
            if (value.isNullOrBlank()) return null
            val trimmed = value.substringBefore('.').removeSuffix("Z")
            return try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(trimmed)
            } catch (e: Exception) {
                null
            }
        }
    }
}

data class SubscriptionPurchaseLineItem(

    @SerializedName("productId")
    val productId: String? = null,

    @SerializedName("expiryTime")
    val expiryTime: String? = null,

    @SerializedName("offerDetails")
    val offerDetails: SubscriptionOfferDetails? = null,

    /** The last order of this line item that was paid, "GPA.1234-5678-9012-34567..N" after N renewals. */
    @SerializedName("latestSuccessfulOrderId")
    val latestSuccessfulOrderId: String? = null,

    /** Present when the item is an auto-renewing plan: its renewal price. */
    @SerializedName("autoRenewingPlan")
    val autoRenewingPlan: SubscriptionAutoRenewingPlan? = null

) : Serializable {

    val expiryTimeLocal: Date?
        get() = SubscriptionPurchaseV2.parseRfc3339(expiryTime)
}

data class SubscriptionOfferDetails(

    @SerializedName("basePlanId")
    val basePlanId: String? = null,

    @SerializedName("offerId")
    val offerId: String? = null,

    @SerializedName("offerTags")
    val offerTags: List<String>? = null

) : Serializable

data class SubscriptionAutoRenewingPlan(

    @SerializedName("recurringPrice")
    val recurringPrice: RecurringPrice? = null

) : Serializable
