package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import java.util.Date

/**
 * The reward for sending products: whether it applies to the user, how many of their products
 * were accepted (ten make a level), and when their coupon ends.
 */
data class ShippedProductGamification(
    val canApplyUserGamification: Boolean,
    val countUserAcceptedProducts: Int,
    val couponEndDate: Date?
)
