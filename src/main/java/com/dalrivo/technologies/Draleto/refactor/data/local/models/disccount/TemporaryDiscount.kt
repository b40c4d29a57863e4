package com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount

import java.io.Serializable
import java.util.Date

/**
 * A time-limited offer shown on the paywall: its [type] (a DiscountType code, which is also the
 * key it is stored and looked up by), its [status], and the window from [startDate] to [endDate]
 * in which it applies.
 */
data class TemporaryDiscount(
    val status: Int = 0,
    val startDate: Date,
    val endDate: Date,
    val type: Int,
) : Serializable {
    /** The stored row of this offer for [userId]. */
    fun toModel(userId: String): TemporaryDiscountModel =
        TemporaryDiscountModel(type, userId, status, startDate, endDate)
}
