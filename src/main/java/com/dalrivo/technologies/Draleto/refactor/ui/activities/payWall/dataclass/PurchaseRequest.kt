package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass

import androidx.annotation.Keep

import java.io.Serializable

/**
 * A store purchase as the backend and the revenue API receive it.
 */
@Keep
data class PurchaseRequest(
    val purchaseToken: String,
    val subscriptionId: String,
    val firebaseAppInstanceId: String,
    val madid: String,
    val metadata: MetadataPurchase
) : Serializable
