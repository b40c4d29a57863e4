/*
 * Pairs a purchase token string with its start date as a Serializable value.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable
import java.util.Date

data class PurchaseToken(
    val purchaseToken: String,
    val startDate: Date
) : Serializable
