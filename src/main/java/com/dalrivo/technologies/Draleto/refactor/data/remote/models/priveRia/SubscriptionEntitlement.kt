package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The entitlement part of [SubscriptionDraletoDataResponse]: the product that it grants. */
data class SubscriptionEntitlement(
    @SerializedName("product")
    val product: EntitlementProduct? = null,
) : Serializable

/** The product of a [SubscriptionEntitlement], by its store product id. */
data class EntitlementProduct(
    @SerializedName("productId")
    val productId: String? = null,
) : Serializable
