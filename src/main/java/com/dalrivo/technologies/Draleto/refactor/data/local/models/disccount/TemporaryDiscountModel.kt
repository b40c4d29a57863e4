package com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount

import java.util.Date

/**
 * A temporary discount as the TemporaryDiscountModel table stores it: one row per offer type and
 * user.
 */
data class TemporaryDiscountModel(
    val type: Int,
    val userId: String,
    val status: Int,
    val startDate: Date,
    val endDate: Date,
) {
    fun toTemporaryDiscount(): TemporaryDiscount = TemporaryDiscount(status, startDate, endDate, type)
}
