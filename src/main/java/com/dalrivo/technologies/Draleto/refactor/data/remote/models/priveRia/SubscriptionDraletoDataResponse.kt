package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import app.billing.SubscriptionSource
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's membership subscription as the membership service reports it (GET
 * /api/v1/users/{userId}/family/subscription): whether it makes the user premium, the product it
 * is for, where it was bought, whether it renews and when it ends (epoch millis).
 */
data class SubscriptionDraletoDataResponse(
    @SerializedName("premium")
    val premium: Boolean? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("renewState")
    val renewState: RenewState? = null,
    @SerializedName("humanEndDate")
    val humanEndDate: Long? = null,
    /** The entitlement the subscription grants, with the product it is for (CurrentPlanRepository logs its id). */
    @SerializedName("entitlement")
    val entitlement: SubscriptionEntitlement? = null,
) : Serializable {
    /** [source] as a store; null for a source the app does not know. */
    val subscriptionSourceEnum: SubscriptionSource?
        get() = SubscriptionSource.entries.firstOrNull { it.value == source?.lowercase() }
}
